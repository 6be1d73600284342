/*
 * Drives the Conversion tab of MainActivity end to end. Points are earned by the Home sign-in, an
 * account is bound in BoundAlipayAct, and cash is applied for in ConversionAct. Each outcome is
 * checked on screen and again after relaunch, to show the server kept it. Every screen started for
 * a result is run by startForResult and has its result delivered by handBack, in that order: the
 * first only peeks at the queued request and the second consumes it.
 */
package com.meldetor.etommer.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetor.etommer.Host;
import com.meldetor.etommer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

	/** The daily sign-in on Home (the one way a new member earns points here: 10, worth 1元 at 10 per 元). */
	public static void signInOnHome(final MainActivity main) throws Exception {
		// Index 0 of tabListeners is the Home tab here. The sign-in is a round trip, so its flag
		// is awaited on getPersonelInfo rather than read right after the click.
		main.tabListeners.get(0).getView().findViewById(R.id.wrapper_signin).performClick();
		Host.await(() -> main.getPersonelInfo().getSignin() == 1);
	}

	/** The Conversion tab, opened from its tab button, once the withdraw info has arrived. */
	public static ConversionFragment openTab(MainActivity main) throws Exception {
		main.findViewById(R.id.tab_conversion).performClick();
		// The click switches currentFragment at once, but conversionBean only arrives later, so
		// callers read the tab only after it is set.
		final ConversionFragment tab = (ConversionFragment) main.currentFragment;
		Host.await(() -> tab.conversionBean != null);
		return tab;
	}

	/** The app started again by the same member (a new login); what it shows comes from the server. */
	public static MainActivity relaunch(Activity current) throws Exception {
		// Clears the activities queued as started by the old screen, so that nothing left over is
		// taken for something the new start opened.
		shadowOf(current).clearNextStartedActivities();
		final MainActivity main = (MainActivity) Host.launch();
		// Personal info is loaded after launch, so waiting for it ensures that what the new
		// MainActivity shows came from the server.
		Host.await(() -> main.getPersonelInfo() != null);
		return main;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Starts the screen the main activity started for a result; finish() hands its result back. */
	static Activity startForResult(MainActivity main) throws Exception {
		// Peeking leaves the request queued, so handBack can still take it afterwards with
		// getNextStartedActivityForResult.
		return Host.start(shadowOf(main).peekNextStartedActivityForResult().intent);
	}

	static void handBack(MainActivity main, Activity screen) throws Exception {
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		// Delivers the screen's own result code and intent to main, as the system would to
		// onActivityResult; Host.idle then lets any work that delivery posts run before
		// assertions.
		shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		Host.idle();
	}

	/** Binds an account through BoundAlipayAct, opened from the tab's Alipay row. */
	public static void bind(MainActivity main, ConversionFragment tab, String account, String name) throws Exception {
		// The Alipay row queues BoundAlipayAct as started for a result; startForResult then
		// actually creates it.
		tab.getView().findViewById(R.id.wrapper_alipay).performClick();
		final Activity bound = startForResult(main);
		((EditText) bound.findViewById(R.id.edt_alipay_acount)).setText(account);
		((EditText) bound.findViewById(R.id.edt_alipay_name)).setText(name);
		bound.findViewById(R.id.bt_submit).performClick();
		// Finishing does not happen within the click, so it is awaited.
		Host.await(bound::isFinishing);
		handBack(main, bound);
	}

	static void pick(Dialog dialog, int position) {
		ListView list = (ListView) dialog.findViewById(R.id.dialog_lsv);
		// performItemClick needs a row view, so the adapter builds a fresh one for the position;
		// the position is also passed as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Applies for 1元 in ConversionAct (period 3天内到账) and hands the result back to the tab. */
	public static void apply(MainActivity main, ConversionFragment tab) throws Exception {
		tab.getView().findViewById(R.id.bt_cash_apply).performClick();
		final ConversionAct act = (ConversionAct) startForResult(main);
		// Three entries mean the server's period list has arrived, so the period dialog has
		// something to show.
		Host.await(() -> act.timeOptions.size() == 3);
		act.findViewById(R.id.wrapper_time).performClick();
		// The period is picked first because the amount dialog refuses any pick while no period is
		// set, as applyingForCash shows.
		pick(ShadowDialog.getLatestDialog(), 0);
		act.findViewById(R.id.wrapper_amount).performClick();
		// Amount 0 is 1元, which the 10 points from signInOnHome cover.
		pick(ShadowDialog.getLatestDialog(), 0);
		act.findViewById(R.id.bt_apply).performClick();
		Host.await(act::isFinishing);
		handBack(main, act);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tabShowsPointsCashAndAccount() throws Exception {
		MainActivity main = Host.signIn(false);
		ConversionFragment tab = openTab(main);
		View root = tab.getView();
		assertEquals("0", text(root, R.id.txt_score));
		// An empty account text means nothing is bound yet.
		assertEquals("", text(root, R.id.txt_alipay));
		// The 申请提现 button draws in the theme colour on its white panel.
		View apply = root.findViewById(R.id.bt_cash_apply);
		Bitmap drawn = Bitmap.createBitmap(apply.getWidth(), apply.getHeight(), Bitmap.Config.ARGB_8888);
		apply.draw(new Canvas(drawn));
		// A single pixel just inside the top-left corner is taken as the button's fill colour.
		assertEquals(main.getResources().getColor(R.color.theme_bg), drawn.getPixel(4, 4));
		// Points earned on Home while the tab is open reach it (cash = points / percent_number).
		main.findViewById(R.id.tab_home).performClick();
		signInOnHome(main);
		// No new view is fetched: the same root now reads 10, so the tab's view is kept across tab
		// switches and updated in place.
		main.findViewById(R.id.tab_conversion).performClick();
		assertEquals("10", text(root, R.id.txt_score));
		// 10 points divided by 10 gives 1.0, shown with one decimal inside full-width brackets.
		assertEquals("（1.0元）", text(root, R.id.txt_cashnum));
		// The server holds them too: the tab of a new start shows the same.
		MainActivity again = relaunch(main);
		View root2 = openTab(again).getView();
		assertEquals("10", text(root2, R.id.txt_score));
		assertEquals("（1.0元）", text(root2, R.id.txt_cashnum));
		// Nothing has been paid out yet, so the server's withdrawn total is 0.0.
		assertEquals("已提现: 0.0", text(root2, R.id.old_withdraw_rmb));
	}

	@Test
	public void bindingAnAccount() throws Exception {
		MainActivity main = Host.signIn(false);
		ConversionFragment tab = openTab(main);
		tab.getView().findViewById(R.id.wrapper_alipay).performClick();
		final Activity bound = startForResult(main);
		// On the first visit no account is passed in, so the screen opens empty.
		assertNull(bound.getIntent().getStringExtra("account"));
		bound.findViewById(R.id.bt_submit).performClick();
		// Empty fields are refused with a toast, and the screen stays open.
		Host.await(() -> "请填写支付宝账号和姓名".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(bound.isFinishing());
		((EditText) bound.findViewById(R.id.edt_alipay_acount)).setText("pay@example.com");
		((EditText) bound.findViewById(R.id.edt_alipay_name)).setText("张三");
		bound.findViewById(R.id.bt_submit).performClick();
		Host.await(bound::isFinishing);
		// RESULT_OK is what makes the tab take the new account once handBack delivers it.
		assertEquals(Activity.RESULT_OK, shadowOf(bound).getResultCode());
		handBack(main, bound);
		assertEquals("pay@example.com", text(tab.getView(), R.id.txt_alipay));
		// Held by the server: a new start shows it, and the binding screen opens filled in.
		MainActivity again = relaunch(main);
		ConversionFragment tab2 = openTab(again);
		assertEquals("pay@example.com", text(tab2.getView(), R.id.txt_alipay));
		tab2.getView().findViewById(R.id.wrapper_alipay).performClick();
		Activity rebind = startForResult(again);
		// The tab shows only the account, so the name here can only have come back from the
		// server.
		assertEquals("张三", text(rebind, R.id.edt_alipay_name));
		// Leaving by back sets no result and leaves the tab as it was.
		rebind.findViewById(R.id.wraper_back).performClick();
		assertTrue(rebind.isFinishing());
		// handBack still runs, so the queued request is consumed and the tab's handling of a
		// missing result is exercised.
		handBack(again, rebind);
		assertEquals("pay@example.com", text(tab2.getView(), R.id.txt_alipay));
	}

	@Test
	public void applyingForCash() throws Exception {
		final MainActivity main = Host.signIn(false);
		signInOnHome(main);
		ConversionFragment tab = openTab(main);
		// No account: refused on the tab.
		tab.getView().findViewById(R.id.bt_cash_apply).performClick();
		// The refusal comes before any screen is started, hence nothing is queued for a result.
		assertEquals("亲，你还没绑定支付宝哦~", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).peekNextStartedActivityForResult());
		bind(main, tab, "pay@example.com", "张三");
		Thread.sleep(1000); // the apply button takes one tap a second (SingleClickListener)
		tab.getView().findViewById(R.id.bt_cash_apply).performClick();
		final ConversionAct act = (ConversionAct) startForResult(main);
		Host.await(() -> act.timeOptions.size() == 3);
		// ConversionAct shows the same 10 points the tab had.
		assertEquals("10", text(act, R.id.txt_score));
		// No period: neither an amount nor the application goes through.
		act.findViewById(R.id.bt_apply).performClick();
		assertEquals("还未设置到账时间", ShadowToast.getTextOfLatestToast());
		act.findViewById(R.id.wrapper_amount).performClick();
		Dialog amounts = ShadowDialog.getLatestDialog();
		assertEquals("申请金额", ((TextView) amounts.findViewById(R.id.pub_dialog_title)).getText().toString());
		// Ten amounts are listed whatever the points are; the points are only checked when one is
		// picked.
		assertEquals(10, ((ListView) amounts.findViewById(R.id.dialog_lsv)).getAdapter().getCount());
		pick(amounts, 0);
		assertEquals("还未设置到账时间", ShadowToast.getTextOfLatestToast());
		// The amount dialog closes even though the pick was refused.
		assertFalse(amounts.isShowing());
		// The period, from the server's list with its rate rounded to a whole percent (0.29 is 29%).
		act.findViewById(R.id.wrapper_time).performClick();
		Dialog periods = ShadowDialog.getLatestDialog();
		ListView list = (ListView) periods.findViewById(R.id.dialog_lsv);
		View period = list.getAdapter().getView(1, null, list);
		assertEquals("7天内到账", text(period, R.id.txt_title));
		assertEquals("收益 x 29%", text(period, R.id.txt_des));
		pick(periods, 1);
		assertEquals("7天内到账（收益 x 29%）", text(act, R.id.txt_time));
		// The refused amount pick left no amount set.
		assertEquals("请选择", text(act, R.id.txt_amount));
		act.findViewById(R.id.bt_apply).performClick();
		assertEquals("还未选择申请金额", ShadowToast.getTextOfLatestToast());
		// 2元 needs 20 points: refused; 1元 is chosen.
		act.findViewById(R.id.wrapper_amount).performClick();
		pick(ShadowDialog.getLatestDialog(), 1);
		assertEquals("没有足够的积分!", ShadowToast.getTextOfLatestToast());
		assertEquals("请选择", text(act, R.id.txt_amount));
		act.findViewById(R.id.wrapper_amount).performClick();
		pick(ShadowDialog.getLatestDialog(), 0);
		assertEquals("1元", text(act, R.id.txt_amount));
		act.findViewById(R.id.bt_apply).performClick();
		Host.await(act::isFinishing);
		assertEquals("提现申请成功，请等待审核", ShadowToast.getTextOfLatestToast());
		handBack(main, act);
		// The points go down on the tab and on Home.
		assertEquals("0", text(tab.getView(), R.id.txt_score));
		assertEquals("（0.0元）", text(tab.getView(), R.id.txt_cashnum));
		// Home's own score text also reads 0, so the deduction reaches the Home tab's view as well
		// as this one.
		assertEquals("积分: 0", text(main.tabListeners.get(0).getView(), R.id.txt_score));
		// The server paid out 1元: a new start shows it.
		MainActivity again = relaunch(main);
		// The 1元 applied for shows as 1.0 withdrawn once the app is started again.
		assertEquals("已提现: 1.0", text(openTab(again).getView(), R.id.old_withdraw_rmb));
	}
}
