/*
 * An AjaxCallback that installs a TrustAllSocketFactory only when ApiSigner.USE_HTTPS is true.
 */
package com.meldetor.etommer.network;

import com.androidquery.callback.AjaxCallback;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SecureAjaxCallback<T> extends AjaxCallback<T> {

	public SecureAjaxCallback() {
		if (ApiSigner.USE_HTTPS) {
			// create returns null when the factory cannot be built.
			SSLSocketFactory sf = TrustAllSocketFactory.create();
			setSSF(sf);
		}
	}
}
