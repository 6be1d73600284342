/*
 * Holds the signed-in member's profile as plain fields with getters and setters. userId is the
 * member id sent to the server, for example as member_id in listVote, while id is the storage row
 * key. id has a setter but no getter in this class. The two booleans keep their underscored or
 * plain names with is/set accessors.
 */
package com.meldetor.etommer.bean;

/**
 * The signed-in member; PersonInfoDb keeps one row of it (id 1).
 */
public class MyPersonelInfo {

	int id;

	/**
	 * Read by VotekListAct to build and sign its request, so it must be set before any list load.
	 */
	int userId;

	String avatar;

	String nickname;

	int surplus;

	String province;

	String city;

	int signin;

	String uid;

	int sex;

	boolean allow_enter_sharecode;

	/**
	 * Only a boolean flag here; nothing in this class sets it except setRegistration.
	 */
	boolean registration;

	public void setId(int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getSurplus() {
		return surplus;
	}

	public void setSurplus(int surplus) {
		this.surplus = surplus;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getSignin() {
		return signin;
	}

	public void setSignin(int signin) {
		this.signin = signin;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public boolean isAllow_enter_sharecode() {
		return allow_enter_sharecode;
	}

	public void setAllow_enter_sharecode(boolean allow_enter_sharecode) {
		this.allow_enter_sharecode = allow_enter_sharecode;
	}

	public boolean isRegistration() {
		return registration;
	}

	public void setRegistration(boolean registration) {
		this.registration = registration;
	}
}
