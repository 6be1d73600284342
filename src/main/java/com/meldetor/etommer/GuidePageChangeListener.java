/*
 * Keeps the guide's page dots and login button in step with the selected page.
 */
package com.meldetor.etommer;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideAct guide;

	GuidePageChangeListener(GuideAct guide) {
		this.guide = guide;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		int i = 0;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
		params.rightMargin = 25;
		// The dots are rebuilt from scratch on every selection, with the same 25 px size and
		// margin as in GuideAct; the dot whose index equals position is blue.
		guide.pointLayout.removeAllViews();
		for (i = 0; i < 3; i++) {
			ImageView imageView = new ImageView(guide.getActivity());
			imageView.setImageResource(R.drawable.point_w);
			if (position == i) {
				imageView.setImageResource(R.drawable.point_blue);
			}
			guide.pointLayout.addView(imageView, params);
		}

		// Page 2 is the last of the three pages and the only one that shows the login button.
		if (position == 2) {
			guide.loginButton.setVisibility(View.VISIBLE);
		} else {
			guide.loginButton.setVisibility(View.GONE);
		}
	}
}
