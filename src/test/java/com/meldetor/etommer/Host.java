/*
 * Plays the launcher's part under Robolectric: resolves the LAUNCHER activity, builds activities
 * for the intents they start, and follows those starts until one screen remains. A static block
 * installs a proxy selector when Host is first loaded, refusing plain-http calls to the backend
 * endpoint. signIn seeds the preferences that the guide and sign-in screens read, then launches
 * and waits for the login reply. await and idle pump the main looper with short sleeps so replies
 * posted from background threads are delivered; texts collects visible text for assertions.
 */
package com.meldetor.etommer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.meldetor.etommer.act.MainActivity;

import java.io.FileOutputStream;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/** The host's part under Robolectric: starts the LAUNCHER activity as Android does and follows the screens it opens. */
public final class Host {

	private Host() {
	}

	/** The test network refuses the backend in clear (http): a request there would carry the member's session. */
	static {
		// The rule matches scheme http with a path ending in /api.php; https and every other path
		// go direct.
		ProxySelector.setDefault(Earn.refusing(uri -> "http".equals(uri.getScheme()) && uri.getPath().endsWith("/api.php")));
	}

	/** Resolves the manifest's LAUNCHER activity through the package manager and starts it. */
	public static Activity launch() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		// The class name from the manifest entry is set on the intent, since start builds the
		// activity from its component.
		main.setClassName(pkg, info.activityInfo.name);
		return settle(start(main));
	}

	/** Starts the activity an intent names. */
	public static Activity start(Intent intent) throws Exception {
		// The component's class is loaded by name, so an intent without a component fails here.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start and resume and makes it visible.
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	/** Follows the activities that the shown one starts, until a screen stays. */
	public static Activity settle(Activity activity) throws Exception {
		// At most ten hops, so screens that keep starting one another end the loop.
		for (int i = 0; i < 10; i++) {
			idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			// An intent without a component names no class to build, so the chain stops at the
			// current screen.
			if (next == null || next.getComponent() == null) {
				break;
			}
			activity = start(next);
		}
		return activity;
	}

	/**
	 * Signs in as a new member: the guide seen and a fresh sign-in code stored as the sign-in screen
	 * stores it; returns the main screen once the login reply has filled the member's info.
	 */
	public static MainActivity signIn(boolean registration) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Storing 1 under the guide key skips the guide, the same value the guide screen writes
		// when left.
		app.getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putInt("guide", 1).commit();
		// A "t" plus a random UUID is new on every call, so each signIn creates a new member on
		// the server.
		app.getSharedPreferences(Constants.PREFS_LOGIN, Context.MODE_PRIVATE).edit()
				.putString(Constants.KEY_CODE, "t" + UUID.randomUUID())
				.putBoolean(Constants.KEY_REGISTRATION, registration).commit();
		final MainActivity main = (MainActivity) launch();
		// Waits until the login reply has filled the member's info.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return main.getPersonelInfo() != null;
			}
		});
		return main;
	}

	/** Idles the main looper until the condition holds (replies come from background threads); fails after 15 s. */
	public static void await(Callable<Boolean> condition) throws Exception {
		// The deadline is 15000 ms from now; the condition is checked before every idle.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			idle();
		}
	}

	/** Runs what the main looper has, waiting a little for replies posted from background threads. */
	public static void idle() throws InterruptedException {
		// Five rounds of idling with 20 ms sleeps, about 100 ms, give background replies time to
		// be posted; the last idle runs whatever arrived during the final sleep.
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts that are shown on the activity's screen. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Invisible views and their children add nothing, and neither do empty texts.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Draws the activity's window into a PNG file. */
	public static void shot(Activity activity, String file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The window must already be laid out, since createBitmap refuses a zero width or height.
		Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bm));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
