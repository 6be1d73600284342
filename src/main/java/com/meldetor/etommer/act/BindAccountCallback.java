/*
 * Handles the server reply to the Alipay binding request made from BoundAlipayAct. The loading
 * dialog is closed first. On HTTP 200 with JSON code 1, the account and name typed into the form
 * go back to the caller as an RESULT_OK intent and the screen finishes. Any other code shows the
 * server's "msg" as a toast. A non-200 status shows the network-failure string.
 */
package com.meldetor.etommer.act;

import android.app.Activity;
import android.content.Intent;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.meldetor.etommer.util.ToastUtil;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class BindAccountCallback extends SecureAjaxCallback<String>{

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		LogUtil.logInfo("==bindAccount===", status.getCode() + "  " + json);
		// This runs before any branch, so the loading dialog closes on success, server error,
		// network failure and unparsable JSON alike.
		activity.loadingDialog.dismiss();
		if (status.getCode() == HttpStatus.SC_OK) {
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(json);
				if (jsonObj.getInt("code") == 1) {
					ToastUtil.show(activity.getActivity(), "支付宝绑定成功");
					Intent resultInfo = new Intent();
					// The values are read from the edit texts when the reply arrives, so the
					// caller gets whatever the fields hold at that moment.
					resultInfo.putExtra("account", activity.query.id(R.id.edt_alipay_acount).getText().toString());
					resultInfo.putExtra("name", activity.query.id(R.id.edt_alipay_name).getText().toString());
					activity.setResult(Activity.RESULT_OK, resultInfo);
					activity.finish();

				} else {
					ToastUtil.show(activity.getActivity(), jsonObj.getString("msg"));
				}
			} catch (JSONException e) {
				// A body that is not valid JSON is only logged. The user sees no toast and the
				// screen stays open.
				e.printStackTrace();
			}
		} else {
			ToastUtil.show(activity.getActivity(), R.string.loadstr_netfalse);
		}	}
			BindAccountCallback(BoundAlipayAct activity) {
		this.activity = activity;
	}

	final BoundAlipayAct activity;
}
