// Stand-in for the web services the app's start calls (registration, Q&A switch, push, themes).
package com.brivolio.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in endpoints the app's start touches: user registration, the Q&A switch, the push-id
 * upload, the news categories, the announcement poll and the recommended themes (data in
 * stubs/server/data/start/; themes.json ids are the Q&A theme ids the hall lists by).
 */
final class StartRoutes {
    private static final Map<String, String> USERS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger(1001);

    static void register(StandInServer server) {
        // UserRegisterRunnable: one user id per device token.
        server.register("/userRegister/", req -> {
            String token = req.param("token", "");
            String user = token.isEmpty() ? "u" + NEXT.getAndIncrement()
                    : USERS.computeIfAbsent(token, key -> "u" + NEXT.getAndIncrement());
            return "{\"error_code\":0,\"result\":{\"user\":\"" + user + "\"}}";
        });
        // LoopSwitchStatusRunnable: the Q&A system is open.
        server.register("/switchStatus/", req -> "{\"error_code\":0,\"result\":{\"state\":1}}");
        // UserTokenTask and its twins: the push registration id is accepted for a known user.
        server.register("/setUserToken/", req -> "{\"error_code\":" + (req.param("user", "").isEmpty() ? 101 : 0) + "}");
        // ArticleCategoryLoader (host api.newsapp.example).
        server.register("/getCategoryList/", req -> StandInServer.data("start/categories.json"));
        // PushFetchTask: the latest announcement.
        server.register("/push/", req -> StandInServer.data("start/push.json"));
        // OpenChatActivity.fetchRecommendations: the recommended themes of a user.
        server.register("/recommTheme/", req -> req.param("user", "").isEmpty() ? "{\"error_code\":101}"
                : StandInServer.data("start/themes.json"));
    }
}
