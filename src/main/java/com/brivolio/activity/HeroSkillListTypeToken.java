/*
 * Type token, built with a SkillsActivity, that gives Gson the full List<Skill> type to parse
 * into.
 */
package com.brivolio.activity;

import com.google.gson.reflect.TypeToken;
import com.brivolio.entity.Skill;

import java.util.List;

/**
 * Subclass so Gson can read List<Skill> at runtime despite erasure.
 */
class HeroSkillListTypeToken extends TypeToken<List<Skill>> {

	final SkillsActivity activity;

	HeroSkillListTypeToken(SkillsActivity activity) {
		this.activity = activity;
	}
}
