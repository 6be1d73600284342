/*
 * Calls loadFriends on the activity, reached through the load callback, when the retry view is
 * tapped; any JSONException that loadFriends declares is printed.
 */
package com.meldetor.etommer.act.person;

import android.view.View;

import org.json.JSONException;

class MyFriendsRetryListener implements View.OnClickListener {

	final MyFriendsLoadCallback callback;

	MyFriendsRetryListener(MyFriendsLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		try {
			callback.act.loadFriends();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
