/*
 * Serializable record of the member's details, filled by Gson. Every field except id has a setter,
 * so editing code can change any value but the id.
 */
package com.meldetor.etommer.act.person;

import java.io.Serializable;

/**
 * 个人详细信息实体类，字段名即接口 userInfo 返回的 JSON 键（Gson 填充）
 *
 */
public class PersonInfoDetialBean implements Serializable {

	/**
	 * No setter: Gson writes fields by reflection, so it is still filled from the reply. Classes
	 * in this package can also reach it directly, since it is package-private.
	 */
	int id;
	String nickname;
	/**
	 * "男" 或 "女"
	 */
	String sex;
	/**
	 * yyyy-MM-dd
	 */
	String birthday;
	String address;
	/**
	 * Province and city are plain strings kept apart from address; nothing here ties them
	 * together.
	 */
	String province;
	String city;
	String profession;//职业
	String marriage;//婚姻状况
	String education;//教育状况

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getMarriage() {
		return marriage;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}
}
