/*
 * Robolectric tests that reach the dialog library through the app's own screens: a two-button
 * confirm dialog raised by a task-list row, and the swipe-refresh loading drawable. The confirm
 * test signs in, opens the task list, waits for its rows to load, taps the row that asks for a
 * complete profile and checks that the second button only closes the dialog. The drawable test
 * passes when starting and stopping it throws nothing.
 */
package com.meldetor.etommer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.yb.dialog.swiperefreshlayout.LoadingDrawable;
import com.meldetor.etommer.act.MainActivity;
import com.meldetor.etommer.act.play.TaskListAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The dialog library's branches as the app's screens use them (ConversionAct's lists are in ConversionTest). */
@RunWith(RobolectricTestRunner.class)
public class DialogLibraryTest {

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A task that needs a complete profile asks; its second button, "next time", just closes the dialog. */
	@Test
	public void confirmDialogSecondButton() throws Exception {
		MainActivity main = Host.signIn(false);
		final Activity tasks = Host.start(new Intent(main, TaskListAct.class));
		final ListView list = (ListView) tasks.findViewById(R.id.lsv_content);
		// The rows come from a reply, so the wait holds until all four are in the adapter.
		Host.await(() -> list.getAdapter().getCount() == 4);
		// Clearing the queue means the null check at the end sees only activities the dialog
		// itself started.
		shadowOf(tasks).clearNextStartedActivities();
		// A new row view from the adapter is passed as the clicked view; position 1 is the task
		// that needs a complete profile.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("记账本", text(ask.getWindow().getDecorView(), R.id.dialog_title));
		assertEquals("去完善", text(ask.getWindow().getDecorView(), R.id.dialog_bt));
		View second = ask.findViewById(R.id.dialog_bt2);
		// The parent is checked because the second button's container is what the dialog shows or
		// hides.
		assertEquals(View.VISIBLE, ((View) second.getParent()).getVisibility());
		assertEquals("下次再说", ((TextView) second).getText().toString());
		second.performClick();
		assertFalse(ask.isShowing());
		// Nothing was started, so the second button dismissed the dialog and did nothing else.
		assertNull(shadowOf(tasks).getNextStartedActivity());
	}

	/** The swipe-refresh drawable takes its bounds and runs on its view. */
	@Test
	public void loadingDrawableStartsAndStops() {
		// The drawable is built on a view that is not attached; its bounds are set before start so
		// it has a size to draw in.
		LoadingDrawable drawable = new LoadingDrawable(new View(RuntimeEnvironment.getApplication()));
		drawable.setBounds(0, 0, 100, 100);
		drawable.start();
		drawable.stop();
	}
}
