/*
 * Click listener that only calls finish on its BoundAlipayAct and sets no result.
 */
package com.meldetor.etommer.act;

import android.view.View;

class BoundAlipayCloseListener implements View.OnClickListener{

	BoundAlipayCloseListener(BoundAlipayAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final BoundAlipayAct activity;

}
