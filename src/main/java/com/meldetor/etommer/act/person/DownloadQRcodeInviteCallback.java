/*
 * Processes the invite-info response for the QR-code screen. On success it stores the share URL
 * and invite code on the activity, fills the description, the code label and the QR image, and
 * wires the forward button to share. The share listener reads those activity fields at click time,
 * so they must be set before it runs. Server code 0 or a non-200 status shows a toast and closes
 * the screen.
 */
package com.meldetor.etommer.act.person;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.meldetor.etommer.util.ToastUtil;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class DownloadQRcodeInviteCallback extends SecureAjaxCallback<String> {
    final DownloadQRcodeAct act;

    DownloadQRcodeInviteCallback(DownloadQRcodeAct act) {
        this.act = act;
    }

    @Override
    public void callback(String url, String object, AjaxStatus status) {
        LogUtil.logInfo("==invite===",
                status.getCode() + "  " + object);

        if (status.getCode() == HttpStatus.SC_OK) {
            JSONObject json;
            try {
                json = new JSONObject(object);
                if (json.getInt("code") == 1) {
                    JSONObject result = json.getJSONObject("result");
                    // Kept on the activity so the share listeners can build the link later.
                    act.inviteUrl = result.getString("share_url");
                    act.query.id(R.id.txt_download_des).text("每邀请一位好友最高可获得150元");
                    result.getString("share_code");
                    act.query.id(R.id.txt_invitecode).text("邀请码 :  " + result.getString("share_code"));
                    // Kept on the activity for the share message text.
                    act.inviteCode = result.getString("share_code");
                    // The QR image URL comes from the "invate_url" key. AQuery's image(url, false,
                    // true) skips the memory cache but uses the file cache.
                    act.query.id(R.id.img_download_qrcode).image(result.getString("invate_url"), false, true);
                    // Attached only on success, after inviteUrl and inviteCode are set, because
                    // the listener reads both on click.
                    act.query.id(R.id.wrapper_zhuanfa).clicked(new DownloadQRcodeShareClickListener(this));

                } else if (json.getInt("code") == 0) {
                    ToastUtil.show(act.getActivity(), R.string.loadstr_dataexception);
                    act.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            ToastUtil.show(act.getActivity(), R.string.loadstr_dataexception);
            act.finish();
        }
    }
}
