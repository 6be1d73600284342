/*
 * Handles the login reply for MainActivity. On code 1 it fills the activity's profile from
 * result.data, creating the profile if needed, and stores the access token in SessionStore. It
 * then refreshes the profile display, uploads the push registration id, checks for updates, shows
 * the registration dialog and uploads the location. Code 0 opens WXEntryActivity and finishes
 * MainActivity. Other codes and non-200 statuses do nothing.
 */
package com.meldetor.etommer.act;

import android.content.Intent;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.UpdateChecker;
import com.meldetor.etommer.bean.MyPersonelInfo;
import com.meldetor.etommer.storage.SessionStore;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.reciever.JpushReciever;
import com.meldetor.etommer.util.LogUtil;
import com.meldetor.etommer.wxapi.WXEntryActivity;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends SecureAjaxCallback<String>{

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		// the response body carries the access token, so only the status is logged
		LogUtil.logInfo("==login===", String.valueOf(status.getCode()));
		if (status.getCode() == HttpStatus.SC_OK) {
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(json);
				if (jsonObj.getInt("code") == 1) {
					if (activity.personelInfo == null) {
						activity.personelInfo = new MyPersonelInfo();
					}
					JSONObject jsonResult = jsonObj.getJSONObject("result").getJSONObject("data");

					// optString returns "" when "avatar" is missing, so the replace on the next
					// line never sees null.
					activity.personelInfo.setAvatar(jsonResult.optString("avatar"));
					activity.personelInfo.setAvatar(activity.personelInfo.getAvatar().replace("https:", "http:"));
					// getInt, getString and getBoolean throw if a key is missing. That jumps to
					// the catch with the profile only partly updated, and none of the steps after
					// it run.
					activity.personelInfo.setUserId(jsonResult.getInt("id"));
					activity.personelInfo.setNickname(jsonResult.getString("nickname"));
					activity.personelInfo.setSurplus(jsonResult.getInt("surplus"));
					activity.personelInfo.setProvince(jsonResult.getString("province"));
					activity.personelInfo.setCity(jsonResult.getString("city"));
					activity.personelInfo.setSignin(jsonResult.getInt("signin"));
					activity.personelInfo.setUid(jsonResult.getString("uid"));
					// optInt makes a missing sex 0, which PersonelTabFragment shows with the sex_g
					// icon.
					activity.personelInfo.setSex(jsonResult.optInt("sex"));
					activity.personelInfo.setAllow_enter_sharecode(jsonResult.getBoolean("allow_enter_sharecode"));
					// The token is stored before the follow-up calls. MainTabCheckedListener
					// refuses to switch tabs while it is null, and LocationUploadCallback sends
					// it.
					SessionStore.token = jsonResult.getString("access_token");

					// 更新信息显示----------
					activity.refreshPersonelInfo(true);
					// 注册消息接收
					JpushReciever.uploadRegistrationId(activity.getActivity());
					// 检测版本更新
					UpdateChecker.checkUpdate(activity.getActivity());
					activity.showRegistrationDialog();
					activity.uploadLocation();

				} else if (jsonObj.getInt("code") == 0) {
					// For code 0, MainActivity is closed and WXEntryActivity is started in its
					// place.
					Intent intent = new Intent(activity.getActivity(), WXEntryActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}}
			catch (JSONException e) {
				e.printStackTrace();
			}

		}	}
LoginCallback(MainActivity activity) {
	this.activity = activity;
}


final MainActivity activity;
}
