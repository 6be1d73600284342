/*
 * Holds six drawable ids as public constants copied from same-named R.drawable fields; the last
 * two say static final instead of final static, which Java treats the same.
 */
package com.cn.yb.dialog;

public final class DrawableIds {
	public final static int dialog_item_bg = R.drawable.dialog_item_bg;
	public final static int ic_checked = R.drawable.ic_checked;
	public final static int ic_launcher = R.drawable.ic_launcher;
	public final static int ic_loading_false = R.drawable.ic_loading_false;
	public  static final int selection_divider = R.drawable.selection_divider;
	public  static final int spot = R.drawable.spot;
}
