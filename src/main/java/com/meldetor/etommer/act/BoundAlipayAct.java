/*
 * Screen for binding an account: onCreate fills in the account and name from intent extras when
 * they exist, and the submit button's onClick builds a signed bindAccount request. AQuery posts
 * that request, and BindAccountCallback handles the reply. The member id comes from the info that
 * PersonInfoDb stores, and the token comes from SessionStore. The loading dialog is shown before
 * the request is built, and nothing in this class dismisses it.
 */
package com.meldetor.etommer.act;

import android.os.Bundle;
import android.view.View;

import com.androidquery.AQuery;
import com.cn.yb.dialog.sportdialog.SportDialog;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝绑定. Opened by AlipayBindClickListener, with "account" and "name" extras when an account
 * is already bound; BindAccountCallback returns both with RESULT_OK.
 */
public class BoundAlipayAct extends BaseActivity implements View.OnClickListener {

	AQuery query;
	SportDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bound_alipay);
		query = new AQuery(getActivity());
		loadingDialog = new SportDialog(getActivity());
		query.id(R.id.txt_title).text("绑定支付宝");
		query.id(R.id.wraper_back).clicked(new BoundAlipayCloseListener(this));
		// The presence of the account extra alone decides whether both fields are filled in;
		// without it the form starts empty.
		if (getIntent().getStringExtra("account") != null) {
			query.id(R.id.edt_alipay_acount).text(getIntent().getStringExtra("account"));
			query.id(R.id.edt_alipay_name).text(getIntent().getStringExtra("name"));
		}
		query.id(R.id.bt_submit).clicked(this);
	}

	/**
	 * 绑定支付宝账号
	 */
	private void bindAccount() throws JSONException {
		// Shown before the fields are read or the JSON is built; this method never dismisses it.
		loadingDialog.show();
		String account = query.id(R.id.edt_alipay_acount).getText().toString();
		String name = query.id(R.id.edt_alipay_name).getText().toString();
		JSONObject params = new JSONObject();
		JSONObject json = new JSONObject();
		// The member id comes from the stored info, not from the intent.
		int user_id = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", user_id);
		params.put("access_token", SessionStore.token);
		params.put("alipay_account", account);
		params.put("alipay_name", name);
		params.put("type", "2");
		// Signed by key order: alipay_account, alipay_name, member_id, type.
		params.put("secret", ApiSigner.sign("bindAccount-", account + "-", name + "-", user_id + "-", "2"));
		// The action name is also the first segment of the signature above, so a change to one
		// needs the same change to the other.
		json.put("action", "bindAccount");
		json.put("params", params);
		query.post("https://www.service.example/api.php", json, String.class, new BindAccountCallback(this));
	}

	@Override
	public void onClick(View v) {
		// A JSONException is only printed.
		try {
			bindAccount();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
