// Stand-in for the news web service (articles, banners, article pages, comments).
package com.brivolio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in endpoints of the news area (its data in stubs/server/data/news/): a category's articles
 * page by page with its banners, the article page, and the follow-up comments. Comments posted
 * (with the xcode of their text from /bin/get_xcode.php) are kept for the run, newest first.
 */
final class NewsRoutes {
    private NewsRoutes() {}

    private static JsonObject articles;
    /** Follow-up comments per article id, newest first, seeded from comments.json. */
    private static final Map<String, JsonArray> comments = new HashMap<>();

    static void register(StandInServer server) {
        server.register("/getArticleListImprove/", NewsRoutes::articleList);
        server.register("/articleDetail/", NewsRoutes::articlePage);
        server.register("/getCommentList/", NewsRoutes::commentList);
        // Same path as the video comments (host v.iphone.example); the news posts go to api.example.
        server.register("/bin/app_comment.php", req -> req.host.equals("api.example") ? addComment(req) : HeroRoutes.videoComment(req));
    }

    private static synchronized JsonObject data() {
        if (articles == null) articles = JsonParser.parseString(StandInServer.data("news/articles.json")).getAsJsonObject();
        return articles;
    }

    /** 10 (num) articles of category cid_rel per page; banners with page 1 only; past the end error_code "200". */
    static String articleList(StandInServer.Request req) {
        JsonElement all = data().getAsJsonObject("articles").get(req.param("cid_rel", ""));
        int page = req.intParam("page", 1), num = req.intParam("num", 10);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * num; all != null && i >= 0 && i < all.getAsJsonArray().size() && i < page * num; i++) {
            rows.add(all.getAsJsonArray().get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("error_code", rows.size() == 0 ? "200" : "0");
        out.add("result", rows);
        JsonElement banners = data().getAsJsonObject("banners").get(req.param("cid_rel", ""));
        out.add("recomm", page == 1 && banners != null ? banners : new JsonArray());
        return out.toString();
    }

    /** The article with this id, or null. */
    private static JsonObject article(String id) {
        for (Map.Entry<String, JsonElement> category : data().getAsJsonObject("articles").entrySet()) {
            for (JsonElement item : category.getValue().getAsJsonArray()) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
            }
        }
        return null;
    }

    static String articlePage(StandInServer.Request req) {
        JsonObject article = article(req.param("id", ""));
        if (article == null) {
            req.status = 404;
            return "<html><body>文章不存在</body></html>";
        }
        String title = article.get("title").getAsString();
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + article.get("short").getAsString() + "</p></body></html>";
    }

    private static synchronized JsonArray comments(String aid) {
        if (comments.isEmpty()) {
            JsonObject seed = JsonParser.parseString(StandInServer.data("news/comments.json")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) comments.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        return comments.computeIfAbsent(aid, key -> new JsonArray());
    }

    /** 20 comments of article aid per page; an article without comments or a page past the end gets error_code 1. */
    static synchronized String commentList(StandInServer.Request req) {
        JsonArray all = comments(req.param("aid", ""));
        int page = req.intParam("page", 1);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * 20; i >= 0 && i < all.size() && i < page * 20; i++) rows.add(all.get(i));
        if (rows.size() == 0) return "{\"error_code\":1}";
        JsonObject result = new JsonObject();
        result.add("list", rows);
        JsonObject out = new JsonObject();
        out.addProperty("error_code", 0);
        out.add("result", result);
        return out.toString();
    }

    /** A news comment: kept only with the xcode of its text and a known article id. */
    static synchronized String addComment(StandInServer.Request req) {
        String text = req.param("content", "");
        if (text.isEmpty() || !HeroRoutes.xcode(text).equals(req.param("xcode")) || article(req.param("aid", "")) == null) {
            return "{\"error_code\":1}";
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("face", "http://api.newsapp.example/img/face0.png");
        comment.addProperty("nickname", "游客");
        comment.addProperty("time", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date()));
        comment.addProperty("comment", text);
        JsonArray old = comments(req.param("aid", ""));
        JsonArray now = new JsonArray();
        now.add(comment);
        now.addAll(old);
        comments.put(req.param("aid", ""), now);
        return "{\"error_code\":0}";
    }
}
