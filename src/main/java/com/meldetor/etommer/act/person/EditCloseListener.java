/*
 * Finishes the edit activity without setting a result when its view is clicked.
 */
package com.meldetor.etommer.act.person;

import android.view.View;

class EditCloseListener implements View.OnClickListener {

	final EditAct act;

	EditCloseListener(EditAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.finish();
	}
}
