/*
 * Shows a repost task's page in a web view and offers a share button. onCreate reads the BBsBean
 * extra put there by BbsItemClickListener. It then calls initViews, which loads the bean's url and
 * wires ShareClickListener. The web view is destroyed together with the activity.
 */
package com.meldetor.etommer.act.bbs;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.androidquery.AQuery;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.R;

public class BBsDetialAct extends BaseActivity{
	BBsBean bean;
	
	AQuery query;
	WebView webView;

	private void initViews() {
		setTitle(R.string.detial);
		query.id(R.id.wapper_bt).clicked(new ShareClickListener(this));
		webView = (WebView) findViewById(R.id.webv_content);
		// JavaScript and automatic window opening are enabled for the loaded task page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setLoadWithOverviewMode(true);// 属性缩放适屏幕
		webView.getSettings().setUseWideViewPort(true);
		webView.setVisibility(View.VISIBLE);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(bean.getUrl());
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.bbs_detial);
		super.onCreate(savedInstanceState);
		query = new AQuery(getActivity());
		// Must run before initViews, which reads bean for the page url and ShareClickListener
		// later reads it too.
		bean = (BBsBean) getIntent().getSerializableExtra("BBsBean");
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}
