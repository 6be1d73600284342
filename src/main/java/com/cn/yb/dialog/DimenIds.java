/*
 * Holds six dimension ids as public int constants, each copied from the R.dimen field with the
 * same name, so callers can refer to them through this class.
 */
package com.cn.yb.dialog;

public final class DimenIds {
	public final static int activity_horizontal_margin = R.dimen.activity_horizontal_margin;
	public final static int activity_vertical_margin = R.dimen.activity_vertical_margin;
	public final static int progress_margin = R.dimen.progress_margin;
	public final static int progress_width =   R.dimen.progress_width;
	public final static int spot_size =  R.dimen.spot_size;
	public final static int title_margin =  R.dimen.title_margin;
}
