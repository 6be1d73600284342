/*
 * Holds view ids copied from same-named R.id fields as public int constants, for findViewById
 * lookups inside the inflated dialog layouts. ConfirmDialog uses dialog_content, dialog_title,
 * dialog_bt and dialog_bt2. ListDialog uses dialog_lsv and the pub_dialog_title group, and
 * StringArrayAdapter uses txt_itemtxt for each row.
 */
package com.cn.yb.dialog;

public final class ViewIds {
	public final static int buttonHorizontalDivider = R.id.buttonHorizontalDivider;
	public final static int buttonVerticalDivider = R.id.buttonVerticalDivider;
	public final static int cancelButton = R.id.cancelButton;
	public final static int center = R.id.center;
	public final static int customTab = R.id.customTab;
	public final static int datePicker = R.id.datePicker;
	public final static int dialog_bt = R.id.dialog_bt;
	public final static int dialog_bt1 = R.id.dialog_bt1;
	/**
	 * ConfirmDialog.setSecondButton shows this button by making its parent view visible, not the
	 * button itself.
	 */
	public final static int dialog_bt2 = R.id.dialog_bt2;
	public final static int dialog_bt_wraper = R.id.dialog_bt_wraper;
	/**
	 * Both ConfirmDialog button listeners cast this view to EditText and hand it to the
	 * DialogClickListener, so it must be an EditText in buttondialog.
	 */
	public final static int dialog_content = R.id.dialog_content;
	public final static int dialog_lsv = R.id.dialog_lsv;
	public final static int dialog_progress = R.id.dialog_progress;
	public final static int dialog_title = R.id.dialog_title;
	public final static int dialog_title_lay = R.id.dialog_title_lay;
	public final static int img_checked = R.id.img_checked;
	public final static int img_progress_above = R.id.img_progress_above;
	public final static int img_progress_behind = R.id.img_progress_behind;
	public final static int left = R.id.left;
	public final static int loading_bt = R.id.loading_bt;
	public final static int loading_img = R.id.loading_img;
	public final static int loading_progress = R.id.loading_progress;
	public final static int loading_text = R.id.loading_text;
	public final static int loading_wraper = R.id.loading_wraper;
	public final static int okButton = R.id.okButton;
	/**
	 * FullLayoutListener subtracts this view's measured height, once or twice, from the list
	 * height.
	 */
	public final static int pub_dialog_title = R.id.pub_dialog_title;
	public final static int pub_dialog_title_lay = R.id.pub_dialog_title_lay;
	/**
	 * ListDialog.setTitleColor casts this view to ImageView and paints its background in the title
	 * color.
	 */
	public final static int pub_dialog_title_line = R.id.pub_dialog_title_line;
	public final static int slidingTabLayout = R.id.slidingTabLayout;
	public final static int tabText = R.id.tabText;
	public final static int timePicker = R.id.timePicker;
	public final static int title = R.id.title;
	public final static int txt_itemtxt = R.id.txt_itemtxt;
	public final static int viewPager = R.id.viewPager;
}
