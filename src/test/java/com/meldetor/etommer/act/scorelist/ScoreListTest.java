/*
 * Tests the record screen ScoreListAct, reached from two rows of the Conversion tab. It covers the
 * score log of a member who signed in daily and asked for a payout, the payout list, and the
 * loading wrapper's failure, retry and empty states. open clicks a row and starts the activity it
 * queued, and rows waits on the first fragment until its list has an adapter. tab and text read
 * labels, and color resolves a colour resource so it can be compared with text and span colours.
 * Both screens show a single pager tab named like the title.
 */
package com.meldetor.etommer.act.scorelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meldetor.etommer.Earn;
import com.meldetor.etommer.Host;
import com.meldetor.etommer.R;
import com.meldetor.etommer.act.ConversionFragment;
import com.meldetor.etommer.act.ConversionTest;
import com.meldetor.etommer.act.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreListTest {

	/** A record screen, opened from its row on the Conversion tab. */
	static ScoreListAct open(MainActivity main, int row) throws Exception {
		ConversionTest.openTab(main).getView().findViewById(row).performClick();
		// The click only records the intent on the main screen's shadow; Host.start is what
		// creates the record screen.
		return (ScoreListAct) Host.start(shadowOf(main).getNextStartedActivity());
	}

	static ListAdapter rows(ScoreListAct act) throws Exception {
		// The pager holds one fragment, so index 0 is the record list.
		final ScoreListFragment list = act.fragments.get(0);
		// The adapter is set only after the records arrive, so its presence marks the load as
		// done.
		Host.await(() -> list.listView.getAdapter() != null);
		return list.listView.getAdapter();
	}

	/** The text of the pager's one tab. */
	static String tab(ScoreListAct act) {
		// Under main_tabs, the first child is the row of tabs, and its first child is the one
		// tab's TextView.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) act.findViewById(R.id.main_tabs)).getChildAt(0);
		return ((TextView) tabs.getChildAt(0)).getText().toString();
	}

	static TextView text(View root, int id) {
		return (TextView) root.findViewById(id);
	}

	static int color(int res) {
		// Resolves a colour resource to its int, the form that getForegroundColor and
		// getCurrentTextColor return.
		return RuntimeEnvironment.getApplication().getResources().getColor(res);
	}

	@Test
	public void scoreAndWithdrawalRecords() throws Exception {
		MainActivity main = Host.signIn(false);
		// These steps make the two log rows checked below: the daily sign-in on the home screen
		// gives +10 points, and the 1-yuan payout takes 10.
		ConversionTest.signInOnHome(main);
		ConversionFragment tab = ConversionTest.openTab(main);
		ConversionTest.bind(main, tab, "pay@example.com", "张三");
		ConversionTest.apply(main, tab);
		MainActivity again = ConversionTest.relaunch(main);

		ScoreListAct scores = open(again, R.id.wrapper_score_record);
		assertEquals("积分记录", text(scores.getWindow().getDecorView(), R.id.txt_title).getText().toString());
		// The pager's one tab is named after the records it holds, as the title is.
		assertEquals("积分记录", tab(scores));
		ListAdapter log = rows(scores);
		// There are exactly two records, and the payout comes first as the newer.
		assertEquals(2, log.getCount());
		View out = log.getView(0, null, null), in = log.getView(1, null, null);
		// Newest first; the category prefix coloured, the points signed and coloured by direction.
		Spanned title = (Spanned) text(out, R.id.txt_title).getText();
		assertEquals("【提现】提现1元", title.toString());
		ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
		assertEquals(1, spans.length);
		assertEquals(color(R.color.txt_blue), spans[0].getForegroundColor());
		// The blue span ends at 4, covering 【提现】 (【, 提, 现, 】) and leaving 提现1元 uncoloured.
		assertEquals(4, title.getSpanEnd(spans[0]));
		assertEquals("-10积分", text(out, R.id.txt_score).getText().toString());
		// Points leaving are blue with a minus sign, while points coming in (below) are orange
		// with a plus.
		assertEquals(color(R.color.txt_blue), text(out, R.id.txt_score).getCurrentTextColor());
		assertEquals("【签到】每日签到", text(in, R.id.txt_title).getText().toString());
		assertEquals("+10积分", text(in, R.id.txt_score).getText().toString());
		assertEquals(color(R.color.orange), text(in, R.id.txt_score).getCurrentTextColor());
		// Times read as a 4-digit year, month and day, then hours, minutes and seconds, each with
		// 2 digits.
		assertTrue(text(in, R.id.txt_time).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// Once rows are shown, the loading text is hidden.
		assertEquals(View.GONE, scores.findViewById(R.id.loading_text).getVisibility());
		scores.findViewById(R.id.wraper_back).performClick();
		// The back wrapper finishes the screen.
		assertTrue(scores.isFinishing());

		ScoreListAct payouts = open(again, R.id.wrapper_apply_record);
		assertEquals("提现记录", text(payouts.getWindow().getDecorView(), R.id.txt_title).getText().toString());
		assertEquals("提现记录", tab(payouts));
		ListAdapter paid = rows(payouts);
		assertEquals(1, paid.getCount());
		View row = paid.getView(0, null, null);
		assertEquals("提现到支付宝（3天内到账）", text(row, R.id.txt_title).getText().toString());
		// The payout amount is given in yuan, with a space before 元.
		assertEquals("1 元", text(row, R.id.txt_score).getText().toString());
		// made again by the system (a rotation): the list comes back from its saved state with the payouts
		ScoreListAct rotated = Robolectric.buildActivity(ScoreListAct.class, payouts.getIntent()).setup().recreate().get();
		// The rows come back after recreate, so a wait on the payout title checks them.
		Earn.waitFor(rotated, "提现到支付宝（3天内到账）");
	}

	/** The loading wrapper's states: a failed load offers a retry, which shows loading, then the empty hint. */
	@Test
	public void failedLoadRetriesThenShowsNoData() throws Exception {
		MainActivity main = Host.signIn(false);
		ConversionTest.openTab(main);
		// Earn.failing makes the first load fail, leaving the wrapper in its failure state: retry
		// button and failure picture shown, spinner hidden.
		final ScoreListAct payouts = Earn.failing(() -> open(main, R.id.wrapper_apply_record));
		assertEquals(View.VISIBLE, payouts.findViewById(R.id.loading_bt).getVisibility());
		ImageView img = (ImageView) payouts.findViewById(R.id.loading_img);
		assertEquals(View.VISIBLE, img.getVisibility());
		// getCreatedFromResId tells which drawable resource the picture was made from.
		assertEquals(R.drawable.ic_loading_false, shadowOf(img.getDrawable()).getCreatedFromResId());
		assertEquals("网络连接失败，请重试", text(payouts.getWindow().getDecorView(), R.id.loading_text).getText().toString());
		assertEquals(View.GONE, payouts.findViewById(R.id.loading_progress).getVisibility());

		// The click switches to the loading state at once, before any reply arrives: spinner and
		// 加载中… shown, button and picture hidden.
		payouts.findViewById(R.id.loading_bt).performClick();
		assertEquals(View.VISIBLE, payouts.findViewById(R.id.loading_progress).getVisibility());
		assertEquals("加载中…", text(payouts.getWindow().getDecorView(), R.id.loading_text).getText().toString());
		assertEquals(View.GONE, payouts.findViewById(R.id.loading_bt).getVisibility());
		assertEquals(View.GONE, img.getVisibility());

		// A new member has no payouts: the empty hint with its picture.
		Host.await(() -> payouts.findViewById(R.id.loading_progress).getVisibility() == View.GONE);
		// Once the spinner is gone, the empty state shows 暂无数据 with the false_loadbg picture and
		// no retry button.
		assertEquals("暂无数据", text(payouts.getWindow().getDecorView(), R.id.loading_text).getText().toString());
		assertEquals(R.drawable.false_loadbg, shadowOf(img.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, payouts.findViewById(R.id.loading_bt).getVisibility());
	}
}
