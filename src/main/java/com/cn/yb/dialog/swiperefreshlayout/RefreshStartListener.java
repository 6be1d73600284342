/*
 * Callback for when a refresh begins; onStart takes no arguments.
 */
package com.cn.yb.dialog.swiperefreshlayout;

/** 开始刷新接口,回调监听 **/
public interface RefreshStartListener {
	void onStart();
}
