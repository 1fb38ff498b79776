/*
 * Holds three strings, ques_id, name and qid, with plain getters and setters; MessageContext keeps
 * a list of these.
 */
package com.brivolio.entity;

import java.io.Serializable;

public class Question implements Serializable {

	private String ques_id;
	private String name;
	private String qid;

	public String getName() {
		return name;
	}

	public String getQid() {
		return qid;
	}

	public String getQues_id() {
		return ques_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public void setQues_id(String ques_id) {
		this.ques_id = ques_id;
	}

}
