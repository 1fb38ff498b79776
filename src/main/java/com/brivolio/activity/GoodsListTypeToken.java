/*
 * Subclass of Gson's TypeToken that keeps the List<Goods> type argument so Gson can build a typed
 * list.
 */
package com.brivolio.activity;

import com.google.gson.reflect.TypeToken;
import com.brivolio.entity.Goods;

import java.util.List;

class GoodsListTypeToken extends TypeToken<List<Goods>> {
    final GoodsListLoadTask outer;

    GoodsListTypeToken(GoodsListLoadTask outer) {
        this.outer = outer;
    }
}
