/*
 * Shares the detail screen's task through ShareHelper. It appends the user's member id to the
 * click url, puts the image path after a fixed host, and splits platform_id at commas into the
 * list of target platforms.
 */
package com.meldetor.etommer.act.bbs;

import android.view.View;

import com.meldetor.etommer.share.ShareHelper;
import com.meldetor.etommer.storage.PersonInfoDb;

class ShareClickListener implements View.OnClickListener {
	final BBsDetialAct activity;

	ShareClickListener(BBsDetialAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareHelper.getInstance().shareRepaste(activity.getActivity(), activity.bean.getName(), activity.bean.getDescription(), activity.bean.getClick_url() + "&member_id=" + PersonInfoDb.loadInfo(activity.getActivity()).getUserId(), "http://www.taskly.example" + activity.bean.getImage(), activity.bean.getId(), activity.bean.getPlatform_id().split(","));
	}
}
