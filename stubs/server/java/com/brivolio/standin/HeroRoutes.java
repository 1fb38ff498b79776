// Stand-in for the hero web services (hero data, comments, videos, lives, top-10 page).
package com.brivolio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in endpoints of the hero area (its data in stubs/server/data/hero/): hero lists, search,
 * detail, last-used heroes, hero comments, videos and video comments, live channels, summoner
 * skills and the top-10 page (per hero, from top10.json; an unknown hero gets a 404 page). Comments
 * posted are kept for the run; unknown ids get error_code 1.
 */
final class HeroRoutes {
    private HeroRoutes() {}

    /** Comments per hero id, newest first, seeded from comments.json. */
    private static final Map<String, JsonArray> comments = new HashMap<>();

    static void register(StandInServer s) {
        s.register("/lolHeroList/", HeroRoutes::heroList);
        s.register("/lolHeroSearch/", req -> list(find("keyword", req.param("keyword", ""))));
        s.register("/lolHeroInfo/", req -> detail(hero("id", req.param("id", ""))));
        s.register("/lolHeroInfoByName/", req -> detail(hero("name", req.param("name", ""))));
        s.register("/lastUsedHeroes/", HeroRoutes::lastUsed);
        s.register("/getXcode/", req -> xcode(req.param("content", "")));
        s.register("/addComment/", HeroRoutes::addComment);
        s.register("/commentList/", HeroRoutes::commentList);
        s.register("/lolSummonerSkills", req -> StandInServer.data("hero/skills.json"));
        s.register("/bin/hero_videos.php", HeroRoutes::videos);
        s.register("/bin/get_xcode.php", req -> xcode(req.param("content", "") + req.param("vid", "")));
        s.register("/bin/app_comment", HeroRoutes::videoComment);
        s.register("/bin/error_report.php", req -> "{\"error_code\":0}");
        s.register("/bin/live_list.php", req -> result(0, JsonParser.parseString(StandInServer.data("hero/lives.json"))).toString());
        s.register("/live/", req -> page("直播 " + req.path.replaceAll("\\D", ""), "正在直播"));
        s.register("/phone/heroTop10Players.php", HeroRoutes::top10);
    }

    private static JsonObject heroes() {
        return JsonParser.parseString(StandInServer.data("hero/heroes.json")).getAsJsonObject();
    }

    private static JsonObject result(int code, JsonElement result) {
        JsonObject out = new JsonObject();
        out.addProperty("error_code", code);
        out.add("result", result);
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** Heroes whose field (id / name / keyword in the names) matches value. */
    private static JsonArray find(String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : heroes().getAsJsonArray("heroes")) {
            JsonObject h = e.getAsJsonObject();
            String names = (str(h, "name_c") + " " + str(h, "title") + " " + str(h, "name_e")).toLowerCase();
            boolean hit = field.equals("id") ? str(h, "id").equals(value)
                    : field.equals("name") ? str(h, "name_c").equals(value) || str(h, "name_e").equalsIgnoreCase(value)
                    : !value.isEmpty() && names.contains(value.toLowerCase());
            if (hit) out.add(h);
        }
        return out;
    }

    private static JsonObject hero(String field, String value) {
        JsonArray found = find(field, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static String img(JsonObject h) {
        return "http://img.lolbox.duowan.com/champions/" + str(h, "name_e") + "_120x120.jpg";
    }

    /** The list rows the app reads: id, img, name_c, title, tags. */
    private static String list(JsonArray heroes) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : heroes) {
            JsonObject h = e.getAsJsonObject(), row = new JsonObject();
            for (String k : new String[] {"id", "name_c", "title", "tags"}) row.add(k, h.get(k));
            row.addProperty("img", img(h));
            rows.add(row);
        }
        return result(0, rows).toString();
    }

    /** type=free | all | tag (tags: comma-separated, a hero must carry every one; "all" = all). */
    static String heroList(StandInServer.Request req) {
        JsonObject data = heroes();
        String type = req.param("type", "");
        if (type.equals("free")) {
            JsonArray free = new JsonArray();
            for (JsonElement id : data.getAsJsonArray("free")) free.add(hero("id", id.getAsString()));
            return list(free);
        }
        if (type.equals("all") || type.equals("tag") && req.param("tags", "all").equals("all")) {
            return list(data.getAsJsonArray("heroes"));
        }
        if (!type.equals("tag")) return result(1, new JsonArray()).toString();
        JsonArray hits = data.getAsJsonArray("heroes");
        for (String tag : req.param("tags", "").split(",")) {
            JsonArray keep = new JsonArray();
            for (JsonElement e : hits) {
                if (("," + str(e.getAsJsonObject(), "tag_keys") + ",").contains("," + tag + ",")) keep.add(e);
            }
            hits = keep;
        }
        return list(hits);
    }

