/*
 * Bitmap helpers. One turns any Drawable into a Bitmap, one clips a bitmap to rounded corners
 * through an anti-aliased mask, and one decodes a resource at a reduced sample size.
 */
package com.meldetor.etommer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A BitmapDrawable hands back its own bitmap instead of being drawn again.
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		// shapes and colours have no size of their own: at least one pixel
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The bounds match the bitmap's size, so the drawable fills it exactly.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * The bitmap with its corners rounded by radius; a radius of half the side or more gives a
	 * circle (an oval on a non-square bitmap).
	 */
	public static Bitmap toRoundedBitmap(Bitmap bitmap, float radius) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// On a 100x60 bitmap a radius of 50 is cut to 30, half of the shorter side.
		float r = Math.min(radius, Math.min(width, height) / 2f);
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// The rounded rectangle drawn first is the mask. SRC_IN then keeps only the bitmap's
		// pixels that fall on it, so the corners end up transparent.
		canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	public static Bitmap loadBitmap(Context context, int resId, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sampleSize of 4 decodes a quarter of the width and height, one sixteenth of the
		// pixels; values below 1 act as 1.
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}
}
