/*
 * Shared steps for the earning-screen tests, built on Host: opening home tiles, tapping list rows,
 * finding shown texts, cutting the network and reading the member's points. Taps go through until,
 * which repeats a tap every 100 ms until a screen starts or the current one finishes, so the app's
 * one-second double-tap guard does not fail a test. Network loss is staged by swapping the JVM's
 * default ProxySelector for one that sends requests to a loopback port where nothing listens, then
 * putting the previous selector back. Robolectric keeps one started-activity list for the
 * application, so drain empties it before a tap's result is judged.
 */
package com.meldetor.etommer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetor.etommer.act.MainActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;

/** Steps the earning-screen tests share: home tiles, list rows, shown texts, a dead network, the member's points. */
public final class Earn {

	/** Home tiles in grid order. */
	public static final int PLAY = 0, BBS = 1, VOTE = 2, TASK = 3, NEWS = 4, MORE = 5;

	/** Taps the home tile and returns the screen it opens. */
	public static Activity tile(MainActivity main, int position) throws Exception {
		// The first visible GridView under the main window, so the home tab must be showing.
		GridView grid = find(main.getWindow().getDecorView(), GridView.class, null);
		// A null view is passed; the item listener gets only the position.
		return Host.start(until(main, () -> grid.performItemClick(null, position, 0)));
	}

	/** Clicks the view until it opens a screen (the intent) or ends this one (null). */
	public static Intent click(Activity from, int viewId) throws Exception {
		return until(from, () -> from.findViewById(viewId).performClick());
	}

	/** Taps again after the app's one-second guard against double taps, until the tap is taken. */
	static Intent until(Activity from, Runnable tap) throws Exception {
		// Draining first keeps a start left over from earlier steps from being taken as this tap's
		// result.
		drain();
		// Thirty tries 100 ms apart give about three seconds, more than the one-second guard.
		for (int i = 0; i < 30; i++) {
			tap.run();
			Intent next = shadowOf(from).getNextStartedActivity();
			// A finishing screen ends the loop with whatever was started, which may be null.
			if (next != null || from.isFinishing()) {
				return next;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("tap not taken");
	}

	/** Taps row `position` of the screen's list (lsv_content). */
	public static void row(Activity activity, int position) throws Exception {
		((ListView) activity.findViewById(R.id.lsv_content)).performItemClick(rowView(activity, position), position, 0);
		Host.idle();
	}

	public static View rowView(Activity activity, int position) {
		// Builds a new row view from the adapter instead of taking the one laid out on screen.
		ListView list = (ListView) activity.findViewById(R.id.lsv_content);
		return list.getAdapter().getView(position, null, list);
	}

	public static Activity next(Activity from) throws Exception {
		return Host.start(shadowOf(from).getNextStartedActivity());
	}

	/** Forgets the screens started so far (Robolectric keeps one list for the app). */
	public static void drain() {
		// Each call removes one started intent; the empty body loops until none is left.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	/** The shown TextView with exactly this text. */
	public static TextView text(Activity activity, String text) {
		// Only visible views count, and the text must match exactly.
		TextView found = find(activity.getWindow().getDecorView(), TextView.class, text);
		if (found == null) {
			throw new AssertionError("no \"" + text + "\" in " + Host.texts(activity));
		}
		return found;
	}

	/** Waits until a shown text contains this one. */
	public static void waitFor(Activity activity, String text) throws Exception {
		try {
			// The joined list's string is searched, so the text only needs to be part of some
			// shown text.
			Host.await(() -> Host.texts(activity).toString().contains(text));
		} catch (AssertionError e) {
			throw new AssertionError("no \"" + text + "\" in " + Host.texts(activity));
		}
	}

	/** The member's points as Home shows them when the app starts again (a new login of the same member). */
	public static int points() throws Exception {
		// A fresh launch with the stored code logs the same member in again; draining first keeps
		// its started screens apart from earlier ones.
		drain();
		MainActivity main = (MainActivity) Host.launch();
		Host.await(() -> main.getPersonelInfo() != null);
		// The points are the surplus the login reply filled in.
		return main.getPersonelInfo().getSurplus();
	}

	/** Opens a screen while the network is down; returns it once it shows the failure with its retry. */
	public static <T extends Activity> T failing(Callable<T> open) throws Exception {
		// Wrapping the open in offline makes the screen's first request fail.
		return offline(() -> {
			T screen = open.call();
			waitFor(screen, "网络连接失败，请重试");
			return screen;
		});
	}

	/** Runs the steps while the network is down. */
	public static <T> T offline(Callable<T> steps) throws Exception {
		// The current default is kept, which once Host is loaded is its selective selector, and
		// the finally block puts it back even when a step fails.
		ProxySelector online = ProxySelector.getDefault();
		// Every URI is refused while the steps run.
		ProxySelector.setDefault(refusing(uri -> true));
		try {
			return steps.call();
		} finally {
			ProxySelector.setDefault(online);
		}
	}

	/** A network that refuses the requests the rule picks: they go to a proxy where nothing listens. */
	static ProxySelector refusing(Predicate<URI> refused) {
		return new ProxySelector() {
			public List<Proxy> select(URI uri) {
				// Port 1 on loopback has no listener, so picked requests fail to connect; the rest
				// go direct.
				return List.of(refused.test(uri) ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)) : Proxy.NO_PROXY);
			}

			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		};
	}

	/** The first shown view of this type (with this text, unless null). */
	public static <T extends View> T find(View view, Class<T> type, String text) {
		// An invisible view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// A non-null text casts the view to TextView, so text matching only works with TextView
		// types.
		if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
