/*
 * Only finishes the activity; it sends nothing and ignores which view was clicked.
 */
package com.meldetor.etommer.act.vote;

import android.view.View;

/**
 * The done panel's button: leaves the vote screen.
 */
class EnsureClickListener implements View.OnClickListener {
	final VoteDetailAct act;

	EnsureClickListener(VoteDetailAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.finish();
	}
}
