/*
 * Moves the pager to the page after the one this listener was built for, whichever page is showing
 * now.
 */
package com.meldetor.etommer.act.vote;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
	final VoteDetailAct act;
	final int page;

	NextPageClickListener(VoteDetailAct act, int page) {
		this.act = act;
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		act.viewPager.setCurrentItem(page + 1);
	}
}
