/*
 * Read-only bean filled through Gson reflection. level is kept as a string, not a number.
 */
package com.brivolio.entity;

/**
 * 召唤师技能, filled by Gson from the cached skill_data "result" items.
 */
public class ZhsSkill {
	private String id;
	private String name;
	private String icon;
	private String level;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getLevel() {
		return level;
	}
}
