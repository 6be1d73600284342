/*
 * Holds ten layout ids as public int constants copied from same-named R.layout fields.
 * ConfirmDialog inflates buttondialog, ListDialog inflates listitemdialog, and StringArrayAdapter
 * inflates listitemdialog_item for each list row.
 */
package com.cn.yb.dialog;

public final class LayoutIds {
	public final static int buttondialog = R.layout.buttondialog;
	public final static int custom_tab = R.layout.custom_tab;
	public final static int dialog = R.layout.dialog;
	public final static int fragment_date = R.layout.fragment_date;
	public final static int fragment_time = R.layout.fragment_time;
	public final static int img_progress = R.layout.img_progress;
	public final static int listitemdialog = R.layout.listitemdialog;
	public final static int listitemdialog_item = R.layout.listitemdialog_item;
	public final static int loading_progresslayout = R.layout.loading_progresslayout;
	public final static int slide_date_time_picker = R.layout.slide_date_time_picker;
}
