/*
 * Plain holder for one entry of a question or message reply. Gson fills the package-private fields
 * by their key names, and the class exposes only getters. Fields that do not belong to the kind of
 * entry stay null or 0.
 */
package com.meldetor.etommer.bean;

/**
 * One common question (tag, question, reply) or one message (title, content, addtime in seconds),
 * filled by Gson from the reply's keys.
 */
public class CommonQuestionOrMsgBean {

	String tag;

	String question;

	String reply;

	String title;

	String content;

	/**
	 * A reply without addtime leaves it 0.
	 */
	long addtime;

	public String getTag() {
		return tag;
	}

	public String getQuestion() {
		return question;
	}

	public String getReply() {
		return reply;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public long getAddtime() {
		return addtime;
	}
}
