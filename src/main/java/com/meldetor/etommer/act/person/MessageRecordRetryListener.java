/*
 * Re-requests the message list when tapped, using the activity reached through the callback; a
 * JSONException from loadMessages is caught and printed.
 */
package com.meldetor.etommer.act.person;

import android.view.View;

import org.json.JSONException;

class MessageRecordRetryListener implements View.OnClickListener {
	final MessageRecordLoadCallback	callback;

	MessageRecordRetryListener(MessageRecordLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		try {
			callback.act.loadMessages();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
