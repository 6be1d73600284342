/*
 * A first run with no guide preference lands on GuideAct; on the pager's third page its sign-in
 * button shows, starts WXEntryActivity and records that the guide was seen.
 */
package com.meldetor.etommer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meldetor.etommer.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void firstRunShowsGuideThenSignIn() throws Exception {
		Activity guide = Host.launch();
		assertEquals(GuideAct.class, guide.getClass());
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
		assertEquals(View.VISIBLE, guide.findViewById(R.id.bt_login).getVisibility());
		guide.findViewById(R.id.bt_login).performClick();
		assertEquals(WXEntryActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// The stored 1 is the value Host.signIn writes to skip the guide.
		assertEquals(1, guide.getSharedPreferences("guide", Context.MODE_PRIVATE).getInt("guide", 0));
	}
}
