package com.brivolio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stand-in endpoints of the chat area (its data in stubs/server/data/chat/): chat history, hot
 * questions, asking and answering (a question is answered on the next answer poll, from qa.json by
 * keyword), experts, the question hall, question detail, votes and comments. Error 200 = no data,
 * 201 = no answer yet, 101 = no user.
 */
final class ChatRoutes {
    /** Unanswered questions by user + "/" + expert mid. */
    private static final Map<String, String> PENDING = new ConcurrentHashMap<>();
    /** Extra counts voted in this run, by qid + "/" + type. */
    private static final Map<String, Integer> VOTES = new ConcurrentHashMap<>();
    private static final String NONE = "{\"error_code\":200}", NO_USER = "{\"error_code\":101}";

    static void register(StandInServer s) {
        s.register("/chatNotes/", req -> req.param("user", "").isEmpty() ? NO_USER
                : ok(JsonParser.parseString(StandInServer.data("chat/notes.json"))));
        s.register("/hotQuestion/", req -> StandInServer.data("chat/hot.json"));
        s.register("/sendQuestion/", req -> {
            if (req.param("user", "").isEmpty()) return NO_USER;
            PENDING.put(req.param("user") + "/" + req.param("mid", ""), req.param("question", ""));
            return "{\"error_code\":0}";
        });
        s.register("/getAnswer/", req -> {
            String q = PENDING.remove(req.param("user", "") + "/" + req.param("mid", ""));
            if (q == null) return "{\"error_code\":201}";
            JsonObject item = null;
            for (JsonElement e : qa()) {
                JsonObject o = e.getAsJsonObject();
                if (item == null || q.contains(o.get("keyword").getAsString())) item = o;
                if (q.contains(o.get("keyword").getAsString())) break;
            }
            return answer(item, req.param("mid", ""));
        });
        // "Other answer": the next question's answer, marked as an exact match.
        s.register("/reAnswer/", req -> {
            JsonArray all = qa();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getAsJsonObject().get("qid").getAsString().equals(req.param("qid", ""))) {
                    JsonObject next = all.get((i + 1) % all.size()).getAsJsonObject().deepCopy();
                    next.addProperty("exact_match", 1);
                    return answer(next, "");
                }
            }
            return NONE;
        });
        s.register("/expertList/", req -> ok(JsonParser.parseString(StandInServer.data("chat/experts.json"))));
        s.register("/expertInfo/", req -> {
            for (JsonElement e : JsonParser.parseString(StandInServer.data("chat/experts.json")).getAsJsonArray()) {
                if (e.getAsJsonObject().get("mid").getAsString().equals(req.param("mid", ""))) return ok(e);
            }
            return NONE;
        });
        s.register("/cateList/", req -> StandInServer.data("chat/cates.json"));
        // Lists: type 0/1/2 = latest/edited/recommended, 3 = a category (cate_id).
        s.register("/qaList/", req -> {
            String type = req.param("type", "0");
            return page(req, o -> "3".equals(type) ? field(o, "cate_id").equals(req.param("cate_id", ""))
                    : field(o, "type").equals(type), 10);
        });
        s.register("/qaListTheme/", req -> page(req, o -> field(o, "theme").equals(req.param("id", "")), 10));
        s.register("/qaSearch/", req -> page(req, o -> field(o, "question").contains(req.param("keyword", "\u0000")),
                req.intParam("page_size", 20)));
        s.register("/qaDetail/", req -> {
            for (JsonElement e : qa()) {
                if (field(e.getAsJsonObject(), "qid").equals(req.param("qid", ""))) return ok(e);
            }
            return NONE;
        });
        s.register("/askInfoCount/", req -> {
            VOTES.merge(req.param("qid", "") + "/" + req.param("type", ""), 1, Integer::sum);
            return "{\"error_code\":0}";
        });
        s.register("/comments/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : JsonParser.parseString(StandInServer.data("chat/comments.json")).getAsJsonArray()) {
                if (field(e.getAsJsonObject(), "qid").equals(req.param("id", ""))) out.add(e);
            }
            return slice(out, req.intParam("page", 1), req.intParam("num", 10));
        });
    }

    private static JsonArray qa() {
        JsonArray all = JsonParser.parseString(StandInServer.data("chat/qa.json")).getAsJsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            for (String type : new String[] {"view_count", "wrong_count", "right_count"}) {
                Integer n = VOTES.get(field(o, "qid") + "/" + type);
                if (n != null) o.addProperty(type, "" + (Integer.parseInt(field(o, type)) + n));
            }
        }
        return all;
    }

    private static String field(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    private static String ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", 0);
        o.add("result", result);
        return o.toString();
    }

    private static String answer(JsonObject item, String mid) {
        JsonObject r = new JsonObject();
        r.addProperty("answer", field(item, "answer"));
        r.addProperty("answer_images", field(item, "answer_images"));
        r.addProperty("mid", mid.isEmpty() ? field(item, "a_user_id") : mid);
        r.addProperty("portrait", field(item, "a_user_img"));
        r.addProperty("nick_name", field(item, "a_user_name"));
        r.addProperty("exact_match", item.get("exact_match").getAsInt());
        r.addProperty("qid", field(item, "qid"));
        r.add("answer_videos", item.get("answer_videos"));
        r.add("answer_links", item.get("answer_links"));
        JsonArray suggest = new JsonArray();
        for (JsonElement e : qa()) {
            if (!field(e.getAsJsonObject(), "qid").equals(field(item, "qid")) && suggest.size() < 2) {
                JsonObject q = new JsonObject();
                q.addProperty("question", field(e.getAsJsonObject(), "question"));
                q.addProperty("qid", field(e.getAsJsonObject(), "qid"));
                suggest.add(q);
            }
        }
        r.add("suggest", suggest);
        JsonObject o = new JsonObject();
        o.addProperty("error_code", 0);
        o.addProperty("flag", 0);
        o.add("result", r);
        return o.toString();
    }

    private static String page(StandInServer.Request req, Predicate<JsonObject> keep, int size) {
        if (req.param("user", "").isEmpty()) return NO_USER;
        JsonArray out = new JsonArray();
        for (JsonElement e : qa()) {
            if (keep.test(e.getAsJsonObject())) out.add(e);
        }
        return slice(out, req.intParam("page", 1), size);
    }

    private static String slice(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && out.size() < size; i++) out.add(all.get(i));
        return out.size() == 0 ? NONE : ok(out);
    }
}
