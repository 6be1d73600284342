/*
 * Item click handler that ListDialog.setItems installs. It passes the click to the
 * ItemClickCallback with a null list and then dismisses the dialog; the string can be read with
 * ListDialog.getItem.
 */
package com.cn.yb.dialog.listdialog;

import android.view.View;
import android.widget.AdapterView;

class ArrayItemClickListener implements AdapterView.OnItemClickListener {
	final ListDialog dialog;
	private final ItemClickCallback callback;

	ArrayItemClickListener(ListDialog dialog, ItemClickCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.callback.onItemClick(parent, view, position, id, null);
		this.dialog.dismiss();
	}
}
