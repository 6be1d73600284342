/*
 * A screen that both starts WeChat sign-in and receives WeChat's answers. onCreate registers the
 * app id, wires the login button, and passes the starting intent to handleIntent. onNewIntent does
 * the same for later intents, so a response that reaches an existing instance still ends in
 * onResp. onResp sorts answers by type. A share result reports the repost on success and closes
 * the screen. A successful auth stores its code in preferences and opens MainActivity. Any other
 * answer toasts a failure.
 */
package com.meldetor.etommer.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.Constants;
import com.meldetor.etommer.R;
import com.meldetor.etommer.act.MainActivity;
import com.meldetor.etommer.share.ShareHelper;
import com.meldetor.etommer.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;

/**
 * 微信登录: sends WeChat's auth request; WeChat answers by starting this activity again with the
 * response, whose code MainActivity signs in with. WeChat answers a share here too.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wxentry);
		// Created before handleIntent, which needs it, and before any click can reach sendAuth.
		api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
		api.registerApp(Constants.WX_APP_ID);
		findViewById(R.id.bt_login).setOnClickListener(new WXLoginClickListener(this));
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this newer intent from now on.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	void sendAuth() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "etommer";
		api.sendReq(req);
	}

	/**
	 * Requests coming from WeChat are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendMessageToWX.Resp) {
			// WeChat's answer to a share: on success the repost is reported, as ShareCallback does for the other platforms
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				try {
					ShareHelper.getInstance().reportRepaste(getActivity());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Closed after any share result, whether it succeeded or not.
			finish();
		} else if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
			SharedPreferences preferences = getSharedPreferences(Constants.PREFS_LOGIN, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(Constants.KEY_CODE, ((SendAuth.Resp) resp).code);
			// 新注册: MainActivity offers the invite-code dialog after signing in
			editor.putBoolean(Constants.KEY_REGISTRATION, true);
			// commit writes synchronously, so the code is stored before MainActivity starts.
			editor.commit();

			startActivity(new Intent(getActivity(), MainActivity.class));
			finish();
		} else {
			// Reached by a failed, cancelled or denied auth, and by any other response type.
			ToastUtil.show(getActivity(), "微信登录失败，请重试");
		}
	}
}
