/*
 * Pager adapter over the guide's prebuilt pageViews. Each page adds its stored view to the pager
 * and returns that view as its key. So isViewFromObject is an identity check, and destroyItem
 * removes the view at the same index.
 */
package com.meldetor.etommer;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {

	final GuideAct guide;
	GuidePagerAdapter(GuideAct guide) {
		this.guide = guide;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(guide.pageViews.get(position));
	}

	@Override
	public int getCount() {
		return guide.pageViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(guide.pageViews.get(position));
		return guide.pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
