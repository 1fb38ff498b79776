/*
 * Serializable value holder for one equipment recommendation: item choices and explanatory text
 * for the early, middle, late and behind-in-the-game stages, their costs, and who recommended it
 * along with ratings and time. Every field is a String. The class offers only getters and a
 * toString that prints all of them.
 */
package com.brivolio.entity;

import java.io.Serializable;

public class Equipment implements Serializable{

	/**
	 * Fixed at 1, so streams written before a compatible change to this class still deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 装备名称
	 */
	private String ni_name;
	/**
	 * 描述
	 */
	private String title;
	/**
	 * 装备推荐者
	 */
	private String author;
	/**
	 * 技能
	 */
	private String skill;
	
	/**
	 * 初期出装
	 */
	private String pre_cz;
	
	/**
	 * 中期出装
	 */
	private String mid_cz;
	
	/**
	 * 后期出装
	 */
	private String end_cz;
	
	/**
	 * 逆风出装
	 */
	private String nf_cz;
	
	/**
	 * 初期文字说明
	 */
	private String pre_explain;
	
	/**
	 * 中期文字说明
	 */
	private String mid_explain;
	
	/**
	 * 末期文字说明
	 */
	private String end_explain;
	
	/**
	 * 逆风文字说明
	 */
	private String nf_explain;
	
	/**
	 * 初期出装花费金额
	 */
	private String cost;
	/**
	 * 逆风出装花费金额
	 */
	private String cost_nf;
	/**
	 * 游戏类型：英雄，训练营
	 */
	private String game_type;
	
	/**
	 * 推荐者
	 */
	private String user_name;
	
	/**
	 * 推荐者所在分区
	 */
	private String server;
	/**
	 * 推荐者等级
	 */
	private String combat;
	/**
	 * 喜欢
	 */
	private String good;
	/**
	 * 差评
	 */
	private String bad;
	
	/**
	 * 装备推荐英文名称
	 */
	private String en_name;
	/**
	 * 装备推荐时间
	 */
	private String time;
	
	/**
	 * No code here parses or checks tags, cn_name, yyuid or is_delete; they are only returned and
	 * printed, and is_delete is text, not a boolean.
	 */
	private String tags;
	
	private String cn_name;
	
	private String yyuid;
	
	private String is_delete;
	
	

	/**
	 * Nothing in this class assigns any field, so every getter returns null unless the object was
	 * filled from outside it, for example by deserialization.
	 */
	public String getAuthor() {
		return author;
	}

	public String getBad() {
		return bad;
	}

	public String getCn_name() {
		return cn_name;
	}

	public String getCombat() {
		return combat;
	}

	/**
	 * cost and cost_nf are text, so any arithmetic on them needs parsing first.
	 */
	public String getCost() {
		return cost;
	}

	public String getCost_nf() {
		return cost_nf;
	}

	public String getEn_name() {
		return en_name;
	}

	public String getEnd_cz() {
		return end_cz;
	}

	public String getEnd_explain() {
		return end_explain;
	}

	public String getGame_type() {
		return game_type;
	}

	public String getGood() {
		return good;
	}

	public String getIs_delete() {
		return is_delete;
	}

	public String getMid_cz() {
		return mid_cz;
	}

	public String getMid_explain() {
		return mid_explain;
	}

	public String getNf_cz() {
		return nf_cz;
	}

	public String getNf_explain() {
		return nf_explain;
	}

	public String getNi_name() {
		return ni_name;
	}

	public String getPre_cz() {
		return pre_cz;
	}

	public String getPre_explain() {
		return pre_explain;
	}

	public String getServer() {
		return server;
	}

	public String getSkill() {
		return skill;
	}

	public String getTags() {
		return tags;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getYyuid() {
		return yyuid;
	}

	@Override
	public String toString() {
		// The label reads EquipMent, and the fields appear in a different order from their
		// declarations, with ni_name and tags near the end. Null fields print as the word null.
		return "EquipMent [title=" + title + ", author=" + author + ", skill="
				+ skill + ", pre_cz=" + pre_cz + ", mid_cz=" + mid_cz
				+ ", end_cz=" + end_cz + ", nf_cz=" + nf_cz + ", pre_explain="
				+ pre_explain + ", mid_explain=" + mid_explain
				+ ", end_explain=" + end_explain + ", nf_explain=" + nf_explain
				+ ", cost=" + cost + ", game_type=" + game_type + ", user_name="
				+ user_name + ", server=" + server + ", combat=" + combat
				+ ", good=" + good + ", bad=" + bad + ", time=" + time
				+ ", cn_name=" + cn_name + ", en_name=" + en_name + ", yyuid="
				+ yyuid + ", is_delete=" + is_delete + ", cost_nf=" + cost_nf
				+ ", ni_name=" + ni_name + ", tags=" + tags + "]";
	}
	
	
}
