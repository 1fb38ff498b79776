/*
 * Gson type token for a List of Parter, so generic list parsing keeps its element type.
 */
package com.brivolio.activity;

import com.brivolio.entity.Parter;

import java.util.List;

class ParterListType extends com.google.gson.reflect.TypeToken<List<Parter>> {

    final HeroJieShaoActivity activity;

    ParterListType(HeroJieShaoActivity activity) {
        this.activity = activity;
    }
}
