/*
 * Keeps VoteDetailAct in step with its pager. On each selected page it records the index in
 * pageIndex and then asks showPage to display that page. Scroll progress and scroll state are
 * ignored.
 */
package com.meldetor.etommer.act.vote;

import android.support.v4.view.ViewPager;

class VotePageChangeListener implements ViewPager.OnPageChangeListener {
	final VoteDetailAct act;

	VotePageChangeListener(VoteDetailAct act) {
		this.act = act;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		act.pageIndex = position;
		act.showPage(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
