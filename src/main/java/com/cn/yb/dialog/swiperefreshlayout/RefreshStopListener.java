/*
 * Callback for when a refresh ends; onStop takes no arguments.
 */
package com.cn.yb.dialog.swiperefreshlayout;

/** 刷新停止监听接口 **/
public interface RefreshStopListener {
	void onStop();
}
