/*
 * Bean with three string fields (nick, neirong and time), each with a getter and a setter.
 */
package com.brivolio.entity;

/**
 * 英雄评论
 */
public class PingLun {
	private String nick;
	private String neirong;
	private String time;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getNeirong() {
		return neirong;
	}

	public void setNeirong(String neirong) {
		this.neirong = neirong;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
