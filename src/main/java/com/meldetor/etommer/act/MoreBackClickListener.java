/*
 * Click listener that only calls finish on its MoreAct.
 */
package com.meldetor.etommer.act;

import android.view.View;

class MoreBackClickListener implements View.OnClickListener {
	
	MoreBackClickListener(MoreAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	final MoreAct activity;

}
