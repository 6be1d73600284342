/*
 * Dialog handler that only clears the registration flag on MainActivity's profile.
 * InvitePostCallback clears the same flag after a successful invite post.
 */
package com.meldetor.etommer.act;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;

class RegistrationSkipListener implements DialogClickListener {

	RegistrationSkipListener(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void onClick(View v, EditText edt) {
		// 已注册-----------------
		activity.personelInfo.setRegistration(false);
	}

}
