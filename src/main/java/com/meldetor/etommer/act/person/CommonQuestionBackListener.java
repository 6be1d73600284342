/*
 * Finishes the CommonQuestionAct it holds when clicked; that activity attaches it to its back
 * wrapper.
 */
package com.meldetor.etommer.act.person;

import android.view.View;

class CommonQuestionBackListener implements View.OnClickListener {
	
	private final CommonQuestionAct activity;

	CommonQuestionBackListener(CommonQuestionAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
