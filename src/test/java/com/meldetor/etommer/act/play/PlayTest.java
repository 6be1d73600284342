/*
 * Exercises the Play tile end to end under Robolectric: where each channel row leads, how the task
 * list answers a tap in each task status, a task that is played, watched, credited and then kept,
 * and a failed list load followed by a refused reward. openList walks from the signed-in main
 * screen through the first channel row to TaskListAct. It then waits until either rows or the
 * retry button appear, so it serves loads that succeed and loads that fail. watch must follow the
 * tap that started ListenerService: it builds the service from that start and returns the text of
 * notification 100, which notice reads. Reward listeners and the push flag are process-wide, so
 * forgetScreens resets them after each test.
 */
package com.meldetor.etommer.act.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meldetor.etommer.Earn;
import com.meldetor.etommer.Host;
import com.meldetor.etommer.R;
import com.meldetor.etommer.act.MainActivity;
import com.meldetor.etommer.act.person.PersonInfoAct;
import com.meldetor.etommer.reciever.JpushReciever;
import com.meldetor.etommer.sanfangjieru.DRActivity;
import com.meldetor.etommer.service.ListenerService;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/** Catalogue rows: 天气通 open and kept, 记账本 needs a profile, 音乐盒 open, 阅读器 expired. */
	static final int WEATHER = 0, LEDGER = 1, READER = 3;
	/**
	 * The same toast answers a tap on an expired task and a tap on a task already finished, as
	 * tapOnEachStatus and the end of the play test assert.
	 */
	static final String REFUSED = "任务不能再做了，看看其他的吧！";

	/**
	 * JUnit runs this after every test, failed ones included, so a test that stops midway still
	 * leaves no screens listening.
	 */
	@After
	public void forgetScreens() {
		// process-wide state: this test's screens must not hear the next test's rewards, and the push that
		// would follow a reward (and be skipped) never comes here
		TaskRewardManager.getInstance().listeners.clear();
		JpushReciever.skipNextNotification = false;
	}

	@Test
	public void channelsOpenOwnListWallsAndDianru() throws Exception {
		// Earn.tile opens the Play tile from the signed-in main screen; the four channel names are
		// checked as a set, not in order.
		Activity channels = Earn.tile(Host.signIn(false), Earn.PLAY);
		assertTrue(Host.texts(channels).containsAll(List.of("eTommer频道专区", "多盟频道专区", "点入频道专区", "有米频道专区")));
		// Row 0 starts TaskListAct, while rows 1 and 3 only show an AlertDialog each and start no
		// activity.
		Earn.row(channels, 0);
		assertEquals(TaskListAct.class.getName(), shadowOf(channels).getNextStartedActivity().getComponent().getClassName());
		Earn.row(channels, 1);
		assertEquals("多盟积分墙", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		Earn.row(channels, 3);
		assertEquals("有米积分墙", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Row 2 is tapped last: rows 1 and 3 queued no activity, so the next started intent read
		// below is the one row 2 made.
		Earn.row(channels, 2);
		Intent dianru = shadowOf(channels).getNextStartedActivity();
		// The default of 0 makes a missing type extra fail the check rather than pass.
		assertEquals(1, dianru.getIntExtra("type", 0));
		// Host.start launches the intent, so the class check shows that it resolves to DRActivity
		// itself.
		assertEquals(DRActivity.class, Host.start(dianru).getClass());
	}

	@Test
	public void tapOnEachStatus() throws Exception {
		TaskListAct list = openList(Host.signIn(false));
		// The READER row shows its expired status in the list before any tap.
		assertTrue(Host.texts(list).contains("已过期"));

		Earn.row(list, LEDGER);
		// A task that needs a profile opens a dialog titled with the task name; its button starts
		// PersonInfoAct for a result with request code 100.
		assertEquals("记账本", dialogText(R.id.dialog_title));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt).performClick();
		ShadowActivity.IntentForResult profile = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(PersonInfoAct.class.getName(), profile.intent.getComponent().getClassName());
		assertEquals(100, profile.requestCode);

		Earn.row(list, READER);
		// An expired task gets only the REFUSED toast, and no dialog opens.
		assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());

		// no usage access yet: the member is asked for it and taken to its settings
		Earn.row(list, WEATHER);
		assertTrue(dialogText(R.id.dialog_content).contains("查看使用情况权限"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt).performClick();
		// This is the action of Settings.ACTION_USAGE_ACCESS_SETTINGS, the system screen where
		// usage access is granted.
		assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(list).getNextStartedActivity().getAction());
	}

	@Test
	public void openTaskIsPlayedWatchedAndCreditedThenKept() throws Exception {
		TaskListAct list = openList(Host.signIn(false));
		// With a usage record for the task's package, last used now and spanning all time (first
		// 0, last Long.MAX_VALUE), the tap leads to the play dialog instead of the usage-access
		// request that tapOnEachStatus sees.
		UsageStatsManager usage = (UsageStatsManager) list.getSystemService(Context.USAGE_STATS_SERVICE);
		shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
				.setPackageName("com.example.weather").setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE)
				.setLastTimeUsed(System.currentTimeMillis()).build());

		// The play dialog appears asynchronously, so the dialog shown before the tap is kept to
		// tell when a new one has come.
		Dialog before = ShadowDialog.getLatestDialog();
		Earn.row(list, WEATHER);
		Host.await(() -> ShadowDialog.getLatestDialog() != before);
		// The 2 minutes in the title match the task's try time of 120 s.
		assertEquals("天气通-试玩2分钟", dialogText(R.id.dialog_title));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt).performClick();
		// Confirming marks the row 进行中, queues exactly one pending task for ListenerService and
		// opens the task's apk download link as the next started activity.
		Earn.waitFor(list, "进行中");
		Host.await(() -> ListenerService.pendingTasks.size() == 1);
		assertEquals("http://www.appserver.example/apps/weather.apk", shadowOf(list).getNextStartedActivity().getDataString());
		// the member plays 2 s rather than the task's 120
		ListenerService.pendingTasks.get(0).setTry_time(2);
		// With the try time lowered to 2 s, the watcher finishes inside the test, and watch
		// returns the first-play notice.
		assertTrue(watch().contains("任务首次试玩完成"));
		Earn.waitFor(list, "+20积分");

		// the kept reward: opened again for 5 s, without asking
		Earn.row(list, WEATHER);
		// The second tap skips the dialog and queues the task again, this time with a try time of
		// 5 s.
		Host.await(() -> ListenerService.pendingTasks.size() == 1);
		assertEquals(5, ListenerService.pendingTasks.get(0).getTry_time());
		assertTrue(watch().contains("任务打开完成"));
		Earn.waitFor(list, "已完成");
		Earn.row(list, WEATHER);
		assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
		// A fresh sign-in starts at 0 points, as the failed-load test asserts, so 70 = 20 for the
		// first play + 50 for the kept open.
		assertEquals(70, Earn.points());
	}

	@Test
	public void failedLoadRetriesAndRefusedCreditIsReported() throws Exception {
		MainActivity main = Host.signIn(false);
		// Earn.failing makes the opening load fail, so openList returns once loading_bt is shown
		// instead of rows.
		TaskListAct list = Earn.failing(() -> openList(main));
		list.findViewById(R.id.loading_bt).performClick();
		// The retry reloads the list, and the 天气通 text shows that the rows arrived.
		Earn.waitFor(list, "天气通");

		// a reward for a task the member never took: refused, told in the notice, and the list reloads
		TaskRewardManager.getInstance().addIntegrals(list, 3, "com.example.music", 30);
		// addIntegrals was called directly for the music task the member never started; the
		// refusal reason comes back in the notification text, and no points are added.
		assertTrue(notice().contains("任务完成失败，失败原因:该任务没有可领取的积分"));
		assertEquals(0, Earn.points());
	}

	private static TaskListAct openList(MainActivity main) throws Exception {
		Activity channels = Earn.tile(main, Earn.PLAY);
		Earn.row(channels, 0);
		TaskListAct list = (TaskListAct) Earn.next(channels);
		// Either rows in the adapter or a visible retry button ends the wait, so the helper works
		// for loads that succeed and loads that fail.
		Host.await(() -> list.taskAdapter.getCount() > 0 || list.findViewById(R.id.loading_bt).getVisibility() == View.VISIBLE);
		return list;
	}

	private static String dialogText(int id) {
		// Reads from whichever dialog was shown last, so it must follow the tap that opened the
		// dialog being checked.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	/** Runs the watcher service the list started until the reward notice comes, then stops it; the notice's text. */
	private static String watch() throws Exception {
		// Consumes one recorded service start, so each play's start is read by exactly one watch
		// call.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(ListenerService.class.getName(), start.getComponent().getClassName());
		// Only create runs here; onStartCommand is then called by hand so that its return value
		// can be checked.
		ServiceController<ListenerService> service = Robolectric.buildService(ListenerService.class, start).create();
		// its pending tasks die with the process, so it is not restarted without them
		assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(start, 0, 1));
		// destroy sits in finally, so the service stops even when the notice never comes and the
		// wait fails.
		try {
			return notice();
		} finally {
			service.destroy();
		}
	}

	/** Waits for the task-reward notification; its title and text. */
	private static String notice() throws Exception {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification with id 100 is posted asynchronously, so it is polled for.
		Host.await(() -> shadowOf(nm).getNotification(100) != null);
		Notification n = shadowOf(nm).getNotification(100);
		// Cancelling it makes the next call wait for a new notice instead of returning this one
		// again.
		nm.cancel(100);
		// Title and text are joined with a space, so a caller's contains check may match either
		// part.
		return n.extras.getString(Notification.EXTRA_TITLE) + " " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
	}
}
