/*
 * Runs on its own thread and never touches the view directly: each height step and the final end
 * are posted as messages to view.handler. The constructor sets locked, so the lock holds from the
 * moment the animator is created, even before start.
 */
package com.meldetor.etommer.custom_v;

import android.os.Message;

/**
 * Steps the layout's height to contentHeight (expand) or to 0 (collapse); the layout's handler
 * applies each step. The layout stays locked until the last step is applied.
 */
class ExpandAnimator extends Thread {

	final ExpandingLinearLayout view;
	final boolean expand;

	ExpandAnimator(ExpandingLinearLayout view, boolean expand) {
		this.view = view;
		this.expand = expand;
		view.locked = true;
	}

	@Override
	public void run() {
		int target = expand ? view.contentHeight : 0;
		// Collapse starts from the current height rather than contentHeight, so it can take fewer
		// steps.
		int height = expand ? 0 : view.getHeight();
		// about ten steps whatever the height
		int step = Math.max(1, view.contentHeight / 10);
		while (height != target) {
			// Clamping to the target makes the loop land on it exactly and end.
			height = expand ? Math.min(target, height + step) : Math.max(target, height - step);
			Message.obtain(view.handler, ExpandHandlerCallback.MSG_HEIGHT, height, 0).sendToTarget();
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Message.obtain(view.handler, ExpandHandlerCallback.MSG_END, expand ? 1 : 0, 0).sendToTarget();
	}
}
