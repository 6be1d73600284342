/*
 * Handler.Callback for CliskScaledLayout. A MSG_SCALE message carries a boxed Float in obj, which
 * becomes the layout's scale before invalidate asks for a redraw. Other codes return false for the
 * Handler's default handling.
 */
package com.meldetor.etommer.custom_v;

import android.os.Handler;
import android.os.Message;

/**
 * Applies LayoutScaleAnimator's steps on the UI thread and redraws the layout.
 */
class LayoutHandlerCallback implements Handler.Callback {

	static final int MSG_SCALE = 0;

	final CliskScaledLayout view;

	LayoutHandlerCallback(CliskScaledLayout view) {
		this.view = view;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == MSG_SCALE) {
			view.scale = (Float) msg.obj;
			view.invalidate();
			return true;
		}
		return false;
	}
}
