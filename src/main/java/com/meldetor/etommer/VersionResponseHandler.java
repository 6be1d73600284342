/*
 * Handles the version check response. Only an HTTP 200 body with code 1 is used, and its result
 * array is read as [new version code, download URL, force flag, message]. A dialog appears only
 * when the server's code is higher than the installed one, e.g. 12 against 11. Equal or lower
 * codes, other statuses and malformed JSON do nothing beyond logging.
 */
package com.meldetor.etommer;

import android.app.Activity;
import android.util.Log;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.ActivityUtil;
import com.meldetor.etommer.util.LogUtil;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VersionResponseHandler extends SecureAjaxCallback<String> {

		private final Activity activity;
		VersionResponseHandler(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void callback(String url, String json, AjaxStatus status) {
			if (status.getCode() == HttpStatus.SC_OK) {
				LogUtil.logInfo("==getVersionAndURL===", json);
				try {
					JSONObject jObject = new JSONObject(json);
					int code = jObject.getInt("code");
					if (code == 1) {
						JSONArray result = jObject.getJSONArray("result");
						int VersionCodeNew = result.getInt(0);
                        Log.e("========", VersionCodeNew+"  "+ActivityUtil.getVersionCode(activity));
						if(VersionCodeNew>ActivityUtil.getVersionCode(activity)){
							UpdateChecker.showUpdateDialog(activity, result.getString(3), result.getString(1), result.getInt(2));
						}
						}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
