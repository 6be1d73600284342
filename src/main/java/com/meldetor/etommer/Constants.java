/*
 * Shared identifiers: the WeChat app id, plus the preferences file and keys through which the
 * sign-in screen passes its code and registration state to other screens.
 */
package com.meldetor.etommer;

public final class Constants {

	/** WeChat app id the sign-in screen registers with. */
	public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

	/** SharedPreferences file the sign-in screen leaves the sign-in code and registration mark in. */
	public static final String PREFS_LOGIN = "login";

	/** The sign-in code MainActivity posts with action login. */
	public static final String KEY_CODE = "code";

	/** True after a sign-in until the invite-code dialog is submitted or skipped. */
	public static final String KEY_REGISTRATION = "registration";
}
