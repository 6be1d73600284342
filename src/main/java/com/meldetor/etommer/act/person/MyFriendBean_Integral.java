/*
 * One integral entry, pairing an addtime string with an integral amount, exposed through plain
 * getters and setters.
 */
package com.meldetor.etommer.act.person;

/**
 * 好友积分明细实体类
 *
 */
public class MyFriendBean_Integral {
	String addtime;
	int integral;
	
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public int getIntegral() {
		return integral;
	}
	public void setIntegral(int integral) {
		this.integral = integral;
	}
}
