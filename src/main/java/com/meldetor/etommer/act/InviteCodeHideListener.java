/*
 * Called after an invite code has been accepted. It goes back through the confirm listener and
 * click listener to the fragment, and hides its invite-code row.
 */
package com.meldetor.etommer.act;

import android.view.View;

import com.meldetor.etommer.R;

class InviteCodeHideListener implements InviteCodeSetListener {	

	@Override
	public void onInviteCodeSet() {
		owner.owner.owner.query.id(R.id.wrapper_invitecode).visibility(View.GONE);
	}
	
	InviteCodeHideListener(InviteCodeConfirmListener owner) {
		this.owner = owner;
	}

	final InviteCodeConfirmListener owner;
}
