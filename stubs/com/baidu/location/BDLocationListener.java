// Stand-in for the Baidu location SDK's BDLocationListener.
package com.baidu.location;

public interface BDLocationListener {

	/** Called on the main thread with the location found, or null when there is none. */
	void onReceiveLocation(BDLocation location);
}
