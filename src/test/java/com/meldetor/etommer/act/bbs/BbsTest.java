/*
 * Exercises the repost task list: loading after a failed first try, the state of each row, the
 * first-run guide, the detail page, and sharing through each platform until the points are
 * credited. WeChat shares are completed by starting the screen that answers the share. Weibo
 * shares go through the editor started for a result, whose result is handed back. Credit is
 * confirmed by reopening the list and reading Earn.points. SPRING earns 20 and BREAKFAST 15.
 */
package com.meldetor.etommer.act.bbs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetor.etommer.Earn;
import com.meldetor.etommer.Host;
import com.meldetor.etommer.R;
import com.meldetor.etommer.act.MainActivity;
import com.meldetor.etommer.share.ShareActivity;
import com.meldetor.etommer.wxapi.WXEntryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BbsTest {

	/** Catalogue rows: 1 open and featured (WeChat, Weibo, QQ), 2 open (Weibo, QQ), 3 expired, 4 ended. */
	static final int SPRING = 0, BREAKFAST = 1, WINTER = 2, COUPON = 3;

	@Test
	public void listAfterRetryGuideAndDetail() throws Exception {
		MainActivity main = Host.signIn(false);
		BbsListAct list = Earn.failing(() -> (BbsListAct) Earn.tile(main, Earn.BBS));
		list.findViewById(R.id.loading_bt).performClick();
		Earn.waitFor(list, "春季出游攻略");
		assertTrue(Host.texts(list).containsAll(List.of("春季出游攻略", "推荐", "+20积分", "已过期")));
		// views: the catalogue's 1280 and the reposts made so far
		assertTrue(status(list, SPRING).matches("浏览次数：1\\d{3}"));
		assertEquals("已结束", status(list, COUPON));
		// the guide shows from its first step, its pictures loaded
		BbsGuide guide = (BbsGuide) list.findViewById(R.id.operGuideBBS);
		assertEquals(View.VISIBLE, guide.getVisibility());
		assertEquals(0, guide.step);
		assertNotNull(guide.guide1);

		Earn.row(list, WINTER);
		// A row whose task can no longer be done shows a toast instead of opening anything.
		assertEquals("任务不能再做了，看看其他的吧！", ShadowToast.getTextOfLatestToast());
		Earn.row(list, SPRING);
		Activity detail = Earn.next(list);
		assertTrue(Host.texts(detail).contains("详情"));
		assertEquals("http://www.taskly.example/bbs/1.html", shadowOf((WebView) detail.findViewById(R.id.webv_content)).getLastLoadedUrl());
		// the guide is shown the first time only
		assertEquals(View.GONE, openList(main).findViewById(R.id.operGuideBBS).getVisibility());
	}

	@Test
	public void shareThroughWeChatIsCredited() throws Exception {
		MainActivity main = Host.signIn(false);
		BbsListAct list = openList(main);
		Earn.row(list, SPRING);
		Activity detail = Earn.next(list);
		detail.findViewById(R.id.wapper_bt).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity();
		// The shared link is the detail page's URL with a share marker and the member id from
		// getPersonelInfo appended.
		assertEquals("http://www.taskly.example/bbs/1.html?from=share&member_id=" + main.getPersonelInfo().getUserId(),
				share.getStringExtra("link"));

		Activity screen = wechat(share, 0);
		// Without the client installed, the share screen only toasts and finishes.
		assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Registering a package named com.tencent.mm with the shadow package manager is what lets
		// the second attempt go through.
		shadowOf(main.getPackageManager()).installPackage(wechat);
		screen = wechat(share, 1);
		assertTrue(screen.isFinishing());
		// WeChat answers the share by starting WXEntryActivity, which reports the repost
		Activity answer = Earn.next(screen);
		assertEquals(WXEntryActivity.class, answer.getClass());
		assertTrue(answer.isFinishing());
		// openList runs inside the condition, so every check opens a fresh list and reads its
		// status.
		Host.await(() -> "已完成".equals(status(openList(main), SPRING)));
		assertEquals(20, Earn.points());
	}

	@Test
	public void shareThroughWeiboQQAndQZoneIsCreditedOnce() throws Exception {
		MainActivity main = Host.signIn(false);
		BbsListAct list = openList(main);

		Activity share = shareRow(list, BREAKFAST);
		// BREAKFAST is not offered for WeChat, so only two platform ids are passed and the WeChat
		// button is hidden.
		assertArrayEquals(new String[] { "1", "2" }, share.getIntent().getStringArrayExtra("platform_ids"));
		assertEquals(View.GONE, share.findViewById(R.id.share_weixin).getVisibility());
		share.findViewById(R.id.share_xinlang).performClick();
		ShadowActivity.IntentForResult toWeibo = shadowOf(share).getNextStartedActivityForResult();
		// 100 is the request code of the Weibo editor; receiveResult must be given back the same
		// intent.
		assertEquals(100, toWeibo.requestCode);
		Activity weibo = Host.start(toWeibo.intent);
		assertTrue(Host.texts(weibo).contains("转发到微博或QQ空间"));
		((EditText) weibo.findViewById(R.id.edt_edt)).setText("好文推荐");
		weibo.findViewById(R.id.bt_ensure).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(weibo).getResultCode());
		// The editor adds two newlines after the typed text.
		assertEquals("好文推荐\n\n", shadowOf(weibo).getResultIntent().getStringExtra("data"));
		shadowOf(share).receiveResult(toWeibo.intent, Activity.RESULT_OK, shadowOf(weibo).getResultIntent());
		assertEquals("正在分享到新浪微博，请稍等...", ShadowToast.getTextOfLatestToast());
		shared(share);

		share = shareRow(list, SPRING);
		share.findViewById(R.id.share_tengxun_qq).performClick();
		shared(share);
		// BREAKFAST's 15 plus SPRING's 20.
		awaitPoints(15 + 20);

		// the same entry again through QZone: shared, but credited once only
		share = shareRow(list, SPRING);
		share.findViewById(R.id.share_tengxun).performClick();
		shared(share);
		list = openList(main);
		assertEquals(List.of("已完成", "已完成"), List.of(status(list, SPRING), status(list, BREAKFAST)));
		// Still 35 after SPRING is shared a second time.
		assertEquals(35, Earn.points());

		// with the app's data cleared, no member is stored: the share is still shown done
		share = shareRow(list, SPRING);
		// The database is deleted after the share screen has opened but before the tap, so only
		// the handling of the tap finds no member.
		main.deleteDatabase("Cake");
		share.findViewById(R.id.share_tengxun).performClick();
		shared(share);
	}

	private static BbsListAct openList(MainActivity main) throws Exception {
		BbsListAct list = (BbsListAct) Earn.tile(main, Earn.BBS);
		Earn.waitFor(list, "春季出游攻略");
		return list;
	}

	private static String status(Activity list, int position) {
		return ((TextView) Earn.rowView(list, position).findViewById(R.id.txt_tasknum)).getText().toString();
	}

	/** Taps the row's 转发 button; the share screen it opens. */
	private static Activity shareRow(Activity list, int position) throws Exception {
		Earn.rowView(list, position).findViewById(R.id.wrapper_zhuanfa).performClick();
		Activity share = Earn.next(list);
		assertEquals(ShareActivity.class, share.getClass());
		return share;
	}

	/** Opens the share screen, taps WeChat and takes choice `which` (0 a chat, 1 the Moments). */
	private static Activity wechat(Intent share, int which) throws Exception {
		Activity screen = Host.start(share);
		screen.findViewById(R.id.share_weixin).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lsv)).performItemClick(null, which, which);
		// Lets the work posted by the pick run before the screen is returned.
		Host.idle();
		return screen;
	}

	private static void shared(Activity share) throws Exception {
		Host.await(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()) && share.isFinishing());
		// Resetting the toast makes the next shared call wait for its own success toast rather
		// than this one.
		ShadowToast.reset();
	}

	/** The credit is reported after the share: the points are looked at again until it has been taken. */
	private static void awaitPoints(int expected) throws Exception {
		int points = 0;
		// At most five reads, each a fresh Earn.points call; the loop stops as soon as the total
		// matches.
		for (int i = 0; i < 5 && points != expected; i++) {
			points = Earn.points();
		}
		assertEquals(expected, points);
	}
}
