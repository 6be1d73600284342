/*
 * Receives ExpandAnimator's messages on the thread of view.handler. MSG_HEIGHT carries the new
 * height in arg1. MSG_END carries 1 after an expand and 0 after a collapse.
 */
package com.meldetor.etommer.custom_v;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

/**
 * Applies ExpandAnimator's steps on the UI thread. At the end a collapsed layout is GONE, the
 * height goes back to wrap its rows (so a recycled row shows whole again), and the lock is lifted.
 */
class ExpandHandlerCallback implements Handler.Callback {

	static final int MSG_HEIGHT = 0;
	static final int MSG_END = 1;

	final ExpandingLinearLayout view;

	ExpandHandlerCallback(ExpandingLinearLayout view) {
		this.view = view;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_HEIGHT:
			// The new height in the layout params only takes effect after requestLayout.
			view.getLayoutParams().height = msg.arg1;
			view.requestLayout();
			return true;
		case MSG_END:
			if (msg.arg1 == 0)
				view.setVisibility(View.GONE);
			view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			view.requestLayout();
			view.locked = false;
			return true;
		}
		// Other message codes return false, so the Handler falls back to its own handleMessage.
		return false;
	}
}
