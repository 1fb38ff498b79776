/*
 * Holds nine string properties of a platform user, each with a plain getter and setter, and
 * defines value equality over all of them. equals and hashCode read the same fields in the same
 * order, so two equal instances always hash alike and can serve as keys in hash-based collections.
 */
package com.brivolio.entity;

/**
 * 平台用户类
 */
public class Expert {
	/**
	 * Every field feeds equals and hashCode. Changing one after the object is placed in a HashSet
	 * or used as a HashMap key leaves it in the wrong bucket.
	 */
	private String answered_num;
	private String answered_today;
	private String description;
	private String has_new_expert_answer;
	private String imgUrl;
	private String level;
	private String mid;
	private String nick_name;
	private String private_chat_status;
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
		// plain Expert.
		if (getClass() != obj.getClass())
			return false;
		Expert other = (Expert) obj;
		// Each field test is null-safe: two nulls match, one null does not, and otherwise
		// String.equals decides. The first mismatch returns false.
		if (answered_num == null) {
			if (other.answered_num != null)
				return false;
		} else if (!answered_num.equals(other.answered_num))
			return false;
		if (answered_today == null) {
			if (other.answered_today != null)
				return false;
		} else if (!answered_today.equals(other.answered_today))
			return false;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (has_new_expert_answer == null) {
			if (other.has_new_expert_answer != null)
				return false;
		} else if (!has_new_expert_answer.equals(other.has_new_expert_answer))
			return false;
		if (imgUrl == null) {
			if (other.imgUrl != null)
				return false;
		} else if (!imgUrl.equals(other.imgUrl))
			return false;
		if (level == null) {
			if (other.level != null)
				return false;
		} else if (!level.equals(other.level))
			return false;
		if (mid == null) {
			if (other.mid != null)
				return false;
		} else if (!mid.equals(other.mid))
			return false;
		if (nick_name == null) {
			if (other.nick_name != null)
				return false;
		} else if (!nick_name.equals(other.nick_name))
			return false;
		if (private_chat_status == null) {
			if (other.private_chat_status != null)
				return false;
		} else if (!private_chat_status.equals(other.private_chat_status))
			return false;
		// Reached only when all nine fields matched.
		return true;
	}
	
	public String getAnswered_num() {
		return answered_num;
	}
	public String getAnswered_today() {
		return answered_today;
	}
	public String getDescription() {
		return description;
	}
	public String getHas_new_expert_answer() {
		return has_new_expert_answer;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getLevel() {
		return level;
	}
	public String getMid() {
		return mid;
	}
	public String getNick_name() {
		return nick_name;
	}
	public String getPrivate_chat_status() {
		return private_chat_status;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts at 1, and for each field multiplies by 31 and then adds that field's hash, or 0
		// for null, wrapping on int overflow. An Expert with every field null therefore hashes to
		// 31 to the ninth power wrapped to int, which is -196513505.
		int result = 1;
		result = prime * result
				+ ((answered_num == null) ? 0 : answered_num.hashCode());
		result = prime * result
				+ ((answered_today == null) ? 0 : answered_today.hashCode());
		result = prime * result
				+ ((description == null) ? 0 : description.hashCode());
		result = prime
				* result
				+ ((has_new_expert_answer == null) ? 0
						: has_new_expert_answer.hashCode());
		result = prime * result + ((imgUrl == null) ? 0 : imgUrl.hashCode());
		result = prime * result + ((level == null) ? 0 : level.hashCode());
		result = prime * result + ((mid == null) ? 0 : mid.hashCode());
		result = prime * result
				+ ((nick_name == null) ? 0 : nick_name.hashCode());
		result = prime
				* result
				+ ((private_chat_status == null) ? 0 : private_chat_status
						.hashCode());
		return result;
	}

	/**
	 * Setters store the reference as given, including null, with no checks.
	 */
	public void setAnswered_num(String answered_num) {
		this.answered_num = answered_num;
	}
	public void setAnswered_today(String answered_today) {
		this.answered_today = answered_today;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setHas_new_expert_answer(String has_new_expert_answer) {
		this.has_new_expert_answer = has_new_expert_answer;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setPrivate_chat_status(String private_chat_status) {
		this.private_chat_status = private_chat_status;
	}

	
	
	
}
