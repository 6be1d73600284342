// Stand-in for the JPush push service's JPushInterface: no push server is reached. It keeps a registration
// id made once per install, and names the broadcast actions and extras a push receiver compares.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

	/** Action: the registration id was given. */
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	/** Action: a custom message arrived. */
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	/** Action: a notification arrived. */
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	/** Action: the user opened a notification. */
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	/** Extra: the text of a custom message. */
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

	/** Debug mode on or off (the stand-in logs nothing either way). */
	public static void setDebugMode(boolean debugMode) {
	}

	/** Starts the push service: makes the registration id of this install. */
	public static void init(Context context) {
		getRegistrationID(context);
	}

	/** The registration id of this install, made on first use and kept. */
	public static String getRegistrationID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
		String id = prefs.getString("registration_id", null);
		if (id == null) {
			// The id is a local random UUID with its dashes dropped; JPush assigns the real id
			// from its servers on registration and returns an empty string until that is done.
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("registration_id", id).commit();
		}
		return id;
	}
}
