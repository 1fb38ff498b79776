// Stand-in for the data tab's web service (talents, runes, items, builds, strategies).
package com.brivolio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Data tab: talents, runes, items, item detail, hero builds and hero strategies. */
final class DataRoutes {
    private DataRoutes() {}

    static void register(StandInServer server) {
        server.register("/lolTalent", req -> StandInServer.data("data/talent.json"));
        server.register("/getRunes/", DataRoutes::runes);
        server.register("/getGoodsList/", DataRoutes::goodsList);
        server.register("/getGoodDetail/", DataRoutes::goodDetail);
        server.register("/lolcz/", req -> byKey("data/builds.json", req.param("championName", ""), req.intParam("limit", 7)));
        server.register("/getHeroSubjects/", req -> byKey("data/strategies.json", req.param("hid", ""), 20));
    }

    private static JsonArray array(String file) {
        return JsonParser.parseString(StandInServer.data(file)).getAsJsonArray();
    }

    /** Runes of one type and tier; an unknown type or tier is error_code 1. */
    static String runes(StandInServer.Request req) {
        JsonArray result = new JsonArray();
        for (JsonElement e : array("data/runes.json")) {
            JsonObject rune = e.getAsJsonObject();
            if (rune.get("type").getAsString().equals(req.param("tag")) && rune.get("tier").getAsInt() == req.intParam("tier", 0)) {
                result.add(rune);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("error_code", result.size() == 0 ? 1 : 0);
        out.add("result", result);
        return out.toString();
    }

    /** One page of the items of category tag (99 = all). */
    static String goodsList(StandInServer.Request req) {
        int tag = req.intParam("tag", 99), page = req.intParam("page", 1), num = req.intParam("num", 20);
        JsonArray all = new JsonArray(), result = new JsonArray();
        for (JsonElement e : array("data/goods.json")) {
            if (tag == 99 || e.getAsJsonObject().get("category").getAsInt() == tag) all.add(e);
        }
        for (int i = (page - 1) * num; i >= 0 && i < all.size() && i < page * num; i++) {
            JsonObject good = all.get(i).getAsJsonObject(), row = new JsonObject();
            for (String key : new String[] {"id", "name", "icon"}) row.add(key, good.get(key));
            result.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("result", result);
        return out.toString();
    }

    static JsonObject good(JsonArray goods, String id) {
        for (JsonElement e : goods) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Detail of one item with the items it is built from and builds into; unknown id is error_code 1. */
    static String goodDetail(StandInServer.Request req) {
        JsonArray goods = array("data/goods.json");
        JsonObject good = good(goods, req.param("id", "")), out = new JsonObject();
        if (good == null) {
            out.addProperty("error_code", 1);
            return out.toString();
        }
        JsonObject result = new JsonObject();
        for (String key : new String[] {"icon", "name", "price", "total_price", "attribute", "skill"}) result.add(key, good.get(key));
        for (String key : new String[] {"from", "for"}) {
            JsonArray links = new JsonArray();
            for (JsonElement id : good.getAsJsonArray(key)) {
                JsonObject link = new JsonObject();
                link.addProperty("id", id.getAsInt());
                link.add("icon", good(goods, id.getAsString()).get("icon"));
                links.add(link);
            }
            result.add(key, links);
        }
        out.addProperty("error_code", 0);
        out.add("result", result);
        return out.toString();
    }

    /** Top-level array stored under key in file (builds by hero name, strategies by hero id); [] if none. */
    static String byKey(String file, String key, int limit) {
        JsonElement list = JsonParser.parseString(StandInServer.data(file)).getAsJsonObject().get(key);
        JsonArray out = new JsonArray();
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (out.size() < limit) out.add(e);
            }
        }
        return out.toString();
    }
}
