/*
 * Factory that builds a new AccelerateDecelerateInterpolator on every call, so callers never share
 * an instance.
 */
package com.cn.yb.dialog.swiperefreshlayout;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/** LoadingDrawable的动画插值器 **/
public final class Interpolators {

	public static Interpolator create() {
		return new AccelerateDecelerateInterpolator();
	}
}
