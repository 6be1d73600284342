/*
 * Receives the server's reply to the repaste report and logs its status code and body.
 */
package com.meldetor.etommer.share;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class RepasteCallback extends SecureAjaxCallback<String> {

	final ShareHelper shareHelper;

	RepasteCallback(ShareHelper helper) {
		super();
		shareHelper = helper;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {

		LogUtil.logInfo("==repasteTask===", status.getCode() + "  " + json);
		// Only an HTTP 200 reply is parsed. A body that is not JSON, or has no integer "code",
		// raises JSONException, which is printed and swallowed.
		if (status.getCode() == HttpStatus.SC_OK) {
			try {
				JSONObject jo = new JSONObject(json);
				int code = jo.getInt("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
