/*
 * Tests DayTask_Act, the daily summary of repost, play and vote tasks. It checks the texts built
 * from the server's counts and point totals, where each entry leads while tasks remain, and what
 * happens once none remain. reply feeds a made-up result to DailyTaskCallback so the counts can be
 * set freely. summaryCountsWhatTheMemberHasDone goes through a real share instead, then polls the
 * summary.
 */
package com.meldetor.etommer.act.daytask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.Earn;
import com.meldetor.etommer.Host;
import com.meldetor.etommer.R;
import com.meldetor.etommer.act.MainActivity;
import com.meldetor.etommer.act.bbs.BbsListAct;
import com.meldetor.etommer.act.play.TaskListAct;
import com.meldetor.etommer.act.play.TaskPlatformsAct;
import com.meldetor.etommer.act.vote.VotekListAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DayTaskTest {

	@Test
	public void summaryAfterRetryAndItsEntriesWhileTasksRemain() throws Exception {
		MainActivity main = Host.signIn(false);
		DayTask_Act day = Earn.failing(() -> (DayTask_Act) Earn.tile(main, Earn.TASK));
		day.findViewById(R.id.loading_bt).performClick();
		Earn.waitFor(day, "快来完成吧");
		// Two reposts left, worth 20 and 15, make the 35 shown.
		assertEquals("转帖\n还有2个可以完成的任务，至少可获得积分:35,\n快来完成吧.", text(day, R.id.txt_bbs));
		// 天气通 50 and kept 20, 音乐盒 30; 记账本 waits for a profile, 阅读器 has expired
		assertEquals("试玩\n还有2个可以完成的任务，可获积分:100,\n快来完成吧.", text(day, R.id.txt_play));
		// Two votes left, worth 50 points together.
		assertEquals("投票\n还有2个可以完成的任务，可获积分:50,\n快来完成吧.", text(day, R.id.txt_vote));

		// Earn.click returns the started intent, whose component names the screen that was opened.
		assertEquals(BbsListAct.class.getName(), Earn.click(day, R.id.wrapper__bbs).getComponent().getClassName());
		assertEquals(TaskListAct.class.getName(), Earn.click(day, R.id.wrapper__play).getComponent().getClassName());
		assertEquals(VotekListAct.class.getName(), Earn.click(day, R.id.wrapper__vote).getComponent().getClassName());
	}

	@Test
	public void entriesWithNothingLeftGoElsewhere() throws Exception {
		DayTask_Act day = open(Host.signIn(false));
		reply(day, 0, 0, 0);
		assertEquals("转帖\n这里的任务已经做完啦，去其他栏目看看吧.", text(day, R.id.txt_bbs));
		assertTrue(text(day, R.id.txt_play).contains("任务已经抢光啦"));
		assertEquals("投票\n这里的任务已经做完啦，去其他栏目看看吧.", text(day, R.id.txt_vote));
		// With no plays left, the play entry opens TaskPlatformsAct instead of the task list.
		assertEquals(TaskPlatformsAct.class.getName(), Earn.click(day, R.id.wrapper__play).getComponent().getClassName());
		// With no votes left, nothing is started and the summary finishes.
		assertNull(Earn.click(day, R.id.wrapper__vote));
		assertTrue(day.isFinishing());

		day = open(Host.signIn(false));
		// Plays and votes remain but no reposts, so now the repost entry is the one that finishes
		// the screen.
		reply(day, 0, 1, 1);
		assertNull(Earn.click(day, R.id.wrapper__bbs));
		assertTrue(day.isFinishing());
	}

	@Test
	public void summaryCountsWhatTheMemberHasDone() throws Exception {
		MainActivity main = Host.signIn(false);
		BbsListAct list = (BbsListAct) Earn.tile(main, Earn.BBS);
		Earn.waitFor(list, "健康早餐搭配");
		// Row 1 is BREAKFAST; once it is shared, only SPRING's 20 remains as repost credit.
		Earn.rowView(list, 1).findViewById(R.id.wrapper_zhuanfa).performClick();
		Earn.next(list).findViewById(R.id.share_tengxun).performClick();
		Host.await(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
		// the credit is reported after the share: looked at again until it has been taken
		String expected = "转帖\n还有1个可以完成的任务，至少可获得积分:20,\n快来完成吧.", shown = null;
		// Up to five fresh openings of the summary, stopping as soon as the text matches.
		for (int i = 0; i < 5 && !expected.equals(shown); i++) {
			shown = text(open(main), R.id.txt_bbs);
		}
		assertEquals(expected, shown);
	}

	private static DayTask_Act open(MainActivity main) throws Exception {
		DayTask_Act day = (DayTask_Act) Earn.tile(main, Earn.TASK);
		Earn.waitFor(day, "快来完成吧");
		return day;
	}

	/** The summary as the server would give it to a member with this many reposts, plays and votes left. */
	private static void reply(DayTask_Act day, int reposts, int plays, int votes) {
		// Point totals are derived at 20 per repost and per vote and 30 per play, so reply(day, 0,
		// 1, 1) gives 0, 30 and 20.
		new DailyTaskCallback(day).callback("", "{\"code\":1,\"result\":{"
				+ "\"repaste_task\":{\"label\":\"转帖\",\"total\":" + reposts + ",\"total_integral\":" + reposts * 20 + "},"
				+ "\"play_task\":{\"label\":\"试玩\",\"total\":" + plays + ",\"total_integral\":" + plays * 30 + "},"
				+ "\"vote_task\":{\"label\":\"投票\",\"total\":" + votes + ",\"total_integral\":" + votes * 20 + "}}}",
				new AjaxStatus(200));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
