// Stand-in for the Baidu location SDK's LocationClientOption. The stand-in client reads none of it.
package com.baidu.location;

/**
 * Every setter drops its value, while Baidu's client reads these options.
 */
public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	/** Location mode. */
	public void setLocationMode(LocationMode mode) {
	}

	/** Coordinate type, such as "bd09ll". */
	public void setCoorType(String coorType) {
	}

	/** Scan span in milliseconds. */
	public void setScanSpan(int scanSpan) {
	}

	/** Whether an address (province, city) is wanted. */
	public void setIsNeedAddress(boolean needAddress) {
	}

	/** Whether the GPS is opened. */
	public void setOpenGps(boolean openGps) {
	}
}
