/*
 * When the QR-code download row on the personal tab is clicked, opens DownloadQRcodeAct through
 * ActivityStarter using the owning fragment's activity.
 */
package com.meldetor.etommer.act;

import android.view.View;

import com.meldetor.etommer.act.person.DownloadQRcodeAct;
import com.meldetor.etommer.custom_v.SingleClickListener;
import com.meldetor.etommer.common.ActivityStarter;

class DownloadQrClickListener extends SingleClickListener{

	@Override
	public void onViewClick(View v) {
		ActivityStarter.start(owner.getActivity(), DownloadQRcodeAct.class);
	}

	DownloadQrClickListener(PersonelTabFragment owner) {
		this.owner = owner;
	}

	final PersonelTabFragment owner;

}
