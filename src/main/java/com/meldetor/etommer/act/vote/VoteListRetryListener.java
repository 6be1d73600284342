/*
 * Retry button shown after a failed list load: a click runs loadVotes again, which shows the
 * loading view while the list is still empty.
 */
package com.meldetor.etommer.act.vote;

import android.view.View;

import org.json.JSONException;

class VoteListRetryListener implements View.OnClickListener {
	final VotekListAct act;

	VoteListRetryListener(VotekListAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		try {
			act.loadVotes();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
