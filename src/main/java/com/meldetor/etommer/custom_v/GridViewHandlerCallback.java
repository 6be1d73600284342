/*
 * Handler.Callback for ClickScaledGridView. A MSG_SCALE message carries a boxed Float in obj,
 * which becomes the grid's scale before invalidate asks for a redraw. Other codes return false for
 * the Handler's default handling.
 */
package com.meldetor.etommer.custom_v;

import android.os.Handler;
import android.os.Message;

/**
 * Applies GridScaleAnimator's steps on the UI thread and redraws the grid.
 */
class GridViewHandlerCallback implements Handler.Callback {

	static final int MSG_SCALE = 0;

	final ClickScaledGridView view;

	GridViewHandlerCallback(ClickScaledGridView view) {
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
