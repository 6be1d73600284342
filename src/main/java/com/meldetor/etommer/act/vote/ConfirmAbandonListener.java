/*
 * Finishes VoteDetailAct without calling submitVote, so the answers on the pages are never sent.
 */
package com.meldetor.etommer.act.vote;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;

/**
 * 放弃作答: leaves the vote screen.
 */
class ConfirmAbandonListener implements DialogClickListener {
	final VoteDetailAct act;

	ConfirmAbandonListener(VoteDetailAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View obj, EditText editText) {
		act.finish();
	}
}
