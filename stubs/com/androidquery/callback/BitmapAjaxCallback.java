// Stand-in for the AQuery library's BitmapAjaxCallback: loads the images AQuery.image asks for (HTTP on a
// background thread, a memory cache and a file cache under the app's cache dir) and hands each to
// callback(url, iv, bm, status) on the main thread.
package com.androidquery.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapAjaxCallback extends AjaxCallback<Bitmap> {

	/**
	 * This memory cache is a plain HashMap that keeps every image until clearCache, unlike
	 * AQuery's bitmap cache, which is limited in size.
	 */
	private static final Map<String, Bitmap> memCache = new HashMap<String, Bitmap>();
	/** The latest request made for each view: only its reply is applied, so a reused list row does not get an older
	 *  row's image and a second load into the same view is not dropped by the first one's reply. */
	private static final Map<ImageView, Object> pending = new WeakHashMap<ImageView, Object>();

	/** Called on the main thread; bm is null when the load failed. By default it shows the image. */
	protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
		if (bm != null)
			iv.setImageBitmap(bm);
	}

	/** Empties the memory cache of images. */
	public static void clearCache() {
		synchronized (memCache) {
			memCache.clear();
		}
	}

	/** Loads url into iv (called by AQuery.image on the main thread). */
	public void load(Context context, final ImageView iv, final String url, final boolean memCached,
			final boolean fileCached, final int targetWidth, final int fallbackId) {
		final Object request = new Object();
		pending.put(iv, request);
		Bitmap bm = url == null ? null : fromMemory(url, targetWidth);
		if (url == null || bm != null) {
			done(request, iv, url, bm, fallbackId, new AjaxStatus(bm != null ? 200 : AjaxStatus.NETWORK_ERROR));
			return;
		}
		final File cached = fileCached ? cacheFile(context, url) : null;
		WORKERS.execute(() -> {
			int[] code = { 200 };
			byte[] data = null;
			if (cached != null && cached.exists())
				data = read(cached);
			if (data == null) {
				data = fetch(url, null, null, code);
				if (data != null && cached != null)
					write(cached, data);
			}
			Bitmap loaded = data == null ? null : decode(data, targetWidth);
			if (loaded != null && memCached) {
				synchronized (memCache) {
					memCache.put(url + "#" + targetWidth, loaded);
				}
			}
			final AjaxStatus status = new AjaxStatus(data != null && loaded == null ? AjaxStatus.NETWORK_ERROR : code[0]);
			onMain(() -> done(request, iv, url, loaded, fallbackId, status));
		});
	}

	private void done(Object request, ImageView iv, String url, Bitmap bm, int fallbackId, AjaxStatus status) {
		if (pending.get(iv) != request)
			return;
		pending.remove(iv);
		if (bm == null && fallbackId != 0)
			iv.setImageResource(fallbackId);
		callback(url, iv, bm, status);
	}

	/** An image loaded earlier, from the memory cache or else the file cache; null when neither has it. */
	public static Bitmap getCachedImage(Context context, String url, int targetWidth) {
		if (url == null)
			return null;
		Bitmap bm = fromMemory(url, targetWidth);
		if (bm == null && context != null) {
			File f = cacheFile(context, url);
			byte[] data = f.exists() ? read(f) : null;
			if (data != null)
				bm = decode(data, targetWidth);
		}
		return bm;
	}

	private static Bitmap fromMemory(String url, int targetWidth) {
		synchronized (memCache) {
			return memCache.get(url + "#" + targetWidth);
		}
	}

	private static File cacheFile(Context context, String url) {
		File dir = new File(context.getCacheDir(), "aquery");
		dir.mkdirs();
		return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
	}

	private static byte[] read(File f) {
		try {
			return Files.readAllBytes(f.toPath());
		} catch (IOException e) {
			return null;
		}
	}

	private static void write(File f, byte[] data) {
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(data);
		} catch (IOException e) {
			f.delete();
		}
	}

	/** Decodes, sampled down (by powers of 2) towards targetWidth when it is above 0. */
	private static Bitmap decode(byte[] data, int targetWidth) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		if (targetWidth > 0) {
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			int sample = 1;
			while (opts.outWidth / (sample * 2) >= targetWidth)
				sample *= 2;
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	}
}
