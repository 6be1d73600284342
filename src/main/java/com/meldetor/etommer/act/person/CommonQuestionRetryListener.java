/*
 * Re-runs the question list request when the retry view is tapped, reaching the activity through
 * the callback that created this listener.
 */
package com.meldetor.etommer.act.person;

import android.view.View;

import org.json.JSONException;

class CommonQuestionRetryListener implements View.OnClickListener {
	final CommonQuestionLoadCallback	callback;

	CommonQuestionRetryListener(CommonQuestionLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		try {
			// loadQuestions declares JSONException; here it is caught and printed, and the screen
			// is left as it was.
			callback.act.loadQuestions();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
