package com.meldetor.etommer.act;

import android.support.v4.app.Fragment;

import com.meldetor.etommer.bean.MyPersonelInfo;

/**
 * Base of the three tabs MainActivity switches between.
 */
public class TabFragment extends Fragment {

	/**
	 * Called when another tab is shown in place of this one.
	 */
	public void onPageLeave() {
	}

	/**
	 * Called when this tab is shown.
	 */
	public void onRefresh() {
	}

	/**
	 * Called with the member's info each time MainActivity refreshes it.
	 */
	public void onPersonelInfo(MyPersonelInfo info) {
	}
}