    /** The detail template, overlaid with the hero's own fields, its pictures and comment count. */
    static String detail(JsonObject h) {
        if (h == null) return result(1, null).toString();
        JsonObject d = heroes().getAsJsonObject("detail");
        for (Map.Entry<String, JsonElement> e : h.entrySet()) d.add(e.getKey(), e.getValue());
        d.addProperty("img", img(h));
        d.addProperty("img_big", img(h).replace("120x120", "big"));
        d.addProperty("img_top", img(h).replace("120x120", "top"));
        d.addProperty("comment_count", String.valueOf(comments(str(h, "id")).size()));
        return result(0, d).toString();
    }

    static String lastUsed(StandInServer.Request req) {
        JsonElement ids = JsonParser.parseString(StandInServer.data("hero/lastused.json")).getAsJsonObject()
                .get(req.param("serverName", "") + "/" + req.param("target", ""));
        if (ids == null) return result(1, new JsonArray()).toString();
        JsonArray rows = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject h = hero("id", id.getAsString()), row = new JsonObject();
            row.add("id", h.get("id"));
            row.addProperty("img", img(h));
            row.add("name", h.get("name_c"));
            rows.add(row);
        }
        return result(0, rows).toString();
    }

    /** The one-time code a comment must carry: derived from its text. */
    static String xcode(String content) {
        return "x" + Integer.toHexString(content.hashCode());
    }

    private static synchronized JsonArray comments(String heroId) {
        if (comments.isEmpty()) {
            JsonObject seed = JsonParser.parseString(StandInServer.data("hero/comments.json")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) comments.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        return comments.computeIfAbsent(heroId, k -> new JsonArray());
    }

    static synchronized String addComment(StandInServer.Request req) {
        String text = req.param("comment", "");
        JsonObject out = new JsonObject();
        if (text.isEmpty() || hero("id", req.param("hid", "")) == null || !xcode(text).equals(req.param("xcode"))) {
            out.addProperty("error_code", "1");
            return out.toString();
        }
        JsonObject c = new JsonObject();
        c.addProperty("nickname", "游客");
        c.addProperty("comment", text);
        c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonArray list = comments(req.param("hid")), updated = new JsonArray();
        updated.add(c);
        updated.addAll(list);
        comments.put(req.param("hid"), updated);
        out.addProperty("error_code", "0");
        return out.toString();
    }

    /** Page `page` (from 1) of `num` comments of hero hid; an unknown hero is error_code 1. */
    static String commentList(StandInServer.Request req) {
        String hid = req.param("hid", "");
        int page = req.intParam("page", 1), num = req.intParam("num", 10);
        JsonArray all = comments(hid), list = new JsonArray();
        for (int i = (page - 1) * num; i >= 0 && i < all.size() && i < page * num; i++) list.add(all.get(i));
        JsonObject res = new JsonObject();
        res.add("list", list);
        JsonObject out = result(hero("id", hid) == null ? 1 : 0, res);
        out.addProperty("count", all.size());
        return out.toString();
    }

    /** Videos of hero hid whose ids are in vids. */
    static String videos(StandInServer.Request req) {
        String vids = "," + req.param("vids", "") + ",";
        JsonArray out = new JsonArray();
        for (JsonElement e : JsonParser.parseString(StandInServer.data("hero/videos.json")).getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "hid").equals(req.param("hid")) && vids.contains("," + str(v, "id") + ",")) out.add(v);
        }
        return result(hero("id", req.param("hid", "")) == null ? 1 : 0, out).toString();
    }

    /** A video comment: accepted (200) only with the xcode of its content (and vid for live). */
    static String videoComment(StandInServer.Request req) {
        String signed = req.param("content", "") + (req.path.contains("live") ? req.param("vid", "") : "");
        if (!xcode(signed).equals(req.param("xcode"))) req.status = 403;
        return "{\"error_code\":" + (req.status == 200 ? 0 : 1) + "}";
    }

    /** The top-10 players page of hero (its English name), from top10.json; unknown: 404 page. */
    static String top10(StandInServer.Request req) {
        String hero = req.param("hero", "");
        JsonElement players = JsonParser.parseString(StandInServer.data("hero/top10.json")).getAsJsonObject().get(hero);
        if (players == null) {
            req.status = 404;
            return page("未找到英雄", "没有英雄 " + hero + " 的排行");
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < players.getAsJsonArray().size(); i++) {
            body.append(i == 0 ? "" : "<br>").append(i + 1).append(". ").append(players.getAsJsonArray().get(i).getAsString());
        }
        return page(hero + " 英雄大神榜", body.toString());
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
