/*
 * Applies a location fix to the person info. It dismisses the progress dialog, then, if a location
 * arrived, sets province and city, builds the address by joining them, and redraws the detail
 * list. A null location only dismisses the dialog.
 */
package com.meldetor.etommer.act.person;

import com.baidu.location.BDLocation;
import com.meldetor.etommer.util.LocationCallback;

class PersonInfoLocateCallback extends LocationCallback {
	final PersonInfoAct	act;

	PersonInfoLocateCallback(PersonInfoAct act) {
		this.act = act;
	}

	@Override
	public void handleLocation(BDLocation location) {
		act.progressDialog.dismiss();
		if (location != null) {
			act.personInfo.setProvince(location.getProvince());// 获取省份
			act.personInfo.setCity(location.getCity());// 获取城市
			// Joined with no separator: province "A" and city "B" give "AB". If either getter
			// returns null, Java concatenation inserts the text "null".
			act.personInfo.setAddress(act.personInfo.getProvince()
					+ act.personInfo.getCity());
			act.adapter.setDetail(act.personInfo);
		}
	}
}
