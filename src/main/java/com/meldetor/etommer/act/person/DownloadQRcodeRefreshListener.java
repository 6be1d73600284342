/*
 * Asks the QR-code activity to refresh when the attached view is clicked.
 */
package com.meldetor.etommer.act.person;

import android.view.View;

class DownloadQRcodeRefreshListener implements View.OnClickListener {

	final DownloadQRcodeAct act;

	DownloadQRcodeRefreshListener(DownloadQRcodeAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.refresh();
	}

}
