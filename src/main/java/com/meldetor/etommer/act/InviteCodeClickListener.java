/*
 * Handles a click on the personal tab's invite-code row. It builds an InviteDialog with a hint and
 * wires InviteCodeConfirmListener to the first button and a do-nothing listener to the second.
 */
package com.meldetor.etommer.act;

import android.view.View;

import com.meldetor.etommer.custom_v.SingleClickListener;

class InviteCodeClickListener extends SingleClickListener {

	@Override
	public void onViewClick(View v) {
		final InviteDialog dialog = new InviteDialog(owner.getActivity());
		dialog.setInputHint("请输入邀请码", 1);
		// With cancelable off, the back key cannot close the dialog, so only its buttons can.
		dialog.setCancelable(false);
		dialog.show();
		dialog.setFirstButton(new InviteCodeConfirmListener(this, dialog), 0, 0).setSecondButton(new EmptyDialogListener(this), 0, 0).show();
	}

	InviteCodeClickListener(PersonelTabFragment owner) {
		this.owner = owner;
	}

	final PersonelTabFragment owner;

}
