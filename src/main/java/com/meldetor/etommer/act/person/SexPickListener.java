/*
 * Applies a choice from PersonInfoAct's two-item sex dialog to its personInfo bean, then pushes
 * the bean to the adapter so the list shows the change.
 */
package com.meldetor.etommer.act.person;

import android.view.View;
import android.widget.AdapterView;

import com.cn.yb.dialog.listdialog.ItemClickCallback;
import com.cn.yb.dialog.listdialog.ListItemBean;

import java.util.List;

class SexPickListener implements ItemClickCallback {

	private final PersonInfoAct activity;

	SexPickListener(PersonInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id, List<? extends ListItemBean> data) {
		// Position 0 gets the first label, and any other position gets the second.
		activity.personInfo.setSex(position == 0 ? "男" : "女");
		activity.adapter.setDetail(activity.personInfo);
		
	}

}
