/*
 * Gson type token for a List of Jineng, so generic list parsing keeps its element type.
 */
package com.brivolio.activity;

import com.brivolio.entity.Jineng;

import java.util.List;

class JinengListType extends com.google.gson.reflect.TypeToken<List<Jineng>> {

    final HeroJieShaoActivity activity;

    JinengListType(HeroJieShaoActivity activity) {
        this.activity = activity;
    }
}
