/*
 * Holds five color ids as public int constants, each copied from the R.color field with the same
 * name.
 */
package com.cn.yb.dialog;

public final class ColorIds {
	public final static int divider = R.color.divider;
	public final static int gray_holo_dark = R.color.gray_holo_dark;
	public final static int gray_holo_light = R.color.gray_holo_light;
	public final static int lsv_item_p = R.color.lsv_item_p;
	public final static int spots_dialog_color = R.color.spots_dialog_color;
}
