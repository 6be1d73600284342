/*
 * Receives a chosen ListDialog row; both click listeners in this package pass null for list.
 */
package com.cn.yb.dialog.listdialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public interface ItemClickCallback {
	void onItemClick(AdapterView<?> adapterView, View view, int index, long id, List<? extends ListItemBean> list);
}
