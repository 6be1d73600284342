/*
 * Handles the server reply to an invite-code post. On HTTP 200 with code 1 it closes the dialog,
 * clears the profile's registration flag, notifies the optional listener and shows a success
 * toast. Another code shows the server's "msg". A non-200 status or unparsable JSON gives no
 * feedback and leaves the dialog open.
 */
package com.meldetor.etommer.act;

import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.bean.MyPersonelInfo;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class InvitePostCallback extends SecureAjaxCallback<String>{

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		LogUtil.logInfo("==postInvite===", status.getCode() + "  " + json);
		if (status.getCode() == HttpStatus.SC_OK) {
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(json);
				if (jsonObj.getInt("code") == 1) {
					dialog.dismiss();
					// This is the same registration flag that RegistrationSkipListener clears when
					// the user skips.
					info.setRegistration(false);
					// The listener may be null, as in InviteCodeSubmitListener's post.
					if(listener != null)
					listener.onInviteCodeSet();
					Toast.makeText(dialog.getContext(), "成功设置邀请码！", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(dialog.getContext(), jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 
		} 
	}
			InvitePostCallback(InviteDialog dialog, MyPersonelInfo info, InviteCodeSetListener listener) {
		this.dialog = dialog;
		this.info = info;
		this.listener = listener;
	}

	final InviteDialog dialog;
	
	private final MyPersonelInfo info;
	
	private final InviteCodeSetListener listener;

}
