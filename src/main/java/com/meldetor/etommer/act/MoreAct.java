/*
 * Screen that shows the act_more layout and closes when its back area is clicked.
 */
package com.meldetor.etommer.act;

import android.os.Bundle;

import com.androidquery.AQuery;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.R;

public class MoreAct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_more);
		// query must exist before setupBackButton, which looks up the back view through it.
		query = new AQuery(getActivity());
		setupBackButton();
	}

	private void setupBackButton() {
		query.id(R.id.wraper_back).clicked(new MoreBackClickListener(this));
	}

	AQuery query;
}
