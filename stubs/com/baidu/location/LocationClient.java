// Stand-in for the Baidu location SDK's LocationClient. On start it takes the last known
// location of any Android LocationManager provider and its province and city from the Geocoder, and
// hands the listener a BDLocation on the main thread, or null when no place is known.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class LocationClient {

	private final Context context;
	private BDLocationListener listener;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	/** Sets the options (the stand-in reads none). */
	public void setLocOption(LocationClientOption option) {
	}

	/** Registers the listener. */
	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	/** Starts: looks the place up on a background thread and answers the listener once. */
	public void start() {
		// The answer comes only once and the options are ignored, while Baidu's client uses its
		// own positioning and keeps reporting at the set scan span.
		started = true;
		new Thread(() -> {
			final BDLocation found = locate();
			new Handler(Looper.getMainLooper()).post(() -> {
				if (started && listener != null)
					listener.onReceiveLocation(found);
			});
		}).start();
	}

	/** Stops: an answer not yet delivered is dropped. */
	public void stop() {
		started = false;
	}

	private BDLocation locate() {
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location last = null;
			for (String provider : manager.getAllProviders()) {
				Location loc = manager.getLastKnownLocation(provider);
				if (loc != null && (last == null || loc.getTime() > last.getTime()))
					last = loc;
			}
			if (last == null || !Geocoder.isPresent())
				return null;
			List<Address> addresses = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
			if (addresses == null || addresses.isEmpty())
				return null;
			return new BDLocation(addresses.get(0).getAdminArea(), addresses.get(0).getLocality());
		} catch (Exception ex) {
			// No permission, no service or no geocoder answer: no place.
			return null;
		}
	}
}
