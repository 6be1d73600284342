/*
 * Retry handler for the profile load. It reaches PersonInfoAct through the UserInfoCallback that
 * created it and calls loadPersonInfo again, only logging a JSONException.
 */
package com.meldetor.etommer.act.person;

import android.view.View;

import org.json.JSONException;

class RetryClickListener implements View.OnClickListener {
	
	final UserInfoCallback callback;

	RetryClickListener(UserInfoCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		try {
			callback.activity.loadPersonInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
