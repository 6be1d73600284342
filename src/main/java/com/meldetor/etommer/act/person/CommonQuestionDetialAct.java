/*
 * Renders one question as HTML in a web view and hides the title bar's menu area. The title bar
 * text comes from the launching intent's "title" extra and the HTML body from its "content" extra.
 */
package com.meldetor.etommer.act.person;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.custom_v.ScrollWebView;

/**
 * 常见问题详情界面
 *
 */
public class CommonQuestionDetialAct extends BaseActivity {

	AQuery query;
	String content;
	String title;
	ScrollWebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_activity);
		super.onCreate(savedInstanceState);
		webView=(ScrollWebView) findViewById(R.id.webview);
		// A plain WebViewClient keeps clicked links loading inside this view rather than handing
		// them to another app.
		webView.setWebViewClient(new WebViewClient());
		title = getIntent().getStringExtra("title");
		query=new AQuery(getActivity());
		query.id(R.id.txt_title).text(title);
		query.id(R.id.wraper_back).clicked(new CommonQuestionDetailCloseListener(this));
		((View) query.id(R.id.wrapper_menu).getView().getParent()).setVisibility(View.GONE);
		content = getIntent().getStringExtra("content");
		// The content extra is rendered as HTML text, not loaded as an address.
		webView.loadDataWithBaseURL("", content,"text/html", "utf-8", "");
	}
	
}
