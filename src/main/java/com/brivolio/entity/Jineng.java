/*
 * Holds one record of six strings (id, hid, name, icon, desc, type), read through getters and
 * printed whole by toString.
 */
package com.brivolio.entity;

import java.io.Serializable;

/**
 * 技能
 */
public class Jineng implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Fields are package-private and have no setters, so they are filled by code in this package
	 * or by something that writes fields directly, such as Java deserialization.
	 */
	String id;

	String hid;

	String name;

	String icon;

	String desc;

	String type;

	public String getDesc() {
		return desc;
	}

	public String getHid() {
		return hid;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	@Override
	public String toString() {
		return "Jineng [id=" + id + ", hid=" + hid + ", name=" + name
				+ ", icon=" + icon + ", desc=" + desc + ", type=" + type + "]";
	}

}
