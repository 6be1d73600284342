/*
 * A background thread that posts rising scale values to CliskScaledLayout's handler every 16 ms
 * until the scale reaches 1 or running is cleared.
 */
package com.meldetor.etommer.custom_v;

import android.os.Message;

/**
 * Eases the layout's scale back to 1 after a release; the layout's handler applies each step.
 * A new press clears running, which stops the steps.
 */
class LayoutScaleAnimator extends Thread {

	final CliskScaledLayout view;
	float scale;
	/**
	 * volatile, so a clear made on the UI thread is seen by the loop.
	 */
	volatile boolean running = true;

	LayoutScaleAnimator(CliskScaledLayout view, float scale) {
		this.view = view;
		this.scale = scale;
	}

	@Override
	public void run() {
		while (running && scale < 1) {
			// From 0.8 the posted values are about 0.9 and then 1, two steps about 32 ms apart.
			scale = Math.min(1, scale + 0.1f);
			Message.obtain(view.handler, LayoutHandlerCallback.MSG_SCALE, Float.valueOf(scale)).sendToTarget();
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Also cleared on a normal finish, so running tells whether any steps are still coming.
		running = false;
	}
}
