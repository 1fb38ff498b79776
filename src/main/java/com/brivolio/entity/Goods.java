/*
 * Read-only bean with no setters, so Gson fills its private fields directly through reflection.
 */
package com.brivolio.entity;

/**
 * One item of the goods grid, read by Gson from the "result" array of goods_list_url.
 */
public class Goods {
	private String id;
	private String name;
	private String icon;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}
}
