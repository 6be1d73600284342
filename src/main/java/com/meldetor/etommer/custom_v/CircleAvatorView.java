/*
 * Draws a circular avatar as three layers centred in the view: a radial white glow, a gray disc
 * inset by 10dp, and the rounded avatar bitmap inset by 13dp. The size comes from the measured
 * height, and each onMeasure rebuilds the gradient and paint. onDraw therefore depends on
 * onMeasure having run first. The bitmap can come from the avatar XML attribute or from setAvator.
 */
package com.meldetor.etommer.custom_v;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.meldetor.etommer.R;
import com.meldetor.etommer.util.BitmapUtils;
import com.meldetor.etommer.util.DisplayUtil;

public class CircleAvatorView extends View {

	Paint paint;
	int size, measuredHeight;
	RadialGradient gradient;
	Bitmap avatarBitmap;
	Drawable avatarDrawable;

	/**
	 * The one-argument constructor has no attributes to read; the others read the avatar attribute.
	 */
	public CircleAvatorView(Context context) {
		super(context);
	}

	public CircleAvatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleAvatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleAvatorView);
		Drawable drawable = a.getDrawable(R.styleable.CircleAvatorView_avator);
		if (drawable != null) {
			Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
			// setAvator passes the same large value, so bitmaps from XML and from code are rounded
			// the same way.
			avatarBitmap = BitmapUtils.toRoundedBitmap(bitmap, 100000.0f);
			avatarDrawable = new BitmapDrawable(avatarBitmap);
		}
		a.recycle();

	}

	private void initPaints() {
		int centerX = size / 2;
		int centerY = measuredHeight / 2;
		int radius = size / 2;
		// The colours run from opaque white at the centre, to partly transparent white at 80% of
		// the radius, to fully transparent at the edge. CLAMP keeps the transparent edge colour
		// beyond the radius.
		gradient = new RadialGradient(centerX, centerY, radius, new int[] {
				0xFFFFFFFF, 0x45ffffff, 0x00000000 }, new float[] { 0.0f, 0.8f,
				1f }, Shader.TileMode.CLAMP);
		paint = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setShader(gradient);
		canvas.drawCircle(size / 2, measuredHeight / 2,
				size / 2, paint);
		// A fresh Paint has no shader, so the gray disc is drawn flat. The next onDraw sets the
		// gradient on this paint again.
		paint = new Paint();
		paint.setColor(Color.parseColor("#afb0bb"));
		paint.setAntiAlias(true);
		canvas.drawCircle(size / 2, measuredHeight / 2,
				size / 2 - DisplayUtil.dpToPx(getContext(), 10), paint);
		if (avatarDrawable != null) {
			int inset = DisplayUtil.dpToPx(getContext(), 13);
			// Both sides are the same length because size equals measuredHeight. The result is a
			// square inset by 13dp on each side, 3dp inside the gray disc's edge.
			avatarDrawable.setBounds(inset, inset, size - inset, measuredHeight - inset);
			avatarDrawable.draw(canvas);
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Width is taken from the height, so drawing ignores the width spec; the view's own width
		// still comes from super.onMeasure.
		size = measuredHeight;
		initPaints();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setAvator(Bitmap avator) {
		avatarBitmap = BitmapUtils.toRoundedBitmap(avator, 100000.0f);
		avatarDrawable = new BitmapDrawable(avatarBitmap);
		// postInvalidate also lets this be called from a thread other than the UI thread.
		postInvalidate();
	}
}
