/*
 * Holds four style ids from same-named R.style fields; ConfirmDialog and ListDialog both pass
 * listdailog to the Dialog constructor as their theme.
 */
package com.cn.yb.dialog;

public final class StyleIds {
	public final static int AppBaseTheme = R.style.AppBaseTheme;
	public final static int AppTheme = R.style.AppTheme;
	public final static int listdailog = R.style.listdailog;
	public final static int SpotsDialogDefault = R.style.SpotsDialogDefault;
}
