/*
 * Back button of the vote list: a click finishes VotekListAct.
 */
package com.meldetor.etommer.act.vote;

import android.view.View;

class VoteListBackListener implements View.OnClickListener {
	final VotekListAct act;

	VoteListBackListener(VotekListAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.finish();
	}
}
