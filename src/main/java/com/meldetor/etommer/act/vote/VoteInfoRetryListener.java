/*
 * Retry button handler for the vote detail screen: a click reloads the vote through
 * VoteDetailAct.loadVoteInfo, and only prints a JSONException.
 */
package com.meldetor.etommer.act.vote;

import android.view.View;

import org.json.JSONException;

class VoteInfoRetryListener implements View.OnClickListener {
	final VoteDetailAct act;

	VoteInfoRetryListener(VoteDetailAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		try {
			act.loadVoteInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
