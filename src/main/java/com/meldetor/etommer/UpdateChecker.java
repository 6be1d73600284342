/*
 * Checks for a newer app version. requestVersion posts a getVersionAndURL request with the member
 * id, session token, type and a signature. VersionResponseHandler calls showUpdateDialog when the
 * server reports a higher version code. Confirming starts a download; for a forced update (flag 1)
 * the dialog cannot be dismissed and cancel closes all activities.
 */
package com.meldetor.etommer;

import android.app.Activity;

import com.androidquery.AQuery;
import com.cn.yb.dialog.input.ConfirmDialog;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {

	public static void checkUpdate(Activity activity) {
		try {
			// A JSONException can only come from building the request body; it is printed and no
			// request is sent.
			requestVersion(activity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static void requestVersion(Activity activity) throws JSONException {
		AQuery aq = new AQuery(activity);
		String url = "https://www.mall.example/api.php";
		JSONObject  params = new JSONObject();
		JSONObject item = new JSONObject();
		int member_id=PersonInfoDb.loadInfo(activity).getUserId();
		
	
		item.put("member_id", member_id);
		item.put("access_token", SessionStore.token);
		item.put("type", "2");
		item.put("secret", ApiSigner.sign("getVersionAndURL-", member_id + "-", "2"));
		params.put("action", "getVersionAndURL");
		params.put("params", item);
		aq.post(url, params, String.class, new VersionResponseHandler(activity));
	}

	static void showUpdateDialog(Activity activity, String message, String versionUrl, int forceUpdate) {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setCancelable(forceUpdate != 1);
		dialog.setContent(message);
		dialog.setFirstButton(new ConfirmClickListener(activity, versionUrl), R.string.ensure, 0);
		dialog.setSecondButton(new CancelClickListener(forceUpdate), R.string.cancel, 0);
		dialog.show();
	}
}
