/*
 * Turns AdapterView item clicks into a subclass hook: onItemClick passes its arguments unchanged
 * to onItemClicked, which subclasses such as VoteItemClickListener implement.
 */
package com.meldetor.etommer.custom_v;

import android.view.View;
import android.widget.AdapterView;

public abstract class AdapterItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onItemClicked(parent, view, position, id);
	}

	public abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);
}
