/*
 * Adapter that reports no rows, so ListView never asks it for a view.
 */
package com.meldetor.etommer.act;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of the home list, whose only content is its header (the tiles grid); it has no rows.
 */
public class FunctionListAdapter extends BaseAdapter {

	final Context context;

	public FunctionListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// With zero rows the list body is empty, while header views added to the ListView are
		// still shown.
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
