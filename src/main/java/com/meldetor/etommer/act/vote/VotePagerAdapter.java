/*
 * Supplies VoteDetailAct's ViewPager with one page per entry in act.questions. Each page view is
 * built by QuestionPage from its position and dropped from the container when the pager discards
 * it.
 */
package com.meldetor.etommer.act.vote;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * One QuestionPage per question; a page is built again from its bean when it comes back.
 */
class VotePagerAdapter extends PagerAdapter {
	final VoteDetailAct act;

	VotePagerAdapter(VoteDetailAct act) {
		this.act = act;
	}

	@Override
	public int getCount() {
		// The count follows act.questions; after that list changes the pager must be told through
		// notifyDataSetChanged.
		return act.questions.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new QuestionPage is built every time; only its view is kept, and the view serves as
		// the page's key.
		View page = new QuestionPage(act, position).view;
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key is the view itself, so matching is by identity.
		return view == object;
	}
}
