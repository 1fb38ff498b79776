/*
 * A subclass that captures the generic type List<ZhsSkill>, so that Gson can parse a JSON array
 * into skill objects.
 */
package com.brivolio.activity;

import com.google.gson.reflect.TypeToken;
import com.brivolio.entity.ZhsSkill;

import java.util.List;

class SkillListTypeToken extends TypeToken<List<ZhsSkill>> {
	
	final CopyOfSkillActivity activity;

	SkillListTypeToken(CopyOfSkillActivity activity) {
		super();
		this.activity = activity;
	}
}
