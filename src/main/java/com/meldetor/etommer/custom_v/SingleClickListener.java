/*
 * Subclasses put their click work in onViewClick. onClick lets a click through only when at least
 * 1000 ms have passed since the last accepted click.
 */
package com.meldetor.etommer.custom_v;

import android.view.View;

/**
 * Lets one click through and drops the repeats that follow within a second.
 */
public abstract class SingleClickListener implements View.OnClickListener {

	private long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		long now = System.currentTimeMillis();
		// The window counts from the last click let through, so taps every 600 ms pass at 0, drop
		// at 600, and pass at 1200.
		if (now - lastClickTime < 1000)
			return;
		lastClickTime = now;
		onViewClick(v);
	}

	public abstract void onViewClick(View v);
}
