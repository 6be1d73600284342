/*
 * Forwards a tap on the sign-in button to its WXEntryActivity, whose sendAuth starts the sign-in
 * request.
 */
package com.meldetor.etommer.wxapi;

import android.view.View;

/**
 * The sign-in screen's 微信登录 button.
 */
class WXLoginClickListener implements View.OnClickListener {

	final WXEntryActivity activity;

	WXLoginClickListener(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendAuth();
	}
}
