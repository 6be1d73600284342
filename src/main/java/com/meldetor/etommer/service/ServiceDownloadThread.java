/*
 * Downloads for DownloadService in the background, streaming the service's downloadUrl into a
 * fixed APK file in the external storage root. It posts whole-number percentages to the service's
 * handler, then a final 100 that starts installation. Any URL or I/O error stops the service.
 */
package com.meldetor.etommer.service;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ServiceDownloadThread extends Thread {

	final DownloadService service;

	ServiceDownloadThread(DownloadService service) {
		this.service = service;
	}

	@Override
	public void run() {

		try {
			File apkFile = new File(Environment.getExternalStorageDirectory(), "demoapp.apk");
			// Opening the stream below truncates the file, replacing any earlier download.
			apkFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(apkFile);
			URL url = new URL(service.downloadUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// With no length from the server this is -1, so no partial progress is sent and only
			// the closing 100 arrives.
			long length = connection.getContentLength();
			InputStream is = connection.getInputStream();
			byte[] buffer = new byte[1024000];
			int downloadedSize = 0;
			int tmpLen = -1;
			while ((tmpLen = is.read(buffer)) != -1) {

				downloadedSize += tmpLen;

				if (tmpLen > 0) {
					fos.write(buffer, 0, tmpLen);
				}

				if (downloadedSize < length) {
					// For example, 300000 of 1200000 bytes gives 25. Reaching the full length is
					// excluded here, so 100 is sent only after the loop.
					service.handler.sendEmptyMessage((int) (downloadedSize * 1f / length * 100));
				}
			}

			is.close();
			fos.flush();
			fos.close();
			service.handler.sendEmptyMessage(100);

		} catch (MalformedURLException e) {
			e.printStackTrace();
			service.stopSelf();
		} catch (IOException e) {
			e.printStackTrace();
			service.stopSelf();
		}

		super.run();
	}
}
