/*
 * A small builder: colors stores the colour array and returns the builder for chaining, and build
 * wraps the array in a ColorCycleDrawable 4 dp tall, converted to pixels for the context's screen.
 */
package com.meldetor.etommer.custom_v;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.meldetor.etommer.util.DisplayUtil;

/**
 * Builds the indeterminate drawable of a loading bar that cycles through the given colours.
 */
public class ProgressDrawableBuilder {

	private final Context context;
	private int[] colors;

	public ProgressDrawableBuilder(Context context) {
		this.context = context;
	}

	public ProgressDrawableBuilder colors(int[] colors) {
		// The array reference itself is kept, so it must be set, and not be empty, before build.
		this.colors = colors;
		return this;
	}

	public Drawable build() {
		return new ColorCycleDrawable(colors, DisplayUtil.dpToPx(context, 4));
	}
}
