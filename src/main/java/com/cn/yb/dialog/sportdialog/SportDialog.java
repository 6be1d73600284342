/*
 * A busy dialog whose constructor reads the title and spot settings from styled attributes, adds
 * count small tinted views to a FrameLayout and builds one endlessly repeating ObjectAnimator per
 * view. The animators array is the only state that the constructor, onStart and onStop share:
 * onStart starts every animator and onStop ends every one. Each spot slides from -size to the
 * progress width over DURATION, and its start delay grows by DELAY per index.
 */
package com.cn.yb.dialog.sportdialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cn.yb.dialog.ColorIds;
import com.cn.yb.dialog.DimenIds;
import com.cn.yb.dialog.DrawableIds;
import com.cn.yb.dialog.LayoutIds;
import com.cn.yb.dialog.StyleIds;
import com.cn.yb.dialog.StyleableIds;
import com.cn.yb.dialog.ViewIds;

/**
 * 忙碌对话框：标题下面一排圆点从左向右循环移动。标题、圆点颜色和个数取自主题的Dialog属性(SpotsDialogDefault)。
 */
public class SportDialog extends Dialog {
	/**
	 * One full sweep, in milliseconds.
	 */
	private static final int DURATION = 1500;
	/**
	 * Extra start delay per spot index; with the default of 5 spots, the last spot (i = 4) waits
	 * 600 ms.
	 */
	private static final int DELAY = 150;
	private final ObjectAnimator[] animators;

	public SportDialog(Context context) {
		super(context, StyleIds.SpotsDialogDefault);
		setContentView(LayoutIds.dialog);
		Resources res = getContext().getResources();
		TypedArray a = getContext().obtainStyledAttributes(StyleableIds.Dialog);
		TextView title = (TextView) findViewById(ViewIds.dialog_title);
		int appearance = a.getResourceId(StyleableIds.Dialog_DialogTitleAppearance, 0);
		if (appearance != 0) {
			title.setTextAppearance(getContext(), appearance);
		}
		title.setText(a.getString(StyleableIds.Dialog_DialogTitleText));
		// When the theme sets no colour, the spots_dialog_color resource is used; the count
		// defaults to 5 spots.
		int color = a.getColor(StyleableIds.Dialog_DialogSpotColor, res.getColor(ColorIds.spots_dialog_color));
		int count = a.getInt(StyleableIds.Dialog_DialogSpotCount, 5);
		// Recycled only after the last attribute read, since a TypedArray must not be used once
		// recycled.
		a.recycle();

		FrameLayout progress = (FrameLayout) findViewById(ViewIds.dialog_progress);
		int size = res.getDimensionPixelSize(DimenIds.spot_size);
		int width = res.getDimensionPixelSize(DimenIds.progress_width);
		animators = new ObjectAnimator[count];
		for (int i = 0; i < count; i++) {
			View spot = new View(getContext());
			// mutate gives this spot its own drawable state, so the colour filter does not reach
			// other users of the same drawable.
			Drawable drawable = res.getDrawable(DrawableIds.spot).mutate();
			drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
			spot.setBackgroundDrawable(drawable);
			// Starts at the same -size the animator begins from, so a spot still waiting out its
			// delay already sits where its sweep begins.
			spot.setTranslationX(-size);
			progress.addView(spot, new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL));
			// 每个圆点晚一步出发，中间走得慢，形成一串
			animators[i] = ObjectAnimator.ofFloat(spot, "translationX", -size, width);
			animators[i].setDuration(DURATION);
			animators[i].setStartDelay(i * DELAY);
			// A start delay applies only before the first run and not to repeats, so the spots
			// stay the same distance apart on every later lap.
			animators[i].setRepeatCount(ValueAnimator.INFINITE);
			animators[i].setInterpolator(new SpotInterpolator());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (ObjectAnimator animator : animators) {
			animator.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (ObjectAnimator animator : animators) {
			// 结束时圆点停在右边界外，下次显示从左边重新出发
			animator.end();
		}
	}

	/** 两头快、中间慢 */
	private static class SpotInterpolator implements Interpolator {
		@Override
		public float getInterpolation(float input) {
			// Maps 0..1 to -1..1, cubes it and maps it back: input 0.5 gives 0.5, and 0.25 gives x
			// = -0.5, then (-0.125 + 1) / 2 = 0.4375, so the curve is steep at both ends and flat
			// in the middle.
			float x = input * 2 - 1;
			return (x * x * x + 1) / 2;
		}
	}
}
