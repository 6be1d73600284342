/*
 * Handles the invite field of MainActivity's registration dialog. Codes that are not exactly four
 * characters get a toast. Otherwise the code is posted with the activity's profile and no
 * set-listener, so no view is hidden after success.
 */
package com.meldetor.etommer.act;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.yb.dialog.input.DialogClickListener;

import org.json.JSONException;

class InviteCodeSubmitListener implements DialogClickListener {

	InviteCodeSubmitListener(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void onClick(View v, EditText editText) {

		String inviteCode = editText.getText().toString();
		if (inviteCode.length() != 4) {
			Toast.makeText(activity.getActivity(), "邀请码只能是4位!", Toast.LENGTH_SHORT).show();
		} else {
			// 发送邀请码到服务器--------------
			try {
				// The null listener is allowed because InvitePostCallback checks it for null
				// before calling it.
				activity.registrationDialog.postInvite(activity.personelInfo, inviteCode, null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
