// Stand-in for the Baidu location SDK's BDLocation: a located place, its province and city.
package com.baidu.location;

public class BDLocation {

	private final String province;
	private final String city;

	public BDLocation(String province, String city) {
		this.province = province;
		this.city = city;
	}

	/** The province. */
	public String getProvince() {
		return province;
	}

	/** The city. */
	public String getCity() {
		return city;
	}
}
