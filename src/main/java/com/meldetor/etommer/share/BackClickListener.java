/*
 * Closes the Weibo comment screen from its back control without setting a result.
 */
package com.meldetor.etommer.share;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final ShareWeiboAct activity;

	BackClickListener(ShareWeiboAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
