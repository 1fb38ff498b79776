/*
 * Bean for one relationship entry in a hero's background: an id, an image and text, all strings.
 * id can be set but has no getter here.
 */
package com.brivolio.entity;

/**
 * 英雄背景中的关系
 */
public class BeiJing {
	private String id;
	private String img;
	private String txt;

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}
}
