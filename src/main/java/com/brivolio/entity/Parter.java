/*
 * Holds eight strings (hid, name_c, title, img and two numbered pairs of skill_desc and skill_img)
 * exposed through getters only, with toString printing all of them.
 */
package com.brivolio.entity;

import java.io.Serializable;

public class Parter implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Fields are package-private and have no setters, so they are filled by code in this package
	 * or by something that writes fields directly, such as Java deserialization.
	 */
	String hid;
	String name_c;
	String title;

	String img;

	String skill_desc_1;

	String skill_img_1;

	String skill_img_2;

	String skill_desc_2;

	public String getHid() {
		return hid;
	}

	public String getImg() {
		return img;
	}

	public String getName_c() {
		return name_c;
	}

	@Override
	public String toString() {
		return "Parter [hid=" + hid + ", name_c=" + name_c + ", title="
				+ title + ", img=" + img + ", skill_desc_1=" + skill_desc_1
				+ ", skill_img_1=" + skill_img_1 + ", skill_img_2="
				+ skill_img_2 + ", skill_desc_2=" + skill_desc_2 + "]";
	}

	public String getSkill_desc_1() {
		return skill_desc_1;
	}

	public String getSkill_desc_2() {
		return skill_desc_2;
	}

	public String getSkill_img_1() {
		return skill_img_1;
	}

	public String getSkill_img_2() {
		return skill_img_2;
	}

	public String getTitle() {
		return title;
	}
}
