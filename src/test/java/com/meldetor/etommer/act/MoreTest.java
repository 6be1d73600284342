package com.meldetor.etommer.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meldetor.etommer.Earn;
import com.meldetor.etommer.Host;
import com.meldetor.etommer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	@Test
	public void moreScreenOpensFromHomeAndGoesBack() throws Exception {
		Activity more = Earn.tile(Host.signIn(false), Earn.MORE);
		assertEquals(MoreAct.class, more.getClass());
		assertTrue(Host.texts(more).contains("更多"));
		more.findViewById(R.id.wraper_back).performClick();
		assertTrue(more.isFinishing());
	}
}
