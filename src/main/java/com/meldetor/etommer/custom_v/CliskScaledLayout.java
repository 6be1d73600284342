/*
 * A RelativeLayout that shrinks itself by up to 5dp while pressed. Each move (at most once per
 * 10ms) lowers scale by 0.1. Release or cancel starts a LayoutScaleAnimator from the current
 * scale, and a new press clears that animator's running flag. onDraw turns scale into width and
 * height factors around the centre.
 */
package com.meldetor.etommer.custom_v;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.meldetor.etommer.util.DisplayUtil;

public class CliskScaledLayout extends RelativeLayout {
	
	float scale = 1;
	private float scaleOffset = DisplayUtil.dpToPx(getContext(), 5);
	long lastScaleTime = 0;
	long pressTime = 0;
	private LayoutScaleAnimator releaseAnimator;
	float downX = 0f, downY = 0f;
	Handler handler = new Handler(new LayoutHandlerCallback(this));

	public CliskScaledLayout(Context context) {
		super(context);
		// Setting a background lets onDraw run for this ViewGroup. Being clickable makes
		// onTouchEvent receive the moves and release after the down event.
		this.setBackgroundColor(Color.parseColor("#00000000"));
		this.setClickable(true);
	}
	
	public CliskScaledLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(Color.parseColor("#00000000"));
		this.setClickable(true);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Example: width 200, offset 10px, scale 0.5 gives (200 - 5) / 200 = 0.975. No save or
		// restore happens here, so the scale stays on the canvas for the rest of this draw pass.
		float sx = (getWidth() - (scaleOffset - scale * scaleOffset))
				/ getWidth();// 图像大小比率 x
		float sy = (getHeight() - (scaleOffset - scale * scaleOffset))
				/ getHeight();// 图像大小比率 y
		canvas.scale(sx, sy, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (releaseAnimator != null)
				releaseAnimator.running = false;
			pressTime = System.currentTimeMillis();
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			releaseAnimator = new LayoutScaleAnimator(this, scale);
			releaseAnimator.start();
			break;
		case MotionEvent.ACTION_MOVE:
			if (System.currentTimeMillis() - lastScaleTime > 10) {
				// Scale only decreases during moves; restoring it is left to the release animator.
				if (scale > 0) {
					scale -= 0.1f;
				}
				lastScaleTime = System.currentTimeMillis();
				postInvalidate();
			}
			break;

		}
		return super.onTouchEvent(ev);
	}
}
