/*
 * An Apache SSLSocketFactory whose sockets come from its own TLS SSLContext, set up with a
 * TrustAllManager. create builds one over an empty loaded key store, and both createSocket
 * overrides route socket creation through that context.
 */
package com.meldetor.etommer.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSocketFactory extends SSLSocketFactory {

	/**
	 * Field initializers run after super returns and before the constructor body, so the context
	 * exists when init is called below.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustAllSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		TrustManager tm = new TrustAllManager(this);

		// Null key managers and null SecureRandom select the context's defaults.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	public static SSLSocketFactory create() {
		SSLSocketFactory sf = null;
		try {

			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// Loading with null arguments initializes an empty key store, which the parent
			// constructor accepts.
			trustStore.load(null, null);
			sf = new TrustAllSocketFactory(trustStore);

		} catch (Exception e) {
			// Any failure leaves sf null, which is what callers receive.
			e.getMessage();
		}
		return sf;
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
}
