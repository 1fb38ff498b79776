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

    static void register(StandInServer server) {
        server.register("/lolHeroList/", HeroRoutes::heroList);
        server.register("/lolHeroSearch/", req -> list(find("keyword", req.param("keyword", ""))));
        server.register("/lolHeroInfo/", req -> detail(hero("id", req.param("id", ""))));
        server.register("/lolHeroInfoByName/", req -> detail(hero("name", req.param("name", ""))));
        server.register("/lastUsedHeroes/", HeroRoutes::lastUsed);
        server.register("/getXcode/", req -> xcode(req.param("content", "")));
        server.register("/addComment/", HeroRoutes::addComment);
        server.register("/commentList/", HeroRoutes::commentList);
        server.register("/lolSummonerSkills", req -> StandInServer.data("hero/skills.json"));
        server.register("/bin/hero_videos.php", HeroRoutes::videos);
        server.register("/bin/get_xcode.php", req -> xcode(req.param("content", "") + req.param("vid", "")));
        server.register("/bin/app_comment", HeroRoutes::videoComment);
        server.register("/bin/error_report.php", req -> "{\"error_code\":0}");
        server.register("/bin/live_list.php", req -> result(0, JsonParser.parseString(StandInServer.data("hero/lives.json"))).toString());
        server.register("/live/", req -> page("直播 " + req.path.replaceAll("\\D", ""), "正在直播"));
        server.register("/phone/heroTop10Players.php", HeroRoutes::top10);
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

    private static String str(JsonObject json, String key) {
        return json.has(key) ? json.get(key).getAsString() : "";
    }

    /** Heroes whose field (id / name / keyword in the names) matches value. */
    private static JsonArray find(String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : heroes().getAsJsonArray("heroes")) {
            JsonObject hero = e.getAsJsonObject();
            String names = (str(hero, "name_c") + " " + str(hero, "title") + " " + str(hero, "name_e")).toLowerCase();
            boolean hit = field.equals("id") ? str(hero, "id").equals(value)
                    : field.equals("name") ? str(hero, "name_c").equals(value) || str(hero, "name_e").equalsIgnoreCase(value)
                    : !value.isEmpty() && names.contains(value.toLowerCase());
            if (hit) out.add(hero);
        }
        return out;
    }

    private static JsonObject hero(String field, String value) {
        JsonArray found = find(field, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static String img(JsonObject hero) {
        return "http://img.lolbox.duowan.com/champions/" + str(hero, "name_e") + "_120x120.jpg";
    }

    /** The list rows the app reads: id, img, name_c, title, tags. */
    private static String list(JsonArray heroes) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : heroes) {
            JsonObject hero = e.getAsJsonObject(), row = new JsonObject();
            for (String key : new String[] {"id", "name_c", "title", "tags"}) row.add(key, hero.get(key));
            row.addProperty("img", img(hero));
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
    static String detail(JsonObject hero) {
        if (hero == null) return result(1, null).toString();
        JsonObject detail = heroes().getAsJsonObject("detail");
        for (Map.Entry<String, JsonElement> e : hero.entrySet()) detail.add(e.getKey(), e.getValue());
        detail.addProperty("img", img(hero));
        detail.addProperty("img_big", img(hero).replace("120x120", "big"));
        detail.addProperty("img_top", img(hero).replace("120x120", "top"));
        detail.addProperty("comment_count", String.valueOf(comments(str(hero, "id")).size()));
        return result(0, detail).toString();
    }

    static String lastUsed(StandInServer.Request req) {
        JsonElement ids = JsonParser.parseString(StandInServer.data("hero/lastused.json")).getAsJsonObject()
                .get(req.param("serverName", "") + "/" + req.param("target", ""));
        if (ids == null) return result(1, new JsonArray()).toString();
        JsonArray rows = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject hero = hero("id", id.getAsString()), row = new JsonObject();
            row.add("id", hero.get("id"));
            row.addProperty("img", img(hero));
            row.add("name", hero.get("name_c"));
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
        return comments.computeIfAbsent(heroId, key -> new JsonArray());
    }

    static synchronized String addComment(StandInServer.Request req) {
        String text = req.param("comment", "");
        JsonObject out = new JsonObject();
        if (text.isEmpty() || hero("id", req.param("hid", "")) == null || !xcode(text).equals(req.param("xcode"))) {
            out.addProperty("error_code", "1");
            return out.toString();
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("nickname", "游客");
        comment.addProperty("comment", text);
        comment.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonArray list = comments(req.param("hid")), updated = new JsonArray();
        updated.add(comment);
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
            JsonObject video = e.getAsJsonObject();
            if (str(video, "hid").equals(req.param("hid")) && vids.contains("," + str(video, "id") + ",")) out.add(video);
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
