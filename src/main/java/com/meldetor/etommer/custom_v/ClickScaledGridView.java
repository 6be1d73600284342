/*
 * A GridView that shrinks the pressed cell while it is being touched. onTouchEvent records the
 * pressed position, nudges the shared scale field on each move, and on release either snaps scale
 * back to 1 or starts a GridScaleAnimator from the current scale. drawChild reads pressedPosition
 * and scale to draw that one child scaled around its centre. Both methods call the private
 * AbsListView method shouldShowSelector through reflection to choose the scaling direction.
 */
package com.meldetor.etommer.custom_v;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.meldetor.etommer.util.DisplayUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ClickScaledGridView extends GridView {
	/**
	 * Starts at 0, so until the first touch, position 0 is the candidate for scaling. It is drawn
	 * unscaled while scale stays 1 and the selector is hidden.
	 */
	private int pressedPosition = 0;
	float scale = 1;
	/**
	 * The offset is in pixels: the most a cell shrinks in width and height when scale reaches 0.
	 */
	private float scaleOffset = DisplayUtil.dpToPx(getContext(), 10);
	long lastScaleTime = 0;
	long pressTime = 0;
	/**
	 * Stays null if the reflective lookup fails; the checks in drawChild and onTouchEvent then
	 * treat the selector as hidden.
	 */
	private Method shouldShowSelectorMethod;
	float downX = 0f, downY = 0f;
	Handler handler = new Handler(new GridViewHandlerCallback(this));

	public ClickScaledGridView(Context context) {
		super(context);
		disableOverscroll();
	}

	public ClickScaledGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		disableOverscroll();
	}

	/**
	 * The first failed lookup stops the rest; if shouldShowSelector is missing, overscroll keeps
	 * its defaults and the selector counts as hidden.
	 */
	private void disableOverscroll() {
		try {
			shouldShowSelectorMethod = AbsListView.class
					.getDeclaredMethod("shouldShowSelector");
			shouldShowSelectorMethod.setAccessible(true);
			Field fieldMOverscrollDistance = AbsListView.class
					.getDeclaredField("mOverscrollDistance");
			fieldMOverscrollDistance.setAccessible(true);
			Field fieldMOverflingDistance;
			fieldMOverflingDistance = AbsListView.class
					.getDeclaredField("mOverflingDistance");
			fieldMOverflingDistance.setAccessible(true);
			// Zeroing both distances leaves no room to scroll or fling past the grid's ends.
			fieldMOverscrollDistance.set(this, 0);
			fieldMOverflingDistance.set(this, 0);
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		} catch (NoSuchFieldException e1) {
			e1.printStackTrace();
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		int position = getPositionForView(child);
		boolean result = false;
		boolean shouldShowSelector = false;
		try {
			shouldShowSelector = shouldShowSelectorMethod != null && ((Boolean) shouldShowSelectorMethod.invoke(this))
					.booleanValue();
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		}
		if (pressedPosition == position) {
			// The plain path is used only when the selector is hidden and scale is at rest.
			// Otherwise the scaled path runs, which at scale 1 still yields a factor of 1.
			if (!shouldShowSelector && this.scale == 1) {
				result = super.drawChild(canvas, child, drawingTime);
			} else {
				int cLeft = child.getLeft();
				int cTop = child.getTop();
				int cw = child.getWidth();
				int ch = child.getHeight();
				// save and restore keep this scale from applying to the children drawn after this
				// one.
				canvas.save();
				// Scale 1 gives 1 and scale 0 shrinks by scaleOffset pixels. Example: cw 200,
				// scaleOffset 20, scale 0.5: (200 - 10) / 200 = 0.95.
				float sx = (cw - (scaleOffset - scale * scaleOffset)) / cw;// 图像大小比率 x
				float sy = (ch - (scaleOffset - scale * scaleOffset)) / ch;// 图像大小比率 y
				// The pivot is the child's centre in the grid's coordinates, so the cell shrinks
				// evenly toward its middle.
				canvas.scale(sx, sy, cLeft + cw / 2, cTop + ch / 2);
				result = super.drawChild(canvas, child, drawingTime);
				canvas.restore();
			}
		} else {
			result = super.drawChild(canvas, child, drawingTime);
		}
		return result;
	}

	private GridScaleAnimator scaleAnimator;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean shouldShowSelector = false;
		try {
			shouldShowSelector = shouldShowSelectorMethod != null && ((Boolean) shouldShowSelectorMethod.invoke(this))
					.booleanValue();
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The previous release animator's running flag is cleared before a new press takes
			// over scale.
			if (scaleAnimator != null)
				scaleAnimator.running = false;
			// pointToPosition can return AbsListView.INVALID_POSITION when the press lands between
			// cells, and then no child matches in drawChild.
			pressedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			pressTime = System.currentTimeMillis();
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// With the selector hidden, a press held for 300ms or more, or one that moved a
			// squared distance of 10px² or more, snaps scale to 1. Any other release animates from
			// the current scale. Example: 120ms with a move of (2, 1) gives 4 + 1 = 5 < 10, so the
			// animator starts.
			if (!shouldShowSelector && (System.currentTimeMillis() - pressTime >= 300 || !(Math.pow(ev.getX() - downX, 2) + Math.pow(ev.getY() - downY, 2) < 10))) {
				scale = 1;
			} else {
				scaleAnimator = new GridScaleAnimator(this, scale);
				scaleAnimator.start();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves are throttled to one step per more than 10ms, each step changing scale by 0.1.
			// With the selector shown, scale falls toward 0; otherwise it climbs back and is
			// clamped at 1.
			if (System.currentTimeMillis() - lastScaleTime > 10) {
				if (shouldShowSelector) {
					if (scale > 0) {
						scale -= 0.1f;
					}
				} else {
					if (scale < 1) {
						scale += 0.1f;
					} else {
						scale = 1;
					}
				}
				lastScaleTime = System.currentTimeMillis();
				postInvalidate();
			}
			break;

		}
		// Returning the superclass result keeps GridView's own click and selection handling.
		return super.onTouchEvent(ev);
	}
}
