/*
 * Shows server news in a web view with a horizontal title menu that starts hidden above the view
 * and is pulled into sight by scrolling. onCreate wires the views. Then loadData posts a signed
 * getNews request, and NewsCallback turns the reply into menu buttons and page content. The retry
 * prompt calls loadData again.
 */
package com.meldetor.etommer.act.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;

import com.androidquery.AQuery;
import com.cn.yb.dialog.loadingwraper.LoadingRelativeLayout;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.R;
import com.meldetor.etommer.custom_v.ScrollWebView;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;
import com.meldetor.etommer.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAct extends BaseActivity {
	ScrollWebView webView;
	LoadingRelativeLayout loadWrapper;
	HorizontalScrollView menuView;
	List<NewsItem> listDatas = new ArrayList<NewsItem>();
	AQuery mAq;
	/**
	 * Menu height in pixels (50dp); scrolling the menu's parent down by this much hides the menu.
	 */
	int menuViewScrolledDis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_activity);
		super.onCreate(savedInstanceState);
		menuViewScrolledDis = DisplayUtil.dpToPx(getActivity(), 50.0F);
		webView = (ScrollWebView) findViewById(R.id.webview);
		webView.setWebViewClient(new WebViewClient());
		menuView = (HorizontalScrollView) findViewById(R.id.wrapper_menu);
		loadWrapper = (LoadingRelativeLayout) findViewById(R.id.loading_wraper);
		((View) menuView.getParent()).scrollTo(0, menuViewScrolledDis);
		webView.setScrolledListener(new ActivityScrollListener(this));
		mAq = new AQuery(getActivity());
		mAq.id(R.id.wraper_back).clicked(new BackClickListener(this));
		try {
			loadData();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void loadData() throws JSONException {
		// Every call, retries included, shows the loading state again; NewsCallback hides it when
		// the reply arrives.
		loadWrapper.showLoading(R.string.loadstr_loading);
		JSONObject json = new JSONObject();
		JSONObject param = new JSONObject();
		int userId = PersonInfoDb.loadInfo(getActivity()).getUserId();
		param.put("member_id", userId);
        param.put("access_token", SessionStore.token);
		param.put("type", "2");
		String secret = ApiSigner.sign("getNews-", userId + "-" + "2");
		param.put("secret", secret);
		json.put("action", "getNews");
		json.put("params", param);
		mAq.post("https://www.shop.example/api.php", json, String.class, new NewsCallback(this));
	}
}
