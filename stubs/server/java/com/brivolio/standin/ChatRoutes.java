// Stand-in for the Q&A chat web service (ask.example).
package com.brivolio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stand-in endpoints of the chat area (its data in stubs/server/data/chat/): chat history per user
 * and mid (notes.json by mid, then what was asked and answered in this run), hot questions, asking
 * and answering (a question is answered on the next answer poll, from qa.json by keyword), experts,
 * the question hall, question detail, votes and comments. Error 200 = no data, 201 = no answer yet
 * (also for a question no keyword matches), 101 = no user.
 */
final class ChatRoutes {
    /** Unanswered questions by user + "/" + expert mid. */
    private static final Map<String, String> PENDING = new ConcurrentHashMap<>();
    /** Chat records asked and answered in this run, by user + "/" + mid, oldest first. */
    private static final Map<String, JsonArray> NOTES = new HashMap<>();
    /** Extra counts voted in this run, by qid + "/" + type. */
    private static final Map<String, Integer> VOTES = new ConcurrentHashMap<>();
    private static final String NONE = "{\"error_code\":200}", NO_USER = "{\"error_code\":101}";

    static void register(StandInServer s) {
        // Page `page` of `num` records, counted back from the newest, each page oldest first.
        s.register("/chatNotes/", req -> {
            if (req.param("user", "").isEmpty()) return NO_USER;
            JsonArray all = new JsonArray();
            for (JsonElement e : JsonParser.parseString(StandInServer.data("chat/notes.json")).getAsJsonArray()) {
                if (field(e.getAsJsonObject(), "mid").equals(req.param("mid", ""))) all.add(e);
            }
            all.addAll(note(req, null, null));
            int num = Math.max(req.intParam("num", 20), 1), end = all.size() - (req.intParam("page", 1) - 1) * num;
            JsonArray out = new JsonArray();
            for (int i = Math.max(end - num, 0); i < end; i++) out.add(all.get(i));
            return out.size() == 0 ? NONE : ok(out);
        });
        s.register("/hotQuestion/", req -> StandInServer.data("chat/hot.json"));
        s.register("/sendQuestion/", req -> {
            if (req.param("user", "").isEmpty()) return NO_USER;
            PENDING.put(req.param("user") + "/" + req.param("mid", ""), req.param("question", ""));
            note(req, req.param("question", ""), null);
            return "{\"error_code\":0}";
        });
        s.register("/getAnswer/", req -> {
            String q = PENDING.get(req.param("user", "") + "/" + req.param("mid", ""));
            for (JsonElement e : qa()) {
                JsonObject item = e.getAsJsonObject();
                if (q == null || !q.contains(field(item, "keyword"))) continue;
                PENDING.remove(req.param("user") + "/" + req.param("mid", ""));
                note(req, null, item);
                return answer(item, req.param("mid", ""));
            }
            return "{\"error_code\":201}";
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
            String page = slice(out, req.intParam("page", 1), req.intParam("num", 10));
            // A page past the last one is empty, not "no data".
            return out.size() > 0 && page.equals(NONE) ? ok(new JsonArray()) : page;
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

    /**
     * Keeps a question (its text) or an answer (its qa.json item) of req's user and mid in the shape
     * /chatNotes/ answers; returns a copy of that user and mid's records kept so far.
     */
    private static synchronized JsonArray note(StandInServer.Request req, String question, JsonObject answer) {
        String mid = req.param("mid", "");
        JsonArray list = NOTES.computeIfAbsent(req.param("user") + "/" + mid, k -> new JsonArray());
        if (question != null || answer != null) {
            JsonObject n = new JsonObject();
            n.addProperty("content", answer == null ? question : field(answer, "answer"));
            n.addProperty("type", answer == null ? "0" : "1");
            n.addProperty("answer_images", answer == null ? "" : field(answer, "answer_images"));
            n.addProperty("send_time", new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
            n.addProperty("q_uid", req.param("user"));
            n.addProperty("a_uid", answer == null ? "" : mid.isEmpty() ? field(answer, "a_user_id") : mid);
            n.addProperty("portrait", answer == null ? "" : field(answer, "a_user_img"));
            n.addProperty("nick_name", answer == null ? "" : field(answer, "a_user_name"));
            list.add(n);
        }
        return list.deepCopy();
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
