/*
 * Hides pages beyond one page away and tilts nearer ones about their bottom centre.
 */
package com.meldetor.etommer.act.vote;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cards: each page turns about its bottom centre as it slides, up to 20 degrees at the edge.
 */
class CardPageTransformer implements ViewPager.PageTransformer {
	final VoteDetailAct act;

	CardPageTransformer(VoteDetailAct act) {
		this.act = act;
	}

	@Override
	public void transformPage(View page, float position) {
		// Position -0.5, half a page to the left, gives -10 degrees; positions past ±1 are made
		// fully transparent rather than rotated.
		if (position < -1 || position > 1) {
			page.setAlpha(0);
		} else {
			// Alpha is set back to 1 because a page hidden while far away comes back into range
			// later.
			page.setAlpha(1);
			page.setPivotX(page.getWidth() * 0.5f);
			page.setPivotY(page.getHeight());
			page.setRotation(20 * position);
		}
	}
}
