/*
 * Finishes the message record activity when its attached view is clicked.
 */
package com.meldetor.etommer.act.person;

import android.view.View;

class MessageRecordCloseListener implements android.view.View.OnClickListener {
	final MessageRecordAct	act;

	MessageRecordCloseListener(MessageRecordAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.finish();
	}

}
