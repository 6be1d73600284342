/*
 * Item click handler that ListDialog.setAdapter installs. It forwards the parent, row view,
 * position and id to the ItemClickCallback with a null list, then dismisses the dialog.
 */
package com.cn.yb.dialog.listdialog;

import android.view.View;
import android.widget.AdapterView;

class AdapterItemClickListener implements AdapterView.OnItemClickListener {
	final ListDialog dialog;
	private final ItemClickCallback callback;

	AdapterItemClickListener(ListDialog dialog, ItemClickCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.callback.onItemClick(parent, view, position, id, null);
		this.dialog.dismiss();
	}
}
