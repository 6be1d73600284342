/*
 * Shares the invite link through ShareHelper. It reads inviteCode and inviteUrl from the activity
 * through the invite callback that attached it. The same message string, with the invite code
 * spliced in, is passed in two argument positions.
 */
package com.meldetor.etommer.act.person;

import android.view.View;

import com.meldetor.etommer.share.ShareHelper;

class DownloadQRcodeShareClickListener implements View.OnClickListener {

    final DownloadQRcodeInviteCallback callback;

    DownloadQRcodeShareClickListener(DownloadQRcodeInviteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Values are read at click time, so they reflect the latest successful invite response.
        ShareHelper.getInstance().shareLink(
                callback.act.getActivity(),
                "eTommer送你2元奖励，输入邀请码" + callback.act.inviteCode + "领取吧！",
                "eTommer送你2元奖励，输入邀请码" + callback.act.inviteCode + "领取吧！",
                callback.act.inviteUrl);
    }

}
