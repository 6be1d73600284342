/*
 * Handles a tap in the WeChat target list. The tapped row's position goes straight to
 * shareToWeChat as the scene, and then the share screen closes.
 */
package com.meldetor.etommer.share;

import android.view.View;
import android.widget.AdapterView;

import com.cn.yb.dialog.listdialog.ItemClickCallback;
import com.cn.yb.dialog.listdialog.ListItemBean;

import java.util.List;

class PlatformClickListener implements ItemClickCallback {

	final ShareActivity activity;

	PlatformClickListener(ShareActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id, List<? extends ListItemBean> items) {
		activity.shareToWeChat(position);
		activity.finish();
	}
}
