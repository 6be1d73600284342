// Stand-in for the AQuery library (com.androidquery.AQuery): view shortcuts on an Activity or a View,
// JSON POST requests (post) and image loading with memory and file caches (image, getCachedImage).
// The registry's AQuery 0.25.9 lacks post(String, JSONObject, Class, AjaxCallback).
package com.androidquery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;

import org.json.JSONObject;

public class AQuery {

	private final Context context;
	private final Activity activity;
	private final View root;
	private View view;

	public AQuery(Activity activity) {
		this((Context) activity);
	}

	/** context may be null (then only requests and the memory cache work). */
	public AQuery(Context context) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.root = null;
	}

	public AQuery(View root) {
		this.context = root.getContext();
		this.activity = null;
		this.root = root;
		this.view = root;
	}

	/** Selects the view with this id inside the Activity or root View; the calls below act on it. */
	public AQuery id(int id) {
		if (root != null)
			view = root.findViewById(id);
		else
			view = activity != null ? activity.findViewById(id) : null;
		return this;
	}

	public View getView() {
		return view;
	}

	public AQuery text(int resId) {
		if (view instanceof TextView)
			((TextView) view).setText(resId);
		return this;
	}

	public AQuery text(CharSequence text) {
		if (view instanceof TextView)
			((TextView) view).setText(text);
		return this;
	}

	/** Sets the text colour from a colour resource. */
	public AQuery textColorId(int colorId) {
		if (view instanceof TextView)
			((TextView) view).setTextColor(view.getResources().getColor(colorId));
		return this;
	}

	public AQuery visibility(int visibility) {
		if (view != null)
			view.setVisibility(visibility);
		return this;
	}

	public CharSequence getText() {
		return view instanceof TextView ? ((TextView) view).getText() : null;
	}

	public EditText getEditText() {
		return view instanceof EditText ? (EditText) view : null;
	}

	public AQuery clicked(View.OnClickListener listener) {
		if (view != null)
			view.setOnClickListener(listener);
		return this;
	}

	public AQuery image(int resId) {
		if (view instanceof ImageView)
			((ImageView) view).setImageResource(resId);
		return this;
	}

	public AQuery image(String url, boolean memCache, boolean fileCache) {
		return image(url, memCache, fileCache, 0, 0, null);
	}

	public AQuery image(String url, boolean memCache, boolean fileCache, int targetWidth, int fallbackId) {
		return image(url, memCache, fileCache, targetWidth, fallbackId, null);
	}

	/**
	 * Loads the image at url into the selected ImageView (sampled down towards targetWidth when above 0);
	 * a failed load shows fallbackId when it is not 0. callback, when given, gets the image instead.
	 */
	public AQuery image(String url, boolean memCache, boolean fileCache, int targetWidth, int fallbackId,
			BitmapAjaxCallback callback) {
		if (view instanceof ImageView) {
			BitmapAjaxCallback cb = callback != null ? callback : new BitmapAjaxCallback();
			cb.load(view.getContext(), (ImageView) view, url, memCache, fileCache, targetWidth, fallbackId);
		}
		return this;
	}

	public Bitmap getCachedImage(String url) {
		return getCachedImage(url, 0);
	}

	public Bitmap getCachedImage(String url, int targetWidth) {
		return BitmapAjaxCallback.getCachedImage(context, url, targetWidth);
	}

	/** POSTs params as a JSON body to url; the reply comes to callback.callback(...) on the main thread. */
	public <K> AQuery post(String url, JSONObject params, Class<K> type, AjaxCallback<K> callback) {
		// type is ignored, and the reply always arrives as a String; AQuery's post converts it to
		// the class asked for, such as JSONObject.
		callback.post(url, params);
		return this;
	}
}
