/*
 * When the message row is clicked, opens MessageRecordAct, resets the stored unread-message count
 * to zero and hides the badge on the personal tab.
 */
package com.meldetor.etommer.act;

import android.content.Intent;
import android.view.View;

import com.meldetor.etommer.R;
import com.meldetor.etommer.act.person.MessageRecordAct;
import com.meldetor.etommer.custom_v.SingleClickListener;
import com.meldetor.etommer.reciever.JpushReciever;

class MessageListClickListener extends SingleClickListener{

	@Override
	public void onViewClick(View v) {
		Intent msgIntent = new Intent();
		msgIntent.setClass(owner.getActivity(), MessageRecordAct.class);
		owner.startActivity(msgIntent);
		// Resetting the stored count keeps the badge hidden later, because updateBadges hides it
		// for any count of 0 or less.
		JpushReciever.setUnreadCount(owner.getActivity(), 0);
		owner.query.id(R.id.txt_unread_msgnum).visibility(View.GONE);
	}

	MessageListClickListener(PersonelTabFragment owner) {
		this.owner = owner;
	}

	final PersonelTabFragment owner;

}
