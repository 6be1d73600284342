/*
 * When the friend-list row is clicked, builds an explicit intent for MyFriendsListAct and starts
 * it through the owning fragment's startActivity.
 */
package com.meldetor.etommer.act;

import android.content.Intent;
import android.view.View;

import com.meldetor.etommer.act.person.MyFriendsListAct;
import com.meldetor.etommer.custom_v.SingleClickListener;

class FriendListClickListener extends SingleClickListener{

	@Override
	public void onViewClick(View v) {
		Intent friendIntent = new Intent();
		friendIntent.setClass(owner.getActivity(), MyFriendsListAct.class);
		owner.startActivity(friendIntent);
	}

	FriendListClickListener(PersonelTabFragment owner) {
		this.owner = owner;
	}

	final PersonelTabFragment owner;

}
