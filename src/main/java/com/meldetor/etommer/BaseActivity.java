/*
 * Base for the app's activities. On create it registers itself with ActivityStack and, if a
 * wraper_back view is found, makes that view finish the activity; on destroy it unregisters. Both
 * setTitle overloads also copy the title into the txt_title view when it exists, then pass it on
 * to the framework.
 */
package com.meldetor.etommer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.meldetor.etommer.util.ActivityStack;

public class BaseActivity extends FragmentActivity {

	private void init() {
		View btnBack = this.findViewById(R.id.wraper_back);
		if (null != btnBack) {
			btnBack.setOnClickListener(new BackClickListener(this));
		}
	}

	public BaseActivity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this.getActivity());
		init();
	}

	@Override
	protected void onDestroy() {
		ActivityStack.removeActivity(this.getActivity());
		super.onDestroy();
	}

	@Override
	public void setTitle(int titleId) {
		TextView txtTitle = (TextView) this.findViewById(R.id.txt_title);
		if (null != txtTitle) {
			txtTitle.setText(titleId);
		}
		super.setTitle(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		TextView txtTitle = (TextView) this.findViewById(R.id.txt_title);
		if (null != txtTitle) {
			txtTitle.setText(title);
		}
		super.setTitle(title);
	}
}
