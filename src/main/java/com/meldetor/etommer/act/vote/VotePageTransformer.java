/*
 * ViewPager calls transformPage for each attached page with its offset from the current one: 0 is
 * centred, -1 is one width to the left, 1 is one width to the right.
 */
package com.meldetor.etommer.act.vote;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Depth: the leaving page slides off while the coming page grows from 3/4 size and fades in from
 * behind it.
 */
class VotePageTransformer implements ViewPager.PageTransformer {
	final VoteDetailAct act;

	VotePageTransformer(VoteDetailAct act) {
		this.act = act;
	}

	@Override
	public void transformPage(View page, float position) {
		// Pages more than one width away are made invisible.
		if (position < -1 || position > 1) {
			page.setAlpha(0);
		} else if (position <= 0) {
			// The current page and the leaving page (position -1 to 0) are reset to plain, so they
			// slide normally.
			page.setAlpha(1);
			page.setTranslationX(0);
			page.setScaleX(1);
			page.setScaleY(1);
		} else {
			page.setAlpha(1 - position);
			// Cancels the pager's own slide, so the page stays in place behind the leaving one.
			page.setTranslationX(page.getWidth() * -position);
			// The scale runs from 1 at position 0 to 0.75 at position 1; at 0.5 it is 0.75 + 0.125
			// = 0.875.
			float scale = 0.75f + 0.25f * (1 - position);
			page.setScaleX(scale);
			page.setScaleY(scale);
		}
	}
}
