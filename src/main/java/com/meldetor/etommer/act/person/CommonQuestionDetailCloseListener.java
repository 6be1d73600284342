/*
 * Finishes the question detail activity when the view this listener is attached to is clicked.
 */
package com.meldetor.etommer.act.person;

import android.view.View;

class CommonQuestionDetailCloseListener implements View.OnClickListener {

	final CommonQuestionDetialAct act;

	CommonQuestionDetailCloseListener(CommonQuestionDetialAct act) {
		this.act = act;
	}
	@Override
	public void onClick(View v) {
		act.finish();
	}

}
