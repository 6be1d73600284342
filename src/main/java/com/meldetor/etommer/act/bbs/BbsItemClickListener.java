/*
 * Opens the detail screen for a tapped repost task and passes its BBsBean in the Intent. Tasks
 * with status 1, 2 or 3 get a short toast instead.
 */
package com.meldetor.etommer.act.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.meldetor.etommer.custom_v.AdapterItemClickListener;

class BbsItemClickListener extends AdapterItemClickListener {
	final BbsListAct activity;

	BbsItemClickListener(BbsListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
		if(activity.adapter.getBean(position).getStatus() == 1 || 
				activity.adapter.getBean(position).getStatus() == 2 ||
				activity.adapter.getBean(position).getStatus() == 3) {
			Toast.makeText(activity.getActivity(), "任务不能再做了，看看其他的吧！", Toast.LENGTH_SHORT).show();

		} else {
			Intent intent = new Intent();
			intent.setClass(activity.getActivity(), BBsDetialAct.class);
			// This key must match the one BBsDetialAct reads in onCreate.
			intent.putExtra("BBsBean", activity.adapter.getBean(position));
			activity.startActivity(intent);
		}
	}
}
