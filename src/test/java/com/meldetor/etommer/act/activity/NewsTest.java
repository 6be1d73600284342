/*
 * Checks ActivityAct, the screen behind the NEWS tile. A first load that fails is retried through
 * loading_bt. A menu of item titles hides above the page and is revealed by a downward pull. Items
 * are switched from that menu, and a reply with a single item shows no menu at all. pull makes the
 * gesture from four touch events sent straight to the WebView.
 */
package com.meldetor.etommer.act.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.Earn;
import com.meldetor.etommer.Host;
import com.meldetor.etommer.R;
import com.meldetor.etommer.act.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Test
	public void severalItemsAfterRetryMenuShownByPullingDownAndSwitched() throws Exception {
		MainActivity main = Host.signIn(false);
		// Earn.failing opens the tile while loading fails, which leaves the retry button for the
		// next line to press.
		ActivityAct news = Earn.failing(() -> (ActivityAct) Earn.tile(main, Earn.NEWS));
		news.findViewById(R.id.loading_bt).performClick();
		Earn.waitFor(news, "邀请有礼");
		assertEquals("新人福利", title(news));
		assertTrue(page(news).contains("注册即可参与每日签到"));
		assertEquals("新人福利", ((TextView) menu(news).getChildAt(0)).getText().toString());

		// the menu sits above the page until the page is pulled down
		assertEquals(news.menuViewScrolledDis, menuScroll(news));
		pull(news, 300);
		// A 300-pixel pull down scrolls the menu's parent to 0, showing it in full; the pull back
		// up restores the hidden offset.
		assertEquals(0, menuScroll(news));
		pull(news, -300);
		assertEquals(news.menuViewScrolledDis, menuScroll(news));

		Earn.text(news, "邀请有礼").performClick();
		assertEquals("邀请有礼", title(news));
		assertTrue(page(news).contains("每邀请一位好友填写你的邀请码"));
	}

	@Test
	public void oneItemIsShownWithoutMenu() throws Exception {
		MainActivity main = Host.signIn(false);
		ActivityAct news = Earn.failing(() -> (ActivityAct) Earn.tile(main, Earn.NEWS));
		// the reply when the server has a single item
		new NewsCallback(news).callback("", "{\"code\":1,\"result\":[{\"title\":\"周年庆\",\"content\":\"<p>周年庆活动</p>\"}]}",
				new AjaxStatus(200));
		assertEquals("周年庆", title(news));
		assertEquals("<p>周年庆活动</p>", page(news));
		// With one item the menu gets no entries, and a pull leaves it hidden.
		assertEquals(0, menu(news).getChildCount());
		pull(news, 300);
		assertEquals(news.menuViewScrolledDis, menuScroll(news));
	}

	private static String title(ActivityAct news) {
		return ((TextView) news.findViewById(R.id.txt_title)).getText().toString();
	}

	private static String page(ActivityAct news) {
		// The item's HTML is loaded with loadDataWithBaseURL, so the shadow's last data holds the
		// page content.
		return shadowOf((WebView) news.webView).getLastLoadDataWithBaseURL().data;
	}

	private static ViewGroup menu(ActivityAct news) {
		return (ViewGroup) news.menuView.getChildAt(0);
	}

	private static int menuScroll(ActivityAct news) {
		return ((View) news.menuView.getParent()).getScrollY();
	}

	/** A finger drawn down (or up) the page by dy pixels, then lifted. */
	private static void pull(ActivityAct news, float dy) {
		// All four events share one down time, and their event times step by 50 ms. The move is
		// split into halves: for dy 300 the finger goes from y 400 to 550 and then 700 before
		// lifting.
		long t = SystemClock.uptimeMillis();
		news.webView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		news.webView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400 + dy / 2, 0));
		news.webView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
		news.webView.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
	}
}
