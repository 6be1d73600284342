/*
 * Shows one news item when its menu button is clicked, setting the title bar text and loading the
 * item's HTML into the activity's web view.
 */
package com.meldetor.etommer.act.activity;

import android.view.View;

import com.meldetor.etommer.R;

class NewsItemClickListener implements View.OnClickListener {
	final NewsCallback owner;
	private final String content;
	private final String title;

	NewsItemClickListener(NewsCallback owner, String title, String content) {
		this.owner = owner;
		this.title = title;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		owner.activity.mAq.id(R.id.txt_title).text(title);
		owner.activity.webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
	}
}
