/*
 * Builds a request signature and the HTTPS switch used by SecureAjaxCallback.
 */
package com.meldetor.etommer.network;

import com.meldetor.etommer.util.DigestUtils;

public class ApiSigner {

	/**
	 * The literal address begins with plain http, so this evaluates to false.
	 */
	public static final boolean USE_HTTPS = "http://www.app.example/api.php".startsWith("https");
	public static String sign(String... strings) {
		StringBuilder stringBuilder = new StringBuilder();
		for (String string : strings) {
			stringBuilder.append(string);
		}
		// A fixed suffix is appended after the arguments, which are joined in order with no
		// separator before DigestUtils.digest.
		stringBuilder.append("-SIGN_SALT_PLACEHOLDER");
		return DigestUtils.digest(stringBuilder.toString());
	}
}
