// Stand-in for the JPush push service's JPushInterface (obfuscated as cn.jpush.android.b.f): no push
// server is reached. It keeps a registration id made once per install, and names the broadcast actions
// and extras a push receiver compares.
package cn.jpush.android.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class f {

	/** Action: the registration id was given. */
	public static final String b = "cn.jpush.android.intent.REGISTRATION";
	/** Action: a custom message arrived. */
	public static final String f = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	/** Action: a notification arrived. */
	public static final String g = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	/** Action: the user opened a notification. */
	public static final String h_2 = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	/** Extra: the text of a custom message. */
	public static final String u = "cn.jpush.android.MESSAGE";

	/** Debug mode on or off (the stand-in logs nothing either way). */
	public static void a(boolean debugMode) {
	}

	/** Starts the push service: makes the registration id of this install. */
	public static void a(Context context) {
		b(context);
	}

	/** The registration id of this install, made on first use and kept. */
	public static String b(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
		String id = prefs.getString("registration_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("registration_id", id).commit();
		}
		return id;
	}
}
