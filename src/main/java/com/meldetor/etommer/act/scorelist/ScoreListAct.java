/*
 * Shows either a score log or a withdraw-record list, chosen by the ScoreType intent extra, in a
 * single-tab pager. onCreate reads the extra before building the views, because the title and the
 * pager's tab title both depend on scoreType. It then adds the one list fragment that the pager
 * adapter hands out by position.
 */
package com.meldetor.etommer.act.scorelist;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.androidquery.AQuery;
import com.cn.pagersldingtab.PagerSlidingTabStrip;
import com.meldetor.etommer.R;
import com.meldetor.etommer.coordinate.TemplateActivity;
import com.meldetor.etommer.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ScoreListAct extends TemplateActivity{

	/**
	 * Read by index in ScorePagerAdapter.getItem; it must hold one fragment per tab title before
	 * the pager asks for a page.
	 */
	List<ScoreListFragment> fragments = new ArrayList<ScoreListFragment>();
	
	
	AQuery aQuery;

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	int scoreType = 0;

	private void initViews() {
		if (scoreType == 0) {
			aQuery.id(R.id.txt_title).text(R.string.my_score_record);
		} else {
			aQuery.id(R.id.txt_title).text(R.string.my_apply_record);
		}
		aQuery.id(R.id.wraper_back).clicked(new BackClickListener(this));
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.main_tabs);
		viewPager = ((ViewPager) findViewById(R.id.main_viewpager));
		viewPager.setAdapter(new ScorePagerAdapter(this,
				getSupportFragmentManager()));
		tabStrip.setViewPager(viewPager);
		tabStrip.notifyDataSetChanged();
		tabStrip.setTextColorResource(R.color.white);
		tabStrip.setTextSize(DisplayUtil.dpToPx(getActivity(), 12));

	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_scorelist;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aQuery = new AQuery(this.getActivity());
		scoreType = getIntent().getIntExtra("ScoreType", 0);
		
		initViews();
		fragments.add(new ScoreListFragment(scoreType));
	}

}
