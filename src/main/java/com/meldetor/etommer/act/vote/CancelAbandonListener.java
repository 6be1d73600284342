/*
 * onClick does nothing, so a tap only closes the dialog, and the answers already given stay in
 * place.
 */
package com.meldetor.etommer.act.vote;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;

/**
 * 继续作答: the dialog closes itself and the member stays on the vote.
 */
class CancelAbandonListener implements DialogClickListener {
	final VoteDetailAct act;

	CancelAbandonListener(VoteDetailAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View obj, EditText editText) {
	}
}
