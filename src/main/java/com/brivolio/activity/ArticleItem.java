/*
 * Immutable value holder for one article row; the time is kept as text exactly as given.
 */
package com.brivolio.activity;

/**
 * One article row of the plain news list and of the guide list: id, title and display time.
 */
public class ArticleItem {
	private int id;
	private String title;
	private String time;

	public ArticleItem(int id, String title, String time) {
		this.id = id;
		this.title = title;
		this.time = time;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}
}
