/*
 * Shows a fixed list of four task platforms, each with a name, a reward description and an icon,
 * all built in code rather than loaded from the server.
 */
package com.meldetor.etommer.act.play;

import android.os.Bundle;
import android.widget.ListView;

import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.R;

import java.util.ArrayList;
import java.util.List;

public class TaskPlatformsAct extends BaseActivity {
	ListView listView;
	/**
	 * Filled once by initPlatforms with four items in a fixed order.
	 */
	List<PlatformItem> platforms = new ArrayList<PlatformItem>();

	/**
	 * The reward ranges are display text only; nothing here parses or checks an amount.
	 */
	private void initPlatforms() {
		PlatformItem item = new PlatformItem(this);
		item.setName("eTommer频道专区");
		item.setDescription("奖励多多,任务奖励0.8~3元");
		item.setIcon(R.drawable.app_icon);

		PlatformItem item2 = new PlatformItem(this);
		item2.setName("多盟频道专区");
		item2.setDescription("奖励多多,任务奖励0.5~2元");
		item2.setIcon(R.drawable.app_duomeng);

		PlatformItem item3 = new PlatformItem(this);
		item3.setName("点入频道专区");
		item3.setDescription("奖励多多,任务奖励0.5~2元");
		item3.setIcon(R.drawable.app_dianru);

		PlatformItem item4 = new PlatformItem(this);
		item4.setName("有米频道专区");
		item4.setDescription("奖励多多,任务奖励0.5~2元");
		item4.setIcon(R.drawable.app_youmi);

		platforms.add(item);
		platforms.add(item2);
		platforms.add(item3);
		platforms.add(item4);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.listview_with_titlebar);
		super.onCreate(savedInstanceState);
		setTitle("试玩");
		listView = (ListView) findViewById(R.id.lsv_content);
		listView.setOnItemClickListener(new PlatformItemClickListener(this));
		// initPlatforms runs before the adapter is created and attached, so platforms already
		// holds all four items when the adapter is built.
		initPlatforms();
		PlatformListAdapter adapter = new PlatformListAdapter(this);
		listView.setAdapter(adapter);
	}
}
