/*
 * Holds a link as three strings, linkName, url and ques_id, read and written through plain getters
 * and setters.
 */
package com.brivolio.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 */
public class Link implements Serializable {
	String linkName;
	String url;
	String ques_id;

	public String getLinkName() {
		return linkName;
	}

	public String getQues_id() {
		return ques_id;
	}

	public String getUrl() {
		return url;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public void setQues_id(String ques_id) {
		this.ques_id = ques_id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
