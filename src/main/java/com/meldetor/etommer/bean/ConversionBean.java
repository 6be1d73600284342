/*
 * A serializable holder for account, withdraw and surplus values. Each field has a getter and
 * setter that read or write it directly. Nothing is computed or checked here.
 */
package com.meldetor.etommer.bean;

import java.io.Serializable;

public class ConversionBean implements Serializable {

	String alipay_account;

	String alipay_name;

	float min_withdraw;

	float old_withdraw_rmb;

	/**
	 * percent_number and surplus are ints, while the other numeric fields are floats. Setters
	 * store any value they are given, including negatives and zero.
	 */
	int percent_number;

	int surplus;

	float surplus_rmb;

	public String getAlipay_account() {
		return alipay_account;
	}

	public String getAlipay_name() {
		return alipay_name;
	}

	public float getMin_withdraw() {
		return min_withdraw;
	}

	public float getOld_withdraw_rmb() {
		return old_withdraw_rmb;
	}

	public int getPercent_number() {
		return percent_number;
	}

	public int getSurplus() {
		return surplus;
	}

	public float getSurplus_rmb() {
		return surplus_rmb;
	}

	public void setAlipay_account(String alipay_account) {
		this.alipay_account = alipay_account;
	}

	public void setAlipay_name(String alipay_name) {
		this.alipay_name = alipay_name;
	}

	public void setMin_withdraw(float min_withdraw) {
		this.min_withdraw = min_withdraw;
	}

	public void setOld_withdraw_rmb(float old_withdraw_rmb) {
		this.old_withdraw_rmb = old_withdraw_rmb;
	}

	public void setPercent_number(int percent_number) {
		this.percent_number = percent_number;
	}

	public void setSurplus(int surplus) {
		this.surplus = surplus;
	}

	public void setSurplus_rmb(float surplus_rmb) {
		this.surplus_rmb = surplus_rmb;
	}

}
