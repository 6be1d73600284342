/*
 * Robolectric tests for the Personal tab and the screens its rows open: messages, questions,
 * friends, the invite screen and the profile editor. Each test signs in as a new member through
 * Host, switches tabs with open, and uses openRow to start the screen that a row's click queued on
 * the main activity. Push events are staged by broadcasting JPush intents to the application, the
 * location through the shadowed LocationManager and a Geocoder shadow, and network loss through
 * Earn.offline. Results between screens are handed back with receiveResult, since each activity is
 * built on its own.
 */
package com.meldetor.etommer;

import static com.meldetor.etommer.AccountTest.tab;
import static com.meldetor.etommer.AccountTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldetor.etommer.act.HomeFragment;
import com.meldetor.etommer.act.InviteDialog;
import com.meldetor.etommer.act.MainActivity;
import com.meldetor.etommer.act.PersonelTabFragment;
import com.meldetor.etommer.act.person.CommonQuestionDetialAct;
import com.meldetor.etommer.act.person.DownloadQRcodeAct;
import com.meldetor.etommer.act.person.MessageRecordAct;
import com.meldetor.etommer.act.person.PersonInfoAct;
import com.meldetor.etommer.custom_v.ExpandingLinearLayout;
import com.meldetor.etommer.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

/** The Personal tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

	/**
	 * Native graphics give bitmaps real pixels, which the avatar's transparent-corner check needs.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void personalTabShowsProfileAndUnreadBadgeAndOpenedNotificationOpensMessages() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		MainActivity main = Host.signIn(false);
		// One custom message and one notification are broadcast before the tab opens.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "新消息"));
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
		Host.idle();
		final View tab = open(main, R.id.tab_personel);
		assertEquals(main.getPersonelInfo().getNickname(), text(tab, R.id.txt_name));
		assertEquals("id: " + main.getPersonelInfo().getUid(), text(tab, R.id.txt_id));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.wrapper_invitecode).getVisibility());
		// the round avatar: its corner left transparent
		Host.await(() -> ((ImageView) tab.findViewById(R.id.avator)).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) tab.findViewById(R.id.avator)).getDrawable()).getBitmap().getPixel(0, 0) == 0);
		// Both broadcasts count as unread, giving 2.
		assertEquals("2", text(tab, R.id.txt_unread_msgnum));

		// opening a notification opens the messages and counts one read
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
		Host.idle();
		// Opening the notification queues the messages screen first and then the main screen; they
		// are read in that order.
		assertEquals(MessageRecordAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(main).clearNextStartedActivities();
		// Switching away and back refreshes the badge: 2 unread minus the one opened gives 1.
		open(main, R.id.tab_home);
		open(main, R.id.tab_personel);
		assertEquals("1", text(tab, R.id.txt_unread_msgnum));
		// the messages row clears the badge
		tab.findViewById(R.id.wrapper_messagelist).performClick();
		assertEquals(MessageRecordAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The messages row hides the badge.
		assertEquals(View.GONE, tab.findViewById(R.id.txt_unread_msgnum).getVisibility());
	}

	/** Started again with the network down: the tab opens before any profile has loaded. */
	@Test
	public void personalTabBeforeProfileLoads() throws Exception {
		Host.signIn(false);
		// A second main screen built while the network is down fails its login request, so the tab
		// opens with no profile and the invite-code row still shows.
		View tab = Earn.offline(() -> open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.tab_personel));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.wrapper_invitecode).getVisibility());
	}

	/** The device is in Hangzhou: what the location client's Geocoder answers. */
	@Implements(Geocoder.class)
	public static class HangzhouGeocoder {
		/**
		 * Reporting the geocoder as present lets the location code use it.
		 */
		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address a = new Address(Locale.CHINA);
			a.setAdminArea("浙江省");
			a.setLocality("杭州市");
			return Collections.singletonList(a);
		}
	}

	@Test
	@Config(shadows = HangzhouGeocoder.class)
	public void personInfoEditedSavedAndShownOnTab() throws Exception {
		MainActivity main = Host.signIn(false);
		Application app = RuntimeEnvironment.getApplication();
		// Location permissions are granted so the simulated fix can be read.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.27);
		here.setLongitude(120.15);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		View tab = open(main, R.id.tab_personel);
		tab.findViewById(R.id.wrapper_personinfo).performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		final PersonInfoAct act = (PersonInfoAct) Host.start(request);
		final ListView list = (ListView) act.findViewById(R.id.lsv_content);
		// The profile has seven rows once its reply is in.
		Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
		list.performItemClick(null, 1, 0);
		// Until edit mode is on, row taps open nothing.
		assertNull("rows open nothing until 编辑", ShadowDialog.getLatestDialog());
		act.findViewById(R.id.wrapper_actionbar_r).performClick();
		// The right action-bar button switches the screen into edit mode and its label to save.
		assertEquals("保存", text(act.getWindow().getDecorView(), R.id.txt_actionbar_r));

		list.performItemClick(null, 0, 0);
		// Row 0 starts the nickname editor for a result.
		Intent editRequest = shadowOf(act).getNextStartedActivity();
		Activity edit = Host.start(editRequest);
		EditText input = (EditText) edit.findViewById(R.id.edt_edt);
		assertEquals(main.getPersonelInfo().getNickname(), input.getText().toString());
		// Nine characters exceed the limit of 8, so a toast shows and the editor stays open.
		input.setText("一二三四五六七八九");
		edit.findViewById(R.id.bt_ensure).performClick();
		assertEquals("输入字符数超过限定字符数 8", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		input.setText("小明");
		edit.findViewById(R.id.bt_ensure).performClick();
		assertTrue(edit.isFinishing());
		// The editor's result is handed back by hand, since the two activities are built
		// separately.
		shadowOf(act).receiveResult(editRequest, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

		list.performItemClick(null, 1, 0);
		// Row 1 opened a list dialog; the helper picks its entry by position.
		pick(0); // 男
		// A birthday three years back is refused with a toast and the row keeps its value.
		birthday(act, list, Calendar.getInstance().get(Calendar.YEAR) - 3);
		assertEquals("请选择正确的出生日期", ShadowToast.getTextOfLatestToast());
		birthday(act, list, 1990);
		list.performItemClick(null, 3, 0);
		// The location row fills in only after the geocoder answers.
		Host.await(() -> "浙江省杭州市".equals(row(list, 3)));
		list.performItemClick(null, 4, 0);
		pick(2); // 白领
		list.performItemClick(null, 5, 0);
		pick(1); // 单身
		list.performItemClick(null, 6, 0);
		pick(3); // 本科
		String[] expected = { "小明", "男", "1990-05-06", "浙江省杭州市", "白领", "单身", "本科" };
		// The seven row values in order.
		assertArrayEquals(expected, rows(list));
		act.findViewById(R.id.wrapper_actionbar_r).performClick();
		// Saving sends the profile and turns the button back to edit.
		Host.await(() -> ShadowToast.showedToast("修改信息成功"));
		assertEquals("编辑", text(act.getWindow().getDecorView(), R.id.txt_actionbar_r));
		act.findViewById(R.id.wraper_back).performClick();
		assertTrue(act.isFinishing());
		// The main screen gets the profile screen's result, which updates the tab already on
		// screen.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(act).getResultIntent());
		assertEquals("小明", text(tab, R.id.txt_name));
		assertEquals("地区: 浙江省 杭州市", text(tab, R.id.txt_address));
		// The sex icon follows the chosen value.
		assertEquals(R.drawable.sex_b, shadowOf(((ImageView) tab.findViewById(R.id.img_sex)).getDrawable()).getCreatedFromResId());

		// the server keeps it: the screen opened again shows the saved profile
		final ListView again = (ListView) Host.start(new Intent(main, PersonInfoAct.class)).findViewById(R.id.lsv_content);
		// A new profile screen loads from the server, so matching rows prove the save was kept.
		Host.await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 7);
		assertArrayEquals(expected, rows(again));
	}

	@Test
	public void messagesListed() throws Exception {
		MainActivity main = Host.signIn(false);
		View tab = open(main, R.id.tab_personel);
		// A new member has no messages, so the list shows its empty-state text.
		final Activity empty = openRow(main, tab, R.id.wrapper_messagelist);
		Host.await(() -> Host.texts(empty).contains("亲，暂时还没有您的消息\n有您的定制任务消息时我们将第一时间通知您哦！"));
		// points credited write a message
		tab(main, HomeFragment.class).findViewById(R.id.wrapper_signin).performClick();
		Host.await(() -> ShadowToast.showedToast("签到成功！"));
		// The row takes only one tap a second, and it was tapped just before.
		Thread.sleep(1000); // the row takes one tap a second
		final Activity messages = openRow(main, tab, R.id.wrapper_messagelist);
		final ListView list = (ListView) messages.findViewById(R.id.lsv_content);
		// The daily sign-in's points produce exactly one message.
		Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("积分到账", text(row, R.id.txt_title));
		assertEquals("每日签到，获得10积分", text(row, R.id.txt_content));
	}

	@Test
	public void questionsAndOneQuestionsDetail() throws Exception {
		MainActivity main = Host.signIn(false);
		Activity questions = openRow(main, open(main, R.id.tab_personel), R.id.wrapper_questionlist);
		final ListView list = (ListView) questions.findViewById(R.id.lsv_content);
		// The question list has three entries.
		Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("如何获得积分？", text(list.getAdapter().getView(0, null, list), R.id.txt_title));
		// Tapping the second question starts its detail screen.
		list.performItemClick(null, 1, 0);
		Intent detail = shadowOf(questions).getNextStartedActivity();
		assertEquals(CommonQuestionDetialAct.class.getName(), detail.getComponent().getClassName());
		Activity shown = Host.start(detail);
		assertEquals("积分如何提现？", text(shown.getWindow().getDecorView(), R.id.txt_title));
		// The answer is loaded into the WebView as data, and the last such load is checked.
		assertTrue(shadowOf((WebView) shown.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("选择到账时间和金额即可申请提现"));
	}

	@Test
	public void friendsListedWithRowExpanding() throws Exception {
		MainActivity owner = Host.signIn(false);
		// The owner's login code is kept because the friend's signIn overwrites the stored code.
		String ownerLogin = AccountTest.prefs().getString(Constants.KEY_CODE, null);
		String share = AccountTest.shareCode(owner);
		MainActivity friend = Host.signIn(true);
		final InviteDialog dialog = (InviteDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_content)).setText(share);
		dialog.findViewById(R.id.dialog_bt).performClick();
		Host.await(() -> !dialog.isShowing());

		// The owner signs in again and now has the 100 points the friend's accepted invite
		// brought.
		owner = AccountTest.signInAs(ownerLogin, false);
		assertEquals("积分: 100", text(tab(owner, HomeFragment.class), R.id.txt_score));
		Activity friends = openRow(owner, open(owner, R.id.tab_personel), R.id.wrapper_myfriendlist);
		final ListView list = (ListView) friends.findViewById(R.id.lsv_content);
		// getChildCount counts rows that are laid out, so the wait lasts until the list has drawn
		// one.
		Host.await(() -> list.getAdapter() != null && list.getChildCount() == 1);
		View row = list.getChildAt(0);
		assertEquals(friend.getPersonelInfo().getNickname(), text(row, R.id.txt_name));
		assertEquals("100", text(row, R.id.txt_awardnum));
		assertEquals("为我带来的积分数", text(row, R.id.txt_des));
		final ExpandingLinearLayout entries = (ExpandingLinearLayout) row.findViewById(R.id.warpper_linlay);
		// A row's entries start hidden.
		assertEquals(View.GONE, entries.getVisibility());
		list.performItemClick(row, 0, 0);
		// One tap shows them at once, and they grow while expanding.
		assertEquals(View.VISIBLE, entries.getVisibility());
		assertEquals("100", text(entries.getChildAt(0), R.id.txt_awardnum));
		// The expansion is over once the height is WRAP_CONTENT.
		Host.await(() -> entries.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT); // expanded
		list.performItemClick(row, 0, 0);
		// A second tap collapses the entries, and they go GONE once the collapse ends.
		Host.await(() -> entries.getVisibility() == View.GONE);
	}

	@Test
	public void inviteScreenShowsCodeAndShares() throws Exception {
		MainActivity main = Host.signIn(false);
		final Activity qr = openRow(main, open(main, R.id.tab_personel), R.id.wrapper_download_qrcode);
		assertEquals(DownloadQRcodeAct.class, qr.getClass());
		Bitmap image = qrImage(qr);
		String shown = text(qr.getWindow().getDecorView(), R.id.txt_invitecode);
		// The last four characters of the label are the code, checked against the label's full
		// form below.
		String code = shown.substring(shown.length() - 4);
		assertEquals("邀请码 :  " + code, shown);
		qr.findViewById(R.id.wrapper_zhuanfa).performClick();
		Intent share = shadowOf(qr).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// The share title and the link both carry the same code.
		assertTrue(share.getStringExtra("title").contains("输入邀请码" + code));
		assertEquals("http://www.shop.example/invite.html?code=" + code, share.getStringExtra("link"));
		// another member's QR code is another image
		MainActivity other = Host.signIn(false);
		// sameAs compares the pixels, so another member's code must produce a different image.
		assertFalse(image.sameAs(qrImage(openRow(other, open(other, R.id.tab_personel), R.id.wrapper_download_qrcode))));
	}

	// ---- helpers ----

	static Bitmap qrImage(Activity qr) throws Exception {
		final ImageView view = (ImageView) qr.findViewById(R.id.img_download_qrcode);
		// The QR image is set after it is made, so the wait lasts until a bitmap drawable is in
		// place.
		Host.await(() -> view.getDrawable() instanceof BitmapDrawable);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	static View open(MainActivity main, int tabId) throws Exception {
		main.findViewById(tabId).performClick();
		Host.idle();
		// Only the Personal id maps to its own fragment; every other id returns the home
		// fragment's view.
		return tab(main, tabId == R.id.tab_personel ? PersonelTabFragment.class : HomeFragment.class);
	}

	static Activity openRow(MainActivity main, View tab, int rowId) throws Exception {
		tab.findViewById(rowId).performClick();
		// A fragment's row starts its screen through the main activity, so the started intent is
		// queued there.
		return Host.start(shadowOf(main).getNextStartedActivity());
	}

	static void pick(int position) throws Exception {
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lsv)).performItemClick(null, position, 0);
		// Idling lets the pick reach the row before the next step.
		Host.idle();
	}

	static void birthday(PersonInfoAct act, ListView list, int year) throws Exception {
		list.performItemClick(null, 2, 0);
		Host.idle();
		// The date picker lives in a dialog fragment found by its tag, so row 2 must be tapped
		// first.
		View picker = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("slideDateTimeDialogFragment")).getView();
		((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(year, 4, 6);
		// DatePicker months start at 0, so (1990, 4, 6) becomes 1990-05-06 on the row.
		picker.findViewById(R.id.okButton).performClick();
		Host.idle();
	}

	static String row(ListView list, int i) {
		// Each adapter item is a String array whose second entry is the value the row shows.
		return ((String[]) list.getAdapter().getItem(i))[1];
	}

	static String[] rows(ListView list) {
		String[] out = new String[list.getAdapter().getCount()];
		for (int i = 0; i < out.length; i++)
			out[i] = row(list, i);
		return out;
	}
}
