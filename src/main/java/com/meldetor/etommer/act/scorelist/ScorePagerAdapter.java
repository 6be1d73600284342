/*
 * Feeds the score list pager one page whose tab title follows the activity's scoreType. titles
 * always has one entry, so getCount returns 1 and getItem only asks the activity's fragments list
 * for index 0.
 */
package com.meldetor.etommer.act.scorelist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meldetor.etommer.R;

public class ScorePagerAdapter extends FragmentPagerAdapter {
	private final String[] titles ;
	final ScoreListAct activity;
	
	public ScorePagerAdapter(ScoreListAct activity,FragmentManager fm) {
		super(fm);
		this.activity=activity;
		titles = new String[] { activity.getString(activity.scoreType == 0 ? R.string.my_score_record : R.string.my_apply_record)};
		
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}
}
