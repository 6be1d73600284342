/*
 * Shares one list row when its share area is clicked. It sends the bean's name, description, click
 * URL with the stored user's member_id appended, full image URL, id and comma-split platform ids.
 */
package com.meldetor.etommer.act.bbs;

import android.app.Activity;
import android.view.View;

import com.meldetor.etommer.share.ShareHelper;
import com.meldetor.etommer.storage.PersonInfoDb;

class BbsShareListener implements View.OnClickListener{
    final BbsListAdapter adapter;
    private final int position;

    BbsShareListener(BbsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BBsBean bean = adapter.getBean(position);

		// The adapter's context must be an Activity for this cast.
		ShareHelper.getInstance().shareRepaste((Activity) adapter.context, bean.getName() , bean.getDescription(),
                bean.getClick_url() + "&member_id=" + PersonInfoDb.loadInfo(adapter.context).getUserId(),
                "http://www.taskly.example"+bean.getImage(), bean.getId(), bean.getPlatform_id().split(","));
    }
};
