/*
 * Closes the repost list activity when its back button is clicked.
 */
package com.meldetor.etommer.act.bbs;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BbsListAct activity;

	BackClickListener(BbsListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
