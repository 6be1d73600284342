/*
 * Tests the vote tile: the survey list reached after a failed first load, the timed pages of a
 * vote, and the check for unanswered questions. It also covers the reward, a read-only second
 * visit, and the question asked when a half-answered vote is left. open taps a list row and waits
 * until the first question, numbered 1., is drawn. option climbs from an option's title to the row
 * that takes the tap, and input finds the text answer box inside the view pager. Points start at 0
 * for a fresh sign-in, so each total equals the rewards given.
 */
package com.meldetor.etommer.act.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetor.etommer.Earn;
import com.meldetor.etommer.Host;
import com.meldetor.etommer.R;
import com.meldetor.etommer.act.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

	/** Catalogue rows: 出行习惯 (a choice, then a text question; 30 points), 手机使用时长 (one choice; 20). */
	static final int TRAVEL = 0, PHONE = 1;
	/**
	 * The toast shown when a submit finds a question without an answer, whether never chosen or
	 * taken back.
	 */
	static final String UNANSWERED = "你有尚未作答的题目,请检查";

	@Test
	public void listAfterRetryTimedPagesSubmitAndReviewReadOnly() throws Exception {
		MainActivity main = Host.signIn(false);
		// Earn.failing makes the list's first load fail, so loading_bt is shown and its click
		// reloads the list.
		Activity list = Earn.failing(() -> Earn.tile(main, Earn.VOTE));
		list.findViewById(R.id.loading_bt).performClick();
		Earn.waitFor(list, "你的出行习惯调查");
		// Each survey is listed with the points it pays.
		assertTrue(Host.texts(list).containsAll(List.of("你的出行习惯调查", "+30积分", "手机使用时长调查", "+20积分")));

		VoteDetailAct vote = open(list, TRAVEL);
		// a page counts its answer time down before it can be left
		Earn.waitFor(vote, "秒");
		// The wait for 秒 catches the countdown while it runs; the wait for 下一页 then lasts until
		// the page can be left.
		Earn.waitFor(vote, "下一页");
		option(vote, "自驾").performClick();
		// On the first page, wrapper_submit moves on, so this click leads to the text question,
		// whose button reads 提 交.
		submit(vote);
		Earn.waitFor(vote, "提 交");
		// The text answer is still empty, so this submit is refused with UNANSWERED.
		submit(vote);
		assertEquals(UNANSWERED, ShadowToast.getTextOfLatestToast());
		input(vote).setText("多修地铁");
		submit(vote);
		Earn.waitFor(vote, "投票完成，30积分已到账");
		// bt_ensure on the reward message closes the vote.
		vote.findViewById(R.id.bt_ensure).performClick();
		assertTrue(vote.isFinishing());
		assertEquals(30, Earn.points());

		// a second visit shows the answers and their share at once, and they cannot be changed
		VoteDetailAct again = open(list, TRAVEL);
		Earn.waitFor(again, "下一页");
		// The second visit has no countdown: 秒 appears nowhere on the page.
		assertFalse(Host.texts(again).toString().contains("秒"));
		assertTrue(Host.texts(again).contains("100%"));
		// The earlier text answer is shown again but cannot be edited.
		assertEquals("多修地铁", input(again).getText().toString());
		assertFalse(input(again).isEnabled());
		again.findViewById(R.id.wraper_back).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void retriedVoteBackWithAnswersAsksWithoutLeaves() throws Exception {
		Activity list = openList(Host.signIn(false));
		Earn.row(list, PHONE);
		// Earn.failing makes the vote's first load fail; the retry below then loads the questions.
		VoteDetailAct vote = Earn.failing(() -> (VoteDetailAct) Earn.next(list));
		vote.findViewById(R.id.loading_bt).performClick();
		Earn.waitFor(vote, "1. ");
		// With nothing answered, back leaves at once without asking.
		back(vote);
		assertTrue(vote.isFinishing());

		vote = open(list, PHONE);
		option(vote, "5小时以上").performClick();
		back(vote);
		// With one option chosen, back keeps the screen open and asks whether to give up the
		// survey.
		assertFalse(vote.isFinishing());
		TextView ask = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
		assertTrue(ask.getText().toString().contains("是否要放弃该次问卷调查"));
		// dialog_bt2 declines, and the vote stays open.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt2).performClick();
		assertFalse(vote.isFinishing());
		vote.findViewById(R.id.wraper_back).performClick();
		// The back wrapper asks the same question, and dialog_bt confirms leaving.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt).performClick();
		assertTrue(vote.isFinishing());
	}

	@Test
	public void choiceTakenBackIsUnansweredAndAVoteIsTakenOnce() throws Exception {
		Activity list = openList(Host.signIn(false));
		VoteDetailAct vote = open(list, PHONE);
		Earn.waitFor(vote, "提 交");
		option(vote, "2到5小时").performClick();
		// A second tap on the chosen option takes it back, so the question counts as unanswered
		// again.
		option(vote, "2到5小时").performClick();
		submit(vote);
		assertEquals(UNANSWERED, ShadowToast.getTextOfLatestToast());
		// A third tap chooses the option again, and the submit goes through for 20 points.
		option(vote, "2到5小时").performClick();
		submit(vote);
		Earn.waitFor(vote, "投票完成，20积分已到账");

		// the read-only page still carries the answers; sending them again is refused by the server
		VoteDetailAct again = open(list, PHONE);
		// The read-only page shows nothing in the right-hand action-bar text.
		assertEquals("", ((TextView) again.findViewById(R.id.txt_actionbar_r)).getText().toString());
		// Clearing the toasts makes the wait below see only a toast from this submit, not the
		// earlier UNANSWERED one.
		ShadowToast.reset();
		submit(again);
		// The refusal arrives later as a toast, and points stay at the first vote's 20.
		Host.await(() -> "你已经参与过该投票了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(20, Earn.points());
	}

	private static Activity openList(MainActivity main) throws Exception {
		Activity list = Earn.tile(main, Earn.VOTE);
		Earn.waitFor(list, "你的出行习惯调查");
		// Returns once the first survey's title is shown, so rows can be tapped by index.
		return list;
	}

	private static VoteDetailAct open(Activity list, int row) throws Exception {
		Earn.row(list, row);
		VoteDetailAct vote = (VoteDetailAct) Earn.next(list);
		// 1. begins the first question's numbering, which is drawn once the vote has loaded.
		Earn.waitFor(vote, "1. ");
		return vote;
	}

	private static void submit(Activity vote) {
		vote.findViewById(R.id.wrapper_submit).performClick();
	}

	/** The back key pressed and released. */
	private static void back(Activity activity) {
		// Activity's default back handling starts tracking on the down event and calls
		// onBackPressed on the up event, so both are sent.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The row of the option with this title. */
	private static View option(Activity vote, String title) {
		// Two levels up from the option's title text is the view whose click chooses the option.
		return (View) Earn.text(vote, title).getParent().getParent();
	}

	/** The shown text answer box. */
	private static EditText input(Activity vote) {
		// The EditText is searched for among the pager's descendants.
		return Earn.find(vote.findViewById(R.id.viewpager), EditText.class, null);
	}
}
