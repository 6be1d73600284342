/*
 * Configures Frontia's social share and opens ShareActivity, and later reports a completed repaste
 * to the server. shareLink and shareRepaste both set the parent view, the context and the platform
 * client ids before launching the screen. Only shareRepaste also passes an image url and a
 * platform list. Each call records on the single shared instance whether this share is a repaste
 * and which one. reportRepaste, called from ShareCallback on success, reads that state, so it
 * always reflects the most recent of the two calls.
 */
package com.meldetor.etommer.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.androidquery.AQuery;
import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.meldetor.etommer.bean.MyPersonelInfo;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHelper {

	/**
	 * Created on the first getInstance call, and every later call returns the same object. This
	 * keeps the repaste fields set when a share starts still available when its callback reports.
	 */
	private static ShareHelper instance;

	/**
	 * True only after shareRepaste. shareLink resets it, so a plain link share never reaches the
	 * report.
	 */
	private boolean repasteMode = false;
	private int repasteId;

	public static ShareHelper getInstance() {
		if (instance == null) instance = new ShareHelper();
		return instance;
	}

	public void shareLink(Activity activity, String title, String content, String link) {
		repasteMode = false;

		// Set on each call so that Frontia works with the activity that is starting this share.
		Frontia.getSocialShare().setParentView(activity.getWindow().getDecorView());
		Frontia.getSocialShare().setContext(activity);
		Frontia.getSocialShare()
				.setClientId(FrontiaAuthorization.MediaType.SINAWEIBO.toString(), "YOUR_SINA_WEIBO_APP_KEY");
		Frontia.getSocialShare()
				.setClientId(FrontiaAuthorization.MediaType.QZONE.toString(), "YOUR_QQ_APP_ID");
		Frontia.getSocialShare()
				.setClientId(FrontiaAuthorization.MediaType.QQFRIEND.toString(), "YOUR_QQ_APP_ID");
		Frontia.getSocialShare().setClientName(FrontiaAuthorization.MediaType.QQFRIEND.toString(), title);
		Frontia.getSocialShare()
				.setClientId(FrontiaAuthorization.MediaType.WEIXIN.toString(), "YOUR_WEIXIN_CLIENT_ID");

		// No bitmapUrl or platform_ids extra is sent, so ShareActivity shows all platform buttons.
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("link", link);
		activity.startActivity(intent);
	}

	public void shareRepaste(Activity activity, String title, String content, String link, String bitmapUrl,
			int repasteId, String ids[]) {
		repasteMode = true;
		this.repasteId = repasteId;

		Frontia.getSocialShare().setParentView(activity.getWindow().getDecorView());
		Frontia.getSocialShare().setContext(activity);
		Frontia.getSocialShare()
				.setClientId(FrontiaAuthorization.MediaType.SINAWEIBO.toString(), "YOUR_SINA_WEIBO_APP_KEY");
		Frontia.getSocialShare()
				.setClientId(FrontiaAuthorization.MediaType.QZONE.toString(), "YOUR_QQ_APP_ID");
		Frontia.getSocialShare()
				.setClientId(FrontiaAuthorization.MediaType.QQFRIEND.toString(), "YOUR_QQ_APP_ID");
		Frontia.getSocialShare().setClientName(FrontiaAuthorization.MediaType.QQFRIEND.toString(), title);
		Frontia.getSocialShare()
				.setClientId(FrontiaAuthorization.MediaType.WEIXIN.toString(), "YOUR_WEIXIN_CLIENT_ID");

		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("link", link);
		intent.putExtra("bitmapUrl", bitmapUrl);
		intent.putExtra("platform_ids", ids);
		activity.startActivity(intent);
	}

	/**
	 * Does nothing unless the last share came from shareRepaste and a member is stored. The body is
	 * {"action":"repasteTask","params":{member_id, repaste_id, access_token, type, secret}}.
	 */
	public void reportRepaste(Context context) throws JSONException {
		if (repasteMode) {
			JSONObject jo = new JSONObject();
			JSONObject paramsJo = new JSONObject();

			MyPersonelInfo info = PersonInfoDb.loadInfo(context);
			// With no stored member there is no one to credit, so nothing is reported.
			if (info == null)
				return;
			int memberId = info.getUserId();

			paramsJo.put("member_id", memberId);
			paramsJo.put("repaste_id", repasteId);
			paramsJo.put("access_token", SessionStore.token);
			paramsJo.put("type", "2");
            // The secret is signed from the action name, the member and repaste ids, and the type.
            // For member 42 and repaste 7, the middle part is "42-7-".
            paramsJo.put("secret", ApiSigner.sign("repasteTask-", String.valueOf(memberId) + "-" + repasteId + "-", "2"));

			jo.put("action", "repasteTask");
			jo.put("params", paramsJo);

			AQuery aq = new AQuery(context);
			// AQuery runs the request asynchronously, so this method returns before the reply
			// arrives. The reply is handled by RepasteCallback.
			aq.post("https://www.shop.example/api.php", jo, String.class, new RepasteCallback(this));
		}
	}

}
