// Stand-in for the PagerSlidingTabStrip library: a scrollable row of tabs (layout custom_tab), one per page
// title of a ViewPager's adapter; tapping a tab shows its page, and the current page's tab is highlighted.
package com.cn.pagersldingtab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetor.etommer.R;

public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabs;
	private ViewPager pager;
	private Integer textColor;
	private int textSize;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any page-change listener set on the pager earlier, while the library keeps
		// its own and passes changes on through setOnPageChangeListener on the strip.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		notifyDataSetChanged();
	}

	/** Builds the tabs again from the pager adapter's page titles. */
	public void notifyDataSetChanged() {
		tabs.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			final int position = i;
			TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, tabs, false);
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setOnClickListener(v -> pager.setCurrentItem(position));
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		style();
		select(pager.getCurrentItem());
	}

	public void setTextColorResource(int resId) {
		textColor = getResources().getColor(resId);
		style();
	}

	/** Text size in pixels. */
	public void setTextSize(int px) {
		textSize = px;
		style();
	}

	private void style() {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			if (textColor != null)
				tab.setTextColor(textColor);
			if (textSize > 0)
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
	}

	private void select(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// The current tab is marked only by selection and opacity, while the library draws an
			// indicator line under it.
			tabs.getChildAt(i).setSelected(i == position);
			tabs.getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
		}
		if (position < tabs.getChildCount())
			smoothScrollTo(tabs.getChildAt(position).getLeft(), 0);
	}
}
