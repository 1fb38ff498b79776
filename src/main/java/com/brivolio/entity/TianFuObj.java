/*
 * Holds one entry with string id, index, img, img_u, name, cate, parent and ranks, a list of desc
 * strings and an int parent_index, all through plain getters and setters. It is not Serializable
 * and keeps Object's equals and hashCode, so two instances with the same values still compare
 * unequal.
 */
package com.brivolio.entity;

import java.util.List;

public class TianFuObj {
	private String id;
	private String index;
	private String img;

	private String img_u;

	private String name;
	private String cate;
	private String parent;
	/**
	 * desc has no default and stays null until setDesc is called. setDesc stores the given list
	 * reference without copying, so the caller's later edits show through getDesc.
	 */
	private List<String> desc;
	private String ranks;

	/**
	 * Defaults to 0 when never set, so an unset parent_index cannot be told apart from an explicit
	 * 0.
	 */
	private int parent_index;

	public String getCate() {
		return cate;
	}

	public List<String> getDesc() {
		return desc;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getImg_u() {
		return img_u;
	}

	public String getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public String getParent() {
		return parent;
	}
	
	public int getParent_index() {
		return parent_index;
	}

	public String getRanks() {
		return ranks;
	}

	public void setCate(String cate) {
		this.cate = cate;
	}

	public void setDesc(List<String> desc) {
		this.desc = desc;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setImg_u(String img_u) {
		this.img_u = img_u;
	}

	public void setIndex(String index) {
        this.index = index;
    }
	
	public void setName(String name) {
		this.name = name;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}
	
	public void setParent_index(int parent_index) {
		this.parent_index = parent_index;
	}

	public void setRanks(String ranks) {
		this.ranks = ranks;
	}
}
