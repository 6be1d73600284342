// Stand-in for the Baidu location SDK's LocationClient (obfuscated as l). On start it takes the last known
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

public class l {

	private final Context context;
	private e listener;
	private boolean started;

	public l(Context context) {
		this.context = context;
	}

	/** Sets the options (the stand-in reads none). */
	public void a(LocationClientOption option) {
	}

	/** Registers the listener. */
	public void b(e listener) {
		this.listener = listener;
	}

	/** Starts: looks the place up on a background thread and answers the listener once. */
	public void b() {
		started = true;
		new Thread(() -> {
			final BDLocation found = locate();
			new Handler(Looper.getMainLooper()).post(() -> {
				if (started && listener != null)
					listener.a(found);
			});
		}).start();
	}

	/** Stops: an answer not yet delivered is dropped. */
	public void c() {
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
