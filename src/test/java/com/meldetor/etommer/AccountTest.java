/*
 * Robolectric tests that launch the app through Host, sign in, and check what the main screen and
 * its dialogs show. Each test signs in as a new member with Host.signIn, which stores a random
 * code, so members never share points or invite state. signInAs writes an existing code back and
 * launches again, standing for the app's next start, to show what the server kept. The helpers
 * read the login preferences, find a tab fragment's root view, read a TextView's text, and search
 * a view tree. Waits go through Host.await, so replies from background threads reach the main
 * looper before anything is asserted.
 */
package com.meldetor.etommer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetor.etommer.act.HomeFragment;
import com.meldetor.etommer.act.InviteDialog;
import com.meldetor.etommer.act.MainActivity;
import com.meldetor.etommer.act.PersonelTabFragment;
import com.meldetor.etommer.act.person.DownloadQRcodeAct;
import com.meldetor.etommer.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in, the invite dialog, the tabs and back, the daily sign-in, the home tiles, and the invite-code row. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Test
	public void signInShowsNameAndScoreAndRefusedCodeGoesBackToSignIn() throws Exception {
		// false stores no registration flag, so no invite dialog is expected on this sign-in.
		MainActivity main = Host.signIn(false);
		View home = tab(main, HomeFragment.class);
		assertEquals(main.getPersonelInfo().getNickname(), text(home, R.id.txt_name));
		// A new member starts with zero points.
		assertEquals("积分: 0", text(home, R.id.txt_score));
		assertEquals(View.GONE, home.findViewById(R.id.progress_loadinginfo).getVisibility());

		// a stored code the server refuses (empty): back to the sign-in screen
		prefs().edit().putString(Constants.KEY_CODE, "").commit();
		// With an empty stored code the launch either lands on the sign-in screen or finishes the
		// main screen, so settle follows whatever screen was started before the class is compared.
		final Activity shown = Host.launch();
		// Finishing counts as done too, because the main screen may end itself before starting the
		// sign-in screen.
		Host.await(() -> shown instanceof WXEntryActivity || shown.isFinishing());
		assertEquals(WXEntryActivity.class, Host.settle(shown).getClass());
	}

	@Test
	public void inviteDialogAfterFirstSignIn() throws Exception {
		// The owner's four-character share code is read first, because the next signIn overwrites
		// the stored code with another member's.
		String ownerCode = shareCode(Host.signIn(false));
		// true stores the registration flag, which is what makes the main screen show the invite
		// dialog.
		Host.signIn(true);
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof InviteDialog && dialog.isShowing());
		EditText input = (EditText) dialog.findViewById(R.id.dialog_content);
		// Two characters fail the length check, so a toast appears at once with no wait for a
		// reply.
		input.setText("AB");
		dialog.findViewById(R.id.dialog_bt).performClick();
		assertEquals("邀请码只能是4位!", ShadowToast.getTextOfLatestToast());
		// Four characters pass the length check but name no member, so the refusal comes back as a
		// toast and the dialog stays open.
		input.setText("0000");
		dialog.findViewById(R.id.dialog_bt).performClick();
		Host.await(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(dialog.isShowing());
		// A real member's code is accepted: the dialog closes, a success toast shows, and the
		// registration flag is cleared.
		input.setText(ownerCode);
		dialog.findViewById(R.id.dialog_bt).performClick();
		Host.await(() -> !dialog.isShowing());
		Host.idle();
		assertEquals("成功设置邀请码！", ShadowToast.getTextOfLatestToast());
		// The default of true makes a missing key fail as well, so the flag must really be written
		// as false.
		assertFalse(prefs().getBoolean(Constants.KEY_REGISTRATION, true));
		// the server now holds it: signed in again, no dialog and no invite-code row
		int shown = ShadowDialog.getShownDialogs().size();
		// Comparing the count of shown dialogs before and after this restart proves that no new
		// dialog appeared.
		MainActivity again = signInAs(prefs().getString(Constants.KEY_CODE, null), false);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		again.findViewById(R.id.tab_personel).performClick();
		// Once the server holds a code, the Personal tab hides its invite-code row.
		assertEquals(View.GONE, tab(again, PersonelTabFragment.class).findViewById(R.id.wrapper_invitecode).getVisibility());

		// skip: closes the dialog and it is not asked again
		Host.signIn(true);
		Dialog skip = ShadowDialog.getLatestDialog();
		// The second button skips; it clears the registration flag just as a successful code does.
		skip.findViewById(R.id.dialog_bt2).performClick();
		Host.idle();
		assertFalse(skip.isShowing());
		assertFalse(prefs().getBoolean(Constants.KEY_REGISTRATION, true));
		shown = ShadowDialog.getShownDialogs().size();
		// Launching again with the flag false adds no dialog to the shown count.
		Host.launch();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void tabsSwitchAndDoubleBackLeaves() throws Exception {
		MainActivity main = Host.signIn(false);
		String id = "id: " + main.getPersonelInfo().getUid();
		main.findViewById(R.id.tab_personel).performClick();
		// Host.texts collects only visible views, so a hidden tab's texts drop out; that is how
		// these asserts tell which tab is showing.
		assertTrue(Host.texts(main).contains(id));
		assertFalse(Host.texts(main).contains("积分: 0"));
		main.findViewById(R.id.tab_conversion).performClick();
		assertTrue(Host.texts(main).contains("申请提现"));
		assertFalse(Host.texts(main).contains(id));
		main.findViewById(R.id.tab_home).performClick();
		assertTrue(Host.texts(main).contains("积分: 0"));
		assertFalse(Host.texts(main).contains("申请提现"));
		main.findViewById(R.id.tab_personel).performClick();
		// After all three tabs have been shown once, each one's fragment is still held by the
		// fragment manager.
		assertEquals(3, main.getSupportFragmentManager().getFragments().size());

		// A first back press only warns with a toast and leaves the activity open.
		main.onBackPressed();
		Host.idle();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// after two seconds a back press asks again
		Thread.sleep(2100);
		main.onBackPressed();
		Host.idle();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		// A press inside the window finishes the activity.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void dailySignInOnce() throws Exception {
		MainActivity main = Host.signIn(false);
		View home = tab(main, HomeFragment.class);
		// getCreatedFromResId tells which drawable the icon was built from, so the signed and
		// unsigned states can be told apart.
		assertEquals(R.drawable.bt_sign, shadowOf(((ImageView) home.findViewById(R.id.img_signin)).getDrawable()).getCreatedFromResId());
		home.findViewById(R.id.wrapper_signin).performClick();
		Host.await(() -> ShadowToast.showedToast("签到成功！"));
		// A daily sign-in adds 10 points: 0 becomes 10.
		assertEquals("积分: 10", text(home, R.id.txt_score));
		assertEquals(R.drawable.bt_signed, shadowOf(((ImageView) home.findViewById(R.id.img_signin)).getDrawable()).getCreatedFromResId());
		// a second tap sends nothing
		home.findViewById(R.id.wrapper_signin).performClick();
		// The sleep and idle give any request time to answer; the toast count staying at 1 proves
		// nothing came back.
		Thread.sleep(300);
		Host.idle();
		assertEquals(1, ShadowToast.shownToastCount());
		// signed in again, the server keeps the points and the day's sign-in
		MainActivity again = signInAs(prefs().getString(Constants.KEY_CODE, null), false);
		View home2 = tab(again, HomeFragment.class);
		assertEquals("积分: 10", text(home2, R.id.txt_score));
		assertEquals(R.drawable.bt_signed, shadowOf(((ImageView) home2.findViewById(R.id.img_signin)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void homeTilesOpenTheirScreens() throws Exception {
		MainActivity main = Host.signIn(false);
		GridView grid = find(tab(main, HomeFragment.class), GridView.class);
		String[] screens = { "play.TaskPlatformsAct", "bbs.BbsListAct", "vote.VotekListAct", "daytask.DayTask_Act",
				"activity.ActivityAct", "MoreAct" };
		for (int i = 0; i < screens.length; i++) {
			// Each tile is tapped after more than a second, so the app's one-second guard takes
			// the first tap.
			Thread.sleep(1050); // the tiles take one tap a second
			grid.performItemClick(grid.getChildAt(i), i, 0);
			// Host.start builds the named class, so a wrong component fails the test even before
			// the name comparison.
			assertEquals("com.meldetor.etommer.act." + screens[i], Host.start(shadowOf(main).getNextStartedActivity()).getClass().getName());
			// a second tap within the second is dropped
			grid.performItemClick(grid.getChildAt(i), i, 0);
			// A second tap inside the guard window starts nothing.
			assertNull(shadowOf(main).getNextStartedActivity());
		}
	}

	@Test
	public void inviteCodeRowRefusesOwnCodeAndAcceptsAnother() throws Exception {
		MainActivity owner = Host.signIn(false);
		String ownerCode = shareCode(owner);
		// A second member whose own code is checked against the row.
		MainActivity main = Host.signIn(false);
		// one's own code refused, another's accepted
		String own = shareCode(main);
		main.findViewById(R.id.tab_personel).performClick();
		View personal = tab(main, PersonelTabFragment.class);
		personal.findViewById(R.id.wrapper_invitecode).performClick();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_content)).setText(own);
		// The member's own code is refused with a toast, and the dialog stays open for another
		// try.
		dialog.findViewById(R.id.dialog_bt).performClick();
		Host.await(() -> ShadowToast.showedToast("不能填写自己的邀请码"));
		((EditText) dialog.findViewById(R.id.dialog_content)).setText(ownerCode);
		dialog.findViewById(R.id.dialog_bt).performClick();
		Host.await(() -> ShadowToast.showedToast("成功设置邀请码！"));
		assertFalse(dialog.isShowing());
		// After a code is accepted, the row hides itself in the tab that is already shown.
		assertEquals(View.GONE, personal.findViewById(R.id.wrapper_invitecode).getVisibility());
	}

	/**
	 * The same preferences file the app keeps the login code and registration flag in.
	 */
	static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREFS_LOGIN, Context.MODE_PRIVATE);
	}

	/** Signs in again with a stored code, as the app does on its next start. */
	static MainActivity signInAs(String code, boolean registration) throws Exception {
		// commit writes synchronously, so the launch below reads the new values.
		prefs().edit().putString(Constants.KEY_CODE, code).putBoolean(Constants.KEY_REGISTRATION, registration).commit();
		final MainActivity main = (MainActivity) Host.launch();
		// Finishing ends the wait as well, so with a refused code the caller gets a main screen
		// whose info is still null.
		Host.await(() -> main.getPersonelInfo() != null || main.isFinishing());
		return main;
	}

	/** The member's share code as the invite screen shows it. */
	static String shareCode(Activity from) throws Exception {
		// Opens the invite screen directly and waits until its label starts with the code prefix,
		// since the label is filled from a reply.
		final Activity qr = Host.start(new Intent(from, DownloadQRcodeAct.class));
		Host.await(() -> text(qr.getWindow().getDecorView(), R.id.txt_invitecode).startsWith("邀请码"));
		String s = text(qr.getWindow().getDecorView(), R.id.txt_invitecode);
		// The label ends with the code, so its last four characters are the code; a label ending
		// in A1B2 gives A1B2.
		return s.substring(s.length() - 4);
	}

	/**
	 * Returns the view of the first attached fragment of that type, and fails the test when there
	 * is none.
	 */
	static View tab(MainActivity main, Class<? extends Fragment> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return f.getView();
		throw new AssertionError("no " + type.getSimpleName());
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Depth-first search in child order that ignores visibility; returns null when no view
	 * matches.
	 */
	static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null)
					return t;
			}
		return null;
	}
}
