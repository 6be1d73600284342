/*
 * Reply handler for the userSetting post made by LocationUploadCallback. It only logs the status
 * code and body, so it changes no state and shows nothing to the user.
 */
package com.meldetor.etommer.act;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;

class UserSettingCallback extends SecureAjaxCallback<String>{

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		LogUtil.logInfo("==userSetting===", status.getCode() + "  " + json);
	}
			UserSettingCallback(LocationUploadCallback owner) {
		this.owner = owner;
	}

	final LocationUploadCallback owner;
}
