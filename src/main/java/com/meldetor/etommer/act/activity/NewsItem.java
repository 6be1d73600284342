/*
 * Holds one news entry's title and HTML content, filled by NewsCallback from the getNews reply and
 * read when the menu and page are built.
 */
package com.meldetor.etommer.act.activity;

class NewsItem {
	final ActivityAct activity;

	String title;
	
	String content;
	
	NewsItem(ActivityAct activity) {
		this.activity = activity;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
