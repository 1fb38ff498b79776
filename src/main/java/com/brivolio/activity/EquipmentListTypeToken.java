/*
 * A subclass that captures the generic type List<Equipment>, so that Gson can parse a JSON array
 * into build objects.
 */
package com.brivolio.activity;

import com.google.gson.reflect.TypeToken;
import com.brivolio.entity.Equipment;

import java.util.List;

class EquipmentListTypeToken extends TypeToken<List<Equipment>> {
	
	final EquipmentLoader loader;
	
	EquipmentListTypeToken(EquipmentLoader loader) {
		super();
		this.loader = loader;
	}
}
