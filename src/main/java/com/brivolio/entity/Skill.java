/*
 * Holds ten string fields, among them cd, cost, dist and use_of_experience, with getters only and
 * a toString that lists all ten.
 */
package com.brivolio.entity;

/**
 * 技能
 */
public class Skill {
	/**
	 * Fields are private and no method assigns them, so a filled Skill can only come from
	 * reflection. The class is not Serializable, and even numeric-looking values such as cost
	 * arrive as strings.
	 */
	private String id;
	private String hid;
	private String name;
	private String key;
	private String img;
	private String desc;
	private String cd;
	private String cost;
	private String dist;
	private String use_of_experience; // 升级技能需要的经验

	/**
	 * The no-argument constructor leaves every field null.
	 */
	public Skill() {

	}

	public String getCd() {
		return cd;
	}

	public String getCost() {
		return cost;
	}

	public String getDesc() {
		return desc;
	}

	public String getDist() {
		return dist;
	}

	public String getHid() {
		return hid;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getUse_of_experience() {
		return use_of_experience;
	}

	@Override
	public String toString() {
		return "Skill [id=" + id + ", hid=" + hid + ", name=" + name + ", key="
				+ key + ", img=" + img + ", desc=" + desc + ", cd=" + cd
				+ ", cost=" + cost + ", dist=" + dist + ", use_of_experience="
				+ use_of_experience + "]";
	}

}
