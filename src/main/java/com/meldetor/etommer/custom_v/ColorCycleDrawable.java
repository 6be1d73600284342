/*
 * Draws a bar that fills again and again from its centre with the next colour. start schedules run
 * every 16 ms through the drawable's callback. Each run advances progress, moves to the next
 * colour when progress reaches 1, invalidates, and schedules itself again. draw paints the current
 * colour with the next one widening over it. stop clears running and removes the pending run.
 */
package com.meldetor.etommer.custom_v;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * An indeterminate bar: each colour in turn spreads from the centre over the one before it,
 * one colour per second. ProgressBar starts and stops it as an Animatable.
 */
class ColorCycleDrawable extends Drawable implements Animatable, Runnable {

	private static final long FRAME = 16;
	/**
	 * Progress gained per frame is 16/1000 = 0.016, so a full spread takes 63 frames, about one
	 * second.
	 */
	private static final float STEP = FRAME / 1000f;

	private final int[] colors;
	private final int height;
	private final Paint paint = new Paint();
	private boolean running = false;
	/**
	 * The index of the background colour. An empty colors array fails in both draw and run.
	 */
	private int index = 0;
	private float progress = 0f;

	ColorCycleDrawable(int[] colors, int height) {
		this.colors = colors;
		this.height = height;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect b = getBounds();
		paint.setColor(colors[index]);
		canvas.drawRect(b, paint);
		paint.setColor(colors[(index + 1) % colors.length]);
		// At progress 0.5 on a bar 200 px wide, half is 50, so the next colour covers the middle
		// 100 px.
		float half = b.width() * progress / 2;
		canvas.drawRect(b.exactCenterX() - half, b.top, b.exactCenterX() + half, b.bottom, paint);
	}

	@Override
	public void run() {
		progress += STEP;
		if (progress >= 1f) {
			progress = 0f;
			// With three colours the index runs 0, 1, 2, 0; the colour that has just filled the
			// bar becomes the background.
			index = (index + 1) % colors.length;
		}
		invalidateSelf();
		scheduleSelf(this, SystemClock.uptimeMillis() + FRAME);
	}

	@Override
	public void start() {
		// A second start is ignored, so only one chain of runs is ever scheduled.
		if (running)
			return;
		running = true;
		scheduleSelf(this, SystemClock.uptimeMillis() + FRAME);
	}

	@Override
	public void stop() {
		running = false;
		unscheduleSelf(this);
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public int getIntrinsicHeight() {
		// Only the height is fixed; the width comes from the bounds the bar is given.
		return height;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}
}
