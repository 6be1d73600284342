/*
 * Launches the app's first activity under Robolectric with native graphics so that drawing
 * produces real pixels. It then prints the activity's class name and every text that Host.texts
 * finds, and has Host.shot render the screen to a PNG.
 */
package com.meldetor.etommer;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: launches the app in Robolectric, prints its first screen and draws it to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity activity = Host.launch();
		System.out.println("SCREEN " + activity.getClass().getName());
		for (String text : Host.texts(activity)) {
			System.out.println("TEXT " + text);
		}
		Host.shot(activity, "target/start.png");
		System.out.println("SHOT target/start.png");
	}
}
