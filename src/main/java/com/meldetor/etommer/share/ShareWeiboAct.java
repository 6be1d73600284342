/*
 * Lets the user add a comment before a Weibo share. It shows the image and text being shared, and
 * on confirm returns the comment to ShareActivity as the "data" extra with RESULT_OK.
 */
package com.meldetor.etommer.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.androidquery.AQuery;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.R;

public class ShareWeiboAct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_share2weibo);
		query = new AQuery(getActivity());
		initViews();
	}

	AQuery query;

	private void initViews() {
		query.id(R.id.img_icon).image(getIntent().getStringExtra("bitmapUrl"), false, true);
		query.id(R.id.txt_des).text(getIntent().getStringExtra("content"));
		query.id(R.id.wraper_back).clicked(new BackClickListener(this));
	}

	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.bt_ensure:
			// ShareActivity puts whatever is typed here in front of the shared content.
			String data = query.id(R.id.edt_edt).getText().toString();
			// separate the user's comment from the shared content
			if (data != null && !data.equals("")) {
				data += "\n\n";
			}
			// An empty comment is returned as an empty string, which leaves the shared content
			// unchanged.
			Intent i = new Intent();
			i.putExtra("data", data);
			setResult(RESULT_OK, i);
			finish();
			break;
		}
	}
}
