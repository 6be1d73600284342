// Stand-in for the Baidu location SDK's location listener (BDLocationListener, obfuscated as e).
package com.baidu.location;

public interface e {

	/** Called on the main thread with the location found, or null when there is none. */
	void a(BDLocation location);
}
