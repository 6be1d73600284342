/*
 * Handles the reply to the registration-ID upload by logging the HTTP status code and raw body;
 * nothing is stored or retried.
 */
package com.meldetor.etommer.reciever;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;

class RegistrationCallback extends SecureAjaxCallback<String> {

	@Override
	public void callback(String url, String json, AjaxStatus status) {

		LogUtil.logInfo("==getRegistrationId===", status.getCode() + "  " + json);
	}
}
