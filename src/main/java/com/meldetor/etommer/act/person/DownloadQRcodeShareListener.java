/*
 * Runs the same share action as DownloadQRcodeShareClickListener but holds the activity directly.
 * If inviteCode is still null at click time, Java string concatenation puts the text "null" in the
 * message.
 */
package com.meldetor.etommer.act.person;

import android.view.View;

import com.meldetor.etommer.share.ShareHelper;

class DownloadQRcodeShareListener implements View.OnClickListener {

	final DownloadQRcodeAct act;

	DownloadQRcodeShareListener(DownloadQRcodeAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		ShareHelper.getInstance().shareLink(
				act.getActivity(),
				"eTommer送你2元奖励，输入邀请码" + act.inviteCode + "领取吧！",
				"eTommer送你2元奖励，输入邀请码" + act.inviteCode + "领取吧！", act.inviteUrl);
	}

}
