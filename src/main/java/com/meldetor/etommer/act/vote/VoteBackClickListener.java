/*
 * Leaves only when hasAnswers returns false; otherwise the screen stays open.
 */
package com.meldetor.etommer.act.vote;

import android.view.View;

/**
 * The title-bar back, like the back key: leaves unless hasAnswers opened the abandon dialog.
 */
class VoteBackClickListener implements View.OnClickListener {
	final VoteDetailAct act;

	VoteBackClickListener(VoteDetailAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		if (!act.hasAnswers()) {
			act.finish();
		}
	}
}
