/*
 * A WebView that reports a vertical drag value to a ScrolledListener. Each move adds the finger's
 * change divided by scrollFactor and subtracts the current scrollY. Release or cancel reports the
 * final value and resets it. Any page scroll also resets the value and updates scrollY.
 */
package com.meldetor.etommer.custom_v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ScrollWebView extends WebView {
	private static int scrollFactor = 3;
	private int scrollY = 0;
	private float accumulatedDelta;
	private ScrolledListener listener;
	private float lastY;

	public ScrollWebView(Context context) {
		super(context);
	}

	public ScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		scrollY = t;
		// A page scroll restarts accumulation, so the value only builds while the page position
		// stays unchanged.
		accumulatedDelta = 0f;
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Recording the down position makes the first move's delta relative to the touch
			// point.
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (listener != null) {
				listener.onReleased(accumulatedDelta);
			}
			accumulatedDelta = 0f;
			break;
		case MotionEvent.ACTION_MOVE:
			float curY = ev.getY();
			float delta = (curY - lastY);
			// Example: scrollY 0 and a 30px move down add 10. With scrollY 50, every move
			// subtracts another 50.
			accumulatedDelta += delta / scrollFactor - scrollY;
			lastY = curY;
			if (listener != null) {
				listener.onScrolled(accumulatedDelta);
			}
			break;

		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void setScrolledListener(ScrolledListener listener) {
		this.listener = listener;
	}
}
