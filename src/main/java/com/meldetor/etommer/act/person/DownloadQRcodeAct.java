/*
 * Invite screen built on TemplateActivity, which takes its layout from getLayoutId. onCreate posts
 * a signed invite request for the current user, and DownloadQRcodeInviteCallback handles the
 * reply. It then attaches the share wrapper to DownloadQRcodeShareListener and the back wrapper to
 * DownloadQRcodeRefreshListener. All three of these receive this activity.
 */
package com.meldetor.etommer.act.person;

import android.os.Bundle;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.coordinate.TemplateActivity;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载二维码界面
 *
 */
public class DownloadQRcodeAct extends TemplateActivity {
        
	AQuery query;
	String inviteUrl;
	String inviteCode;
	
	@Override
	protected int getLayoutId() {
		return R.layout.act_download_qrcode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		query=new AQuery(getActivity());
		
		try {
			// A JSONException is only logged; the click listeners below are attached either way.
			requestInvite();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		query.id(R.id.wrapper_zhuanfa).clicked(new DownloadQRcodeShareListener(this));
		query.id(R.id.wraper_back).clicked(new DownloadQRcodeRefreshListener(this));

	}
	
	private void requestInvite() throws JSONException{
		JSONObject request=new JSONObject();
		JSONObject params=new JSONObject();
		int userId = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("invite_member_id", userId);
		params.put("access_token", SessionStore.token);
		// Unlike the list screens, the whole string is signed as one piece: for user 42 it is
		// "invite-42".
		params.put("secret", ApiSigner.sign("invite-"+userId));
		request.put("action", "invite");
		request.put("params", params);
		AQuery query=new AQuery(getActivity());
		query.post("https://www.shop.example/api.php", request, String.class, new DownloadQRcodeInviteCallback(this));
	}
}
