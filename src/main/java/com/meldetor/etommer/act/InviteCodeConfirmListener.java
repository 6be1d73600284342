/*
 * Validates the text entered in the invite dialog and sends it to the server. A code that is not
 * exactly four characters is rejected with a toast. Otherwise the dialog posts it with
 * MainActivity's profile and an InviteCodeHideListener, which hides the invite row once the post
 * succeeds.
 */
package com.meldetor.etommer.act;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.yb.dialog.input.DialogClickListener;

import org.json.JSONException;

class InviteCodeConfirmListener implements DialogClickListener {

	InviteCodeConfirmListener(InviteCodeClickListener owner, final InviteDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	final InviteCodeClickListener owner;

	private final InviteDialog dialog;

	@Override
	public void onClick(View v, EditText edt) {

		String inviteCode = edt.getText().toString();
		// Only the length is checked. "12a4" passes, while "123" or "12345" get the toast and no
		// request is sent.
		if (inviteCode.length() != 4) {
			Toast.makeText(owner.owner.getActivity(), "邀请码只能是4位!", Toast.LENGTH_SHORT).show();
		} else {
			try {
				// The host activity must be a MainActivity for this cast.
				dialog.postInvite(((MainActivity) owner.owner.getActivity()).getPersonelInfo(), inviteCode, new InviteCodeHideListener(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

}
