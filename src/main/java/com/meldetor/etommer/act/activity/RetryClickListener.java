/*
 * Runs ActivityAct.loadData again when the retry prompt is clicked, which shows the loading state
 * and posts a fresh request.
 */
package com.meldetor.etommer.act.activity;

import android.view.View;

import org.json.JSONException;

class RetryClickListener implements View.OnClickListener {
	final NewsCallback owner;

	RetryClickListener(NewsCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			owner.activity.loadData();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
