// Stand-in for the guide web service (guide categories, lists and pages).
package com.brivolio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Guides (data in stubs/server/data/guide/): the categories, a category's guides page by page
 * (an object keyed by sid, as the app parses it) and a guide's page, also used by the hero strategies.
 */
final class GuideRoutes {
    private GuideRoutes() {}

    static void register(StandInServer server) {
        server.register("/getSubjectTags/", req -> "{\"error_code\":0,\"result\":" + StandInServer.data("guide/tags.json") + "}");
        server.register("/getSubjectList/", GuideRoutes::list);
        server.register("/getSubjectInfo/", GuideRoutes::page);
    }

    private static JsonArray guides() {
        return JsonParser.parseString(StandInServer.data("guide/guides.json")).getAsJsonArray();
    }

    /** num guides of category tag on page page, newest first; past the end (or unknown tag) an empty list. */
    static String list(StandInServer.Request req) {
        int tag = req.intParam("tag", 0), page = req.intParam("page", 1), num = req.intParam("num", 20), i = 0;
        JsonObject list = new JsonObject();
        for (JsonElement e : guides()) {
            JsonObject guide = e.getAsJsonObject();
            if (guide.get("tag").getAsInt() != tag) continue;
            if (i >= (page - 1) * num && i < page * num) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"sid", "title", "changed", "created"}) row.add(key, guide.get(key));
                list.add(guide.get("sid").getAsString(), row);
            }
            i++;
        }
        JsonObject result = new JsonObject(), out = new JsonObject();
        result.add("list", list);
        out.addProperty("error_code", 0);
        out.add("result", result);
        return out.toString();
    }

    /** The guide page of sid; an unknown sid gets 404 and a "not found" page. */
    static String page(StandInServer.Request req) {
        for (JsonElement e : guides()) {
            JsonObject guide = e.getAsJsonObject();
            if (!guide.get("sid").getAsString().equals(req.param("sid", ""))) continue;
            long time = guide.get("changed").getAsLong() == 0 ? guide.get("created").getAsLong() : guide.get("changed").getAsLong();
            return StandInServer.data("guide/page.html").replace("%TITLE%", guide.get("title").getAsString())
                    .replace("%TIME%", new SimpleDateFormat("yyyy-MM-dd").format(new Date(time * 1000)))
                    .replace("%TEXT%", guide.has("text") ? guide.get("text").getAsString() : "");
        }
        req.status = 404;
        return "<html><body>攻略不存在</body></html>";
    }
}
