/*
 * Holds attribute ids copied from R.styleable. Dialog and ImgProgress are int arrays of
 * attributes. By Android's styleable convention, each underscore-named int is an index into the
 * array named before the underscore and is used to read a value from the TypedArray that array
 * yields.
 */
package com.cn.yb.dialog;

public final class StyleableIds {
	public final static int[] Dialog = R.styleable.Dialog;
	public final static int Dialog_DialogTitleAppearance = R.styleable.Dialog_DialogTitleAppearance;
	public final static int Dialog_DialogTitleText = R.styleable.Dialog_DialogTitleText;
	public final static int Dialog_DialogSpotColor = R.styleable.Dialog_DialogSpotColor;
	public final static int Dialog_DialogSpotCount = R.styleable.Dialog_DialogSpotCount;
	public final static int[] ImgProgress = R.styleable.ImgProgress;
	public final static int ImgProgress_start_direct = R.styleable.ImgProgress_start_direct;
	public final static int ImgProgress_imgAbove = R.styleable.ImgProgress_imgAbove;
	public final static int ImgProgress_imgBehind = R.styleable.ImgProgress_imgBehind;
}
