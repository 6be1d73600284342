// Stand-in for the AQuery library's AjaxCallback: makes the POST that AQuery.post asks for on a background
// thread (HttpURLConnection) and hands the reply to callback(...) on the main thread.
package com.androidquery.callback;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public class AjaxCallback<T> {

	static final ExecutorService WORKERS = Executors.newFixedThreadPool(4, r -> {
		Thread t = new Thread(r, "aquery");
		t.setDaemon(true);
		return t;
	});

	SSLSocketFactory ssf;

	/** Called on the main thread with the reply body (null on failure) and its status. */
	public void callback(String url, T object, AjaxStatus status) {
	}

	/** The socket factory https requests of this callback are made with (null: the default one). */
	public void setSSF(SSLSocketFactory sf) {
		ssf = sf;
	}

	/** POSTs params as a JSON body; the reply (a String) goes to callback(...) on the main thread. */
	@SuppressWarnings("unchecked")
	public void post(final String url, JSONObject params) {
		final byte[] body = params.toString().getBytes(StandardCharsets.UTF_8);
		WORKERS.execute(() -> {
			int[] code = new int[1];
			byte[] reply = fetch(url, body, ssf, code);
			// The cast makes the object a String whatever T is declared as; AQuery's AjaxCallback
			// first turns the reply into its type (JSONObject, Bitmap and so on).
			final T object = reply == null ? null : (T) new String(reply, StandardCharsets.UTF_8);
			final AjaxStatus status = new AjaxStatus(code[0]);
			onMain(() -> callback(url, object, status));
		});
	}

	static void onMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** GET (body null) or JSON POST; the reply bytes on a 2xx answer, else null. code[0] gets the status. */
	static byte[] fetch(String url, byte[] body, SSLSocketFactory sf, int[] code) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			if (sf != null && con instanceof HttpsURLConnection)
				((HttpsURLConnection) con).setSSLSocketFactory(wrap(sf));
			con.setConnectTimeout(30000);
			con.setReadTimeout(30000);
			if (body != null) {
				con.setRequestMethod("POST");
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				OutputStream out = con.getOutputStream();
				out.write(body);
				out.close();
			}
			code[0] = con.getResponseCode();
			// A reply outside 2xx gives a null object and a status holding only the code; AQuery
			// also keeps the error body in the status, readable with getError.
			if (code[0] < 200 || code[0] >= 300)
				return null;
			InputStream in = con.getInputStream();
			byte[] data = in.readAllBytes();
			in.close();
			return data;
		} catch (IOException e) {
			code[0] = AjaxStatus.NETWORK_ERROR;
			return null;
		} finally {
			if (con != null)
				con.disconnect();
		}
	}

	/** The Apache-style factory SecureAjaxCallback hands over, as the factory HttpsURLConnection takes. */
	static javax.net.ssl.SSLSocketFactory wrap(final SSLSocketFactory sf) {
		return new javax.net.ssl.SSLSocketFactory() {
			@Override
			public Socket createSocket() throws IOException {
				return sf.createSocket();
			}

			@Override
			public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
				return sf.createSocket(s, host, port, autoClose);
			}

			@Override
			public Socket createSocket(String host, int port) throws IOException {
				return createSocket(new Socket(host, port), host, port, true);
			}

			@Override
			public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
				return createSocket(new Socket(host, port, local, localPort), host, port, true);
			}

			@Override
			public Socket createSocket(InetAddress host, int port) throws IOException {
				return createSocket(new Socket(host, port), host.getHostName(), port, true);
			}

			@Override
			public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort)
					throws IOException {
				return createSocket(new Socket(host, port, local, localPort), host.getHostName(), port, true);
			}

			@Override
			public String[] getDefaultCipherSuites() {
				return new String[0];
			}

			@Override
			public String[] getSupportedCipherSuites() {
				return new String[0];
			}
		};
	}
}
