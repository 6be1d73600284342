/*
 * Receives a choice from the profession list dialog, stores it on the activity both as a number
 * and as text, and refreshes the detail list.
 */
package com.meldetor.etommer.act.person;

import android.view.View;
import android.widget.AdapterView;

import com.cn.yb.dialog.listdialog.ItemClickCallback;
import com.cn.yb.dialog.listdialog.ListItemBean;

import java.util.List;

class PersonInfoProfessionPicker implements ItemClickCallback {
	private final String[]	professions;
	final PersonInfoAct		act;

	PersonInfoProfessionPicker(PersonInfoAct act, String[] professions) {
		this.act = act;
		this.professions = professions;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id, List<? extends ListItemBean> rows) {
		// The stored code is one-based, so the first entry (position 0) stores 1.
		act.profession = position + 1;
		// Position indexes this array directly, so the dialog's list must match professions in
		// order and length.
		act.personInfo.setProfession(professions[position]);
		act.adapter.setDetail(act.personInfo);
	}

}
