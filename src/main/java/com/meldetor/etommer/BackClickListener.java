/*
 * Click handler that finishes the given activity; BaseActivity attaches it to its back button.
 */
package com.meldetor.etommer;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final BaseActivity activity;

	BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}

}
