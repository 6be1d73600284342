// Stand-in for the WeChat SDK's WXAPIFactory and its IWXAPI. No WeChat is reached. A sign-in request
// (SendAuth.Req) is answered at once the way WeChat answers it: the app's <package>.wxapi.WXEntryActivity
// is started with the answer (ERR_OK and a fresh code, or ERR_AUTH_DENIED while authRefused is set), and
// handleIntent hands it to the handler as a SendAuth.Resp. A share (SendMessageToWX.Req) goes through only
// when WeChat is installed, and is answered the same way: WXEntryActivity started with ERR_OK, handed on as a
// SendMessageToWX.Resp.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class WXAPIFactory {

	/** For tests: while true, sign-in requests are refused (ERR_AUTH_DENIED). */
	public static boolean authRefused;

	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
	private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";
	private static final String EXTRA_SHARE = "_wxapi_sendmessagetowx_resp";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		// appId and checkSignature are ignored, while the real SDK keeps the app id and can check
		// WeChat's signature.
		return new Api(context);
	}

	private static class Api implements IWXAPI {

		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			// Always true with no check, while the real call reports whether registering with
			// WeChat worked.
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			try {
				context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		public boolean sendReq(BaseReq req) {
			boolean share = req instanceof SendMessageToWX.Req;
			if (share && !isWXAppInstalled())
				return false;
			// A sign-in request is answered here even when WeChat is missing, while the real SDK
			// cannot send any request without WeChat and returns false.
			if (!share && !(req instanceof SendAuth.Req))
				return isWXAppInstalled();
			String pkg = context.getPackageName();
			Intent answer = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
			if (share) {
				answer.putExtra(EXTRA_SHARE, true).putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			} else {
				answer.putExtra(EXTRA_ERR_CODE, authRefused ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK);
				if (!authRefused)
					answer.putExtra(EXTRA_CODE, "wx" + UUID.randomUUID().toString().replace("-", ""));
				answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
			}
			answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (!(context instanceof Activity))
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(answer);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE))
				return false;
			if (intent.getBooleanExtra(EXTRA_SHARE, false)) {
				SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
				handler.onResp(resp);
				return true;
			}
			SendAuth.Resp resp = new SendAuth.Resp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_AUTH_DENIED);
			resp.code = intent.getStringExtra(EXTRA_CODE);
			resp.state = intent.getStringExtra(EXTRA_STATE);
			handler.onResp(resp);
			return true;
		}
	}
}
