/*
 * Calls submitVote when tapped; a JSONException while building the request is only printed.
 */
package com.meldetor.etommer.act.vote;

import android.view.View;

import org.json.JSONException;

class SubmitClickListener implements View.OnClickListener {
	final VoteDetailAct act;

	SubmitClickListener(VoteDetailAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		try {
			act.submitVote();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
