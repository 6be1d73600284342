/*
 * Holds one row of the score list, built by Gson from each element of the response's result array
 * and read by the list adapter.
 */
package com.meldetor.etommer.act.scorelist;

public class ScoreBean{
	int integral;
	String name;
	String amount;
	String task_name;
	int category_id;
	long addtime;// 时间戳, 秒
	/**
	 * Withdraw-record timestamp; the adapter multiplies it by 1000 as it does addtime, so it is
	 * read as seconds too.
	 */
	long time;

	
	public long getAddtime() {
		return addtime;
	}
	public String getAmount() {
		return amount;
	}
	public int getCategory_id() {
		return category_id;
	}
	
	public int getIntegral() {
		return integral;
	}

	public String getName() {
		return name;
	}
	

	public String getTask_name() {
		return task_name;
	}
	
	public long getTime() {
		return time;
	}

	
	
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}
	public void setTime(long time) {
		this.time = time;
	}

}
