/*
 * Three-page first-run guide. pageViews holds one image per page and GuidePagerAdapter serves them
 * to the ViewPager. GuidePageChangeListener redraws the dots and shows the login button on the
 * last page, and GuideButtonListener handles that button. These helpers read pageViews,
 * pointLayout and loginButton directly, so those fields must be set before the pager is used.
 */
package com.meldetor.etommer;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class GuideAct extends BaseActivity {

	ViewPager viewPager;
	LinearLayout pointLayout;
	Button loginButton;

	ArrayList<View> pageViews = new ArrayList<View>();

	private void initViews() {
		pointLayout = (LinearLayout) findViewById(R.id.warpper_pagenumPoint);
		loginButton = (Button) findViewById(R.id.bt_login);
		loginButton.setOnClickListener(new GuideButtonListener(this));

		ImageView imageView;
		imageView = new ImageView(getActivity());
		imageView.setBackgroundResource(R.drawable.guide_1);
		pageViews.add(imageView);

		imageView = new ImageView(getActivity());
		imageView.setBackgroundResource(R.drawable.guide_2);
		pageViews.add(imageView);

		imageView = new ImageView(getActivity());
		imageView.setBackgroundResource(R.drawable.guide_3);
		pageViews.add(imageView);

		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_guide);
		// The pager must be found before initViews, because initViews attaches the adapter and the
		// page listener to it.
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		initViews();
		int i = 0;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
		params.rightMargin = 25;
		// Initial dots, one per page with the first one highlighted; the count of 3 matches the
		// pages built in initViews.
		for (i = 0; i < 3; i++) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setImageResource(R.drawable.point_w);
			if (i == 0) {
				imageView.setImageResource(R.drawable.point_blue);
			}
			pointLayout.addView(imageView, params);
		}
	}
}
