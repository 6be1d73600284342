/*
 * Handles the userInfo reply for PersonInfoAct. It hides the loading indicator first. On HTTP 200
 * with code 1 it parses the "result" value into personInfo with Gson and refreshes the adapter,
 * and on code 0 it shows a no-data message. Any other HTTP status offers a retry that reloads.
 */
package com.meldetor.etommer.act.person;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.google.gson.Gson;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends SecureAjaxCallback<String>{
	
	final PersonInfoAct activity;

	UserInfoCallback(PersonInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String json, AjaxStatus status) {
		LogUtil.logInfo("==userInfo===", status.getCode()+"  "+json);
		// Hidden before any branch, so a reply code other than 0 or 1, or JSON that fails to
		// parse, leaves the area with no message.
		activity.loadingLayout.hideLoading();
		if(status.getCode()==HttpStatus.SC_OK){
			try {
				JSONObject jsonObj=new JSONObject(json);
				if(jsonObj.getInt("code")==1){
					Gson gson=new Gson();
					activity.personInfo=gson.fromJson(jsonObj.getString("result"), PersonInfoDetialBean.class);
					activity.adapter.setDetail(activity.personInfo);
				}else if(jsonObj.getInt("code")==0){
					activity.loadingLayout.showMessage(R.string.loadstr_nodata);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			// RetryClickListener keeps this callback so it can reach the activity for the reload.
			activity.loadingLayout.showRetry(0,R.string.loadstr_netfalse, new RetryClickListener(this));
		}
	}
}
