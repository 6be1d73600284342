/*
 * Closes the news activity when its back button is clicked.
 */
package com.meldetor.etommer.act.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ActivityAct activity;

	BackClickListener(ActivityAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
