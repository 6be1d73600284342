package com.meldetor.etommer.act.activity;

import com.meldetor.etommer.custom_v.ScrollListener;

class ActivityScrollListener implements ScrollListener {
	final ActivityAct activity;

	ActivityScrollListener(ActivityAct activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(float dis) {
	}

	@Override
	public void onScrollEnded(float dis) {
	}
}
