/*
 * Adapts a String array to ListDialog's ListView, one centered TextView row per element. Rows are
 * inflated from listitemdialog_item with the dialog's context, or reused when the ListView hands
 * back a convertView. getItem and getItemText both return the string at the given position.
 */
package com.cn.yb.dialog.listdialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.yb.dialog.LayoutIds;
import com.cn.yb.dialog.ViewIds;

class StringArrayAdapter extends BaseAdapter {
	final ListDialog dialog;
	private final String[] items;

	StringArrayAdapter(ListDialog dialog,
			String[] items) {
		this.dialog = dialog;
		// Keeps the caller's array reference, so later changes to that array show in the rows once
		// the list redraws.
		this.items = items;
	}

	public String getItemText(int position) {
		return this.items[position];
	}

	@Override
	public int getCount() {
		return this.items.length;
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so the id passed to the click callback equals the
		// index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; only when none is offered is a new one inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.dialog.getContext())
					.inflate(LayoutIds.listitemdialog_item, null);
		}
		TextView txt = ((TextView) convertView.findViewById(ViewIds.txt_itemtxt));
		// Gravity and text are set on every bind, so a reused row never keeps values from its
		// previous position.
		txt.setGravity(Gravity.CENTER);
		txt.setText(getItemText(position));
		return convertView;
	}
}
