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

    static void register(StandInServer server) {
        // Page `page` of `num` records, counted back from the newest, each page oldest first.
        server.register("/chatNotes/", req -> {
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
        server.register("/hotQuestion/", req -> StandInServer.data("chat/hot.json"));
        server.register("/sendQuestion/", req -> {
            if (req.param("user", "").isEmpty()) return NO_USER;
            PENDING.put(req.param("user") + "/" + req.param("mid", ""), req.param("question", ""));
            note(req, req.param("question", ""), null);
            return "{\"error_code\":0}";
        });
        server.register("/getAnswer/", req -> {
            String question = PENDING.get(req.param("user", "") + "/" + req.param("mid", ""));
            for (JsonElement e : qa()) {
                JsonObject item = e.getAsJsonObject();
                if (question == null || !question.contains(field(item, "keyword"))) continue;
                PENDING.remove(req.param("user") + "/" + req.param("mid", ""));
                note(req, null, item);
                return answer(item, req.param("mid", ""));
            }
            return "{\"error_code\":201}";
        });
        // "Other answer": the next question's answer, marked as an exact match.
        server.register("/reAnswer/", req -> {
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
        server.register("/expertList/", req -> ok(JsonParser.parseString(StandInServer.data("chat/experts.json"))));
        server.register("/expertInfo/", req -> {
            for (JsonElement e : JsonParser.parseString(StandInServer.data("chat/experts.json")).getAsJsonArray()) {
                if (e.getAsJsonObject().get("mid").getAsString().equals(req.param("mid", ""))) return ok(e);
            }
            return NONE;
        });
        server.register("/cateList/", req -> StandInServer.data("chat/cates.json"));
        // Lists: type 0/1/2 = latest/edited/recommended, 3 = a category (cate_id).
        server.register("/qaList/", req -> {
            String type = req.param("type", "0");
            return page(req, item -> "3".equals(type) ? field(item, "cate_id").equals(req.param("cate_id", ""))
                    : field(item, "type").equals(type), 10);
        });
        server.register("/qaListTheme/", req -> page(req, item -> field(item, "theme").equals(req.param("id", "")), 10));
        server.register("/qaSearch/", req -> page(req, item -> field(item, "question").contains(req.param("keyword", "\u0000")),
                req.intParam("page_size", 20)));
        server.register("/qaDetail/", req -> {
            for (JsonElement e : qa()) {
                if (field(e.getAsJsonObject(), "qid").equals(req.param("qid", ""))) return ok(e);
            }
            return NONE;
        });
        server.register("/askInfoCount/", req -> {
            VOTES.merge(req.param("qid", "") + "/" + req.param("type", ""), 1, Integer::sum);
            return "{\"error_code\":0}";
        });
        server.register("/comments/", req -> {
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
            JsonObject item = e.getAsJsonObject();
            for (String type : new String[] {"view_count", "wrong_count", "right_count"}) {
                Integer votes = VOTES.get(field(item, "qid") + "/" + type);
                if (votes != null) item.addProperty(type, "" + (Integer.parseInt(field(item, type)) + votes));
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
        JsonArray list = NOTES.computeIfAbsent(req.param("user") + "/" + mid, key -> new JsonArray());
        if (question != null || answer != null) {
            JsonObject record = new JsonObject();
            record.addProperty("content", answer == null ? question : field(answer, "answer"));
            record.addProperty("type", answer == null ? "0" : "1");
            record.addProperty("answer_images", answer == null ? "" : field(answer, "answer_images"));
            record.addProperty("send_time", new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
            record.addProperty("q_uid", req.param("user"));
            record.addProperty("a_uid", answer == null ? "" : mid.isEmpty() ? field(answer, "a_user_id") : mid);
            record.addProperty("portrait", answer == null ? "" : field(answer, "a_user_img"));
            record.addProperty("nick_name", answer == null ? "" : field(answer, "a_user_name"));
            list.add(record);
        }
        return list.deepCopy();
    }

    private static String field(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    private static String ok(JsonElement result) {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", 0);
        body.add("result", result);
        return body.toString();
    }

    private static String answer(JsonObject item, String mid) {
        JsonObject result = new JsonObject();
        result.addProperty("answer", field(item, "answer"));
        result.addProperty("answer_images", field(item, "answer_images"));
        result.addProperty("mid", mid.isEmpty() ? field(item, "a_user_id") : mid);
        result.addProperty("portrait", field(item, "a_user_img"));
        result.addProperty("nick_name", field(item, "a_user_name"));
        result.addProperty("exact_match", item.get("exact_match").getAsInt());
        result.addProperty("qid", field(item, "qid"));
        result.add("answer_videos", item.get("answer_videos"));
        result.add("answer_links", item.get("answer_links"));
        JsonArray suggest = new JsonArray();
        for (JsonElement e : qa()) {
            if (!field(e.getAsJsonObject(), "qid").equals(field(item, "qid")) && suggest.size() < 2) {
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("question", field(e.getAsJsonObject(), "question"));
                suggestion.addProperty("qid", field(e.getAsJsonObject(), "qid"));
                suggest.add(suggestion);
            }
        }
        result.add("suggest", suggest);
        JsonObject body = new JsonObject();
        body.addProperty("error_code", 0);
        body.addProperty("flag", 0);
        body.add("result", result);
        return body.toString();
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
