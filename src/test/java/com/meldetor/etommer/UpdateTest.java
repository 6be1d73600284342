/*
 * Covers the update path three ways. A sign-in with the installed versionCode forced to 0 must
 * show a ConfirmDialog whose button opens a DownloadDialog. DownloadService, run directly, must
 * download and then stop itself. A DownloadDialog given a URL that fails must dismiss itself. Both
 * successful downloads end in assertInstallerOpened, which checks the installer intent against the
 * reference package.
 */
package com.meldetor.etommer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.yb.dialog.input.ConfirmDialog;
import com.meldetor.etommer.service.DownloadDialog;
import com.meldetor.etommer.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowService;

import java.io.File;

/** The update dialog on an older version and the two downloaders of the package. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	/**
	 * Reference copy of the package the downloads should produce; only its length is compared, not
	 * its bytes.
	 */
	static final File PACKAGE = new File("stubs/server/etommer.apk");

	@Test
	public void olderVersionOffersUpdateAndDownloadDialogOpensInstaller() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// With the installed versionCode at 0, the version the server reports counts as newer, so
		// the sign-in has an update to offer.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		Host.signIn(false);
		Host.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertTrue(((EditText) offer.findViewById(R.id.dialog_content)).getText().toString().startsWith("发现新版本"));
		// The click puts the DownloadDialog in place as the latest dialog, which is why
		// getLatestDialog is read straight after it.
		offer.findViewById(R.id.dialog_bt).performClick();
		final Dialog download = ShadowDialog.getLatestDialog();
		assertTrue(download instanceof DownloadDialog && download.isShowing());
		// Progress text at 100% marks the end of the download; the installer intent is only looked
		// for after that.
		Host.await(() -> "100%".equals(((TextView) download.findViewById(R.id.txt_progress)).getText().toString()));
		assertInstallerOpened(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void downloadServiceDownloadsAndOpensInstaller() throws Exception {
		Intent start = new Intent().putExtra("downloadUrl", "http://www.mall.example/etommer.apk");
		final DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
		// restarted with its intent after the process is killed, never without it
		assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(start, 0, 1));
		final ShadowService shadow = shadowOf(service);
		// 19 is the id the service gives its foreground notification, so a change of that id in
		// the service must be matched here.
		assertEquals(19, shadow.getLastForegroundNotificationId());
		// The service stopping itself is taken as the sign that the download has finished.
		Host.await(() -> shadow.isStoppedBySelf());
		assertInstallerOpened(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void failedDownloadLetsTheDialogGo() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		final DownloadDialog download = new DownloadDialog(screen, "http://www.mall.example/missing.apk");
		download.show();
		// Dismissal is the only visible outcome of a failed download; if the dialog stays up, the
		// await does not succeed.
		Host.await(() -> !download.isShowing());
	}

	static void assertInstallerOpened(Intent installer) {
		assertNotNull(installer);
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The data URI's path is compared as a File, so the saved package must be demoapp.apk at
		// the root of external storage and exactly as long as PACKAGE.
		File got = new File(installer.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "demoapp.apk"), got);
		assertEquals(PACKAGE.length(), got.length());
	}
}
