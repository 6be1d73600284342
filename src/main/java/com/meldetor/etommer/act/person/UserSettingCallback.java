/*
 * Handles the userSetting reply for PersonInfoAct, dismissing the progress dialog first on every
 * path. On HTTP 200 with code 1 it clears editing, shows a fixed success toast and resets the
 * action-bar label to edit. Any other code toasts the server's "msg", and a non-200 status toasts
 * the network-failure string.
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

class UserSettingCallback extends SecureAjaxCallback<String>{
	
	final PersonInfoAct activity;

	UserSettingCallback(PersonInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		LogUtil.logInfo("==userSetting===", status.getCode()+"  "+json);
		activity.progressDialog.dismiss();
		if(status.getCode()==HttpStatus.SC_OK){
			try {
				JSONObject jsonObj=new JSONObject(json);
				if(jsonObj.getInt("code")==1){
					activity.editing=false;
					ToastUtil.show(activity.getActivity(), "修改信息成功");
					activity.query.id(R.id.txt_actionbar_r).text(R.string.edit);
				}else{
					ToastUtil.show(activity.getActivity(), jsonObj.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			ToastUtil.show(activity.getActivity(), R.string.loadstr_netfalse);
		}
	}
}
