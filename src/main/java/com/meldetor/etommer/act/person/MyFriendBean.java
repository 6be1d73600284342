/*
 * Holds one friend's nickname, avatar, integral total and list of integral entries, plus an
 * isExpand flag, all behind plain getters and setters.
 */
package com.meldetor.etommer.act.person;

import java.util.List;

/**
 * 我的好友实体类
 *
 */
public class MyFriendBean {

	String nickname;
	String avatar;
	int integral;
	/**
	 * Null until set; each entry pairs an addtime string with an integral amount.
	 */
	List<MyFriendBean_Integral> integral_list;
	
	/**
	 * Only setExpand changes it, so a new bean starts collapsed.
	 */
	boolean isExpand=false;//是否展开，默认没有展开

	
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public List<MyFriendBean_Integral> getIntegral_list() {
		return integral_list;
	}

	public void setIntegral_list(List<MyFriendBean_Integral> integral_list) {
		this.integral_list = integral_list;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}
	
}
