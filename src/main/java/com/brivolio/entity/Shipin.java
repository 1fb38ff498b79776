/*
 * Bean with an int id, a name, an image, two time strings and four video address fields. Only id,
 * name, time and video_addr can be read back through this class. img, vtime and the high, super
 * and page addresses have setters only.
 */
package com.brivolio.entity;

/**
 * 英雄视频
 */
public class Shipin {
	private int id;
	private String name;
	private String img;
	private String time;
	private String vtime;
	private String video_addr;
	private String video_addr_high;
	private String video_addr_super;
	private String video_addr_page;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setVtime(String vtime) {
		this.vtime = vtime;
	}

	public String getVideo_addr() {
		return video_addr;
	}

	public void setVideo_addr(String video_addr) {
		this.video_addr = video_addr;
	}

	public void setVideo_addr_high(String video_addr_high) {
		this.video_addr_high = video_addr_high;
	}

	public void setVideo_addr_super(String video_addr_super) {
		this.video_addr_super = video_addr_super;
	}

	public void setVideo_addr_page(String video_addr_page) {
		this.video_addr_page = video_addr_page;
	}
}
