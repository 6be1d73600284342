/*
 * Turns web view drag distances into the menu's position. onScrolled makes the menu follow the
 * finger, while onReleased snaps it fully open or shut and remembers which.
 */
package com.meldetor.etommer.act.activity;

import android.view.View;

import com.meldetor.etommer.custom_v.ScrolledListener;

class ActivityScrollListener implements ScrolledListener {
	final ActivityAct activity;
	// whether the news menu was left open by the last release
	boolean menuOpen = false;

	ActivityScrollListener(ActivityAct activity) {
		this.activity = activity;
	}

	// the shown part of the menu: the pulled distance, from where the last release left it
	private int shownDis(float dis) {
		float shown = (menuOpen ? activity.menuViewScrolledDis : 0) + dis;
		return (int) Math.max(0, Math.min(shown, activity.menuViewScrolledDis));
	}

	@Override
	public void onScrolled(float dis) {
		((View) activity.menuView.getParent()).scrollTo(0, activity.menuViewScrolledDis - shownDis(dis));
	}

	@Override
	public void onReleased(float dis) {
		// Example with a 100px menu: if it is closed and released after 60, shownDis gives 60,
		// which is over half, so it snaps open; if it is open and released after -70, shownDis
		// gives 30, so it snaps shut.
		menuOpen = shownDis(dis) > activity.menuViewScrolledDis / 2;
		((View) activity.menuView.getParent()).scrollTo(0, menuOpen ? 0 : activity.menuViewScrolledDis);
	}
}
