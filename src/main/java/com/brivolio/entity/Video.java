/*
 * Holds one video entry as four strings, videoAddr, videoName, playCount and ques_id, with plain
 * getters and setters; MessageContext keeps a list of these.
 */
package com.brivolio.entity;

import java.io.Serializable;

public class Video implements Serializable {
	private String videoAddr;
	private String videoName;
	/**
	 * playCount is a String, so arithmetic or ordering needs parsing first; compared as text, "10"
	 * sorts before "9".
	 */
	private String playCount;
	private String ques_id;

	public String getPlayCount() {
		return playCount;
	}

	public String getQues_id() {
		return ques_id;
	}

	public String getVideoAddr() {
		return videoAddr;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setPlayCount(String playCount) {
		this.playCount = playCount;
	}

	public void setQues_id(String ques_id) {
		this.ques_id = ques_id;
	}

	public void setVideoAddr(String videoAddr) {
		this.videoAddr = videoAddr;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

}
