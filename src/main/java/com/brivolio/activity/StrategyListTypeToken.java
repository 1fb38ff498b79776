/*
 * Subclassing TypeToken records List<Strategy> as a generic supertype. getType() returns that type
 * for Gson's fromJson.
 */
package com.brivolio.activity;

import com.google.gson.reflect.TypeToken;
import com.brivolio.entity.Strategy;

import java.util.List;

class StrategyListTypeToken extends TypeToken<List<Strategy>> {

	final StrategyLoader loader;

	StrategyListTypeToken(StrategyLoader loader) {
		super();
		this.loader = loader;
	}
}
