/*
 * Has no setters, so its values come only from Gson's reflective field filling. time is kept as a
 * string, exactly as received.
 */
package com.brivolio.entity;

/**
 * One hero strategy, read by Gson from strategy_list_url; sid opens its page.
 */
public class Strategy {
	private String sid;
	private String title;
	private String time;

	public String getSid() {
		return sid;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}
}
