/*
 * Read-only row: no setters, so values come only from Gson's reflective field writes.
 */
package com.meldetor.etommer.act.vote;

/**
 * One row of the listVote reply; Gson fills the fields by their JSON keys.
 */
public class VoteBean {
	int id;
	/**
	 *  标题
	 */
	String title;
	/**
	 *  积分
	 */
	int integral;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getIntegral() {
		return integral;
	}
}
