/*
 * Screen helpers: dpToPx scales by display density and rounds to the nearest pixel, so 3 dp at
 * density 1.5 gives 4.5 + 0.5, which is 5 px.
 */
package com.meldetor.etommer.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {

	public static int dpToPx(Context context, float dp) {
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	/**
	 * 获取屏幕尺寸,width(px),height(px)
	 */
	public static int[] getScreenSize(Context c) {
		int[] screensize = new int[2];

		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

		// Index 0 holds the width and index 1 the height, in pixels for the current orientation.
		screensize[0] = dm.widthPixels;
		screensize[1] = dm.heightPixels;
		return screensize;
	}
}
