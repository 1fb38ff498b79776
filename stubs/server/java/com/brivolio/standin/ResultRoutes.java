// Stand-in for the records web service (player lookup and page, current match, version, feedback).
package com.brivolio.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in endpoints of the result area (its data in stubs/server/data/result/): server list,
 * player data (keyed by the queried name; an unknown player gets a blank body, the app's "not
 * found"), the player record page, the current match, the version check and feedback (kept in the
 * received log).
 */
final class ResultRoutes {
    private ResultRoutes() {}

    static void register(StandInServer server) {
        server.register("/phone/apiServers.php", req -> StandInServer.data("result/servers.json"));
        server.register("/phone/apiCheckUser.php", ResultRoutes::checkUser);
        server.register("/phone/playerDetail.php", ResultRoutes::playerPage);
        server.register("/phone/apiMobile.php", ResultRoutes::currentMatch);
        server.register("/phone/apiVersion.php", req -> StandInServer.data("result/version.json"));
        server.register("/phone/apiFeedback.php", req -> "{\"error_code\":0}");
    }

    /** The player's data on that server, or null when unknown. */
    private static JsonObject player(String server, String name) {
        JsonObject all = JsonParser.parseString(StandInServer.data("result/players.json")).getAsJsonObject();
        JsonObject onServer = all.has(server) ? all.getAsJsonObject(server) : null;
        return onServer != null && onServer.has(name) ? onServer.getAsJsonObject(name) : null;
    }

    private static String checkUser(StandInServer.Request req) {
        String name = req.param("target", "");
        JsonObject player = player(req.param("serverName", ""), name);
        if (player == null) return "";
        JsonObject out = new JsonObject();
        out.add(name, player);
        return out.toString();
    }

    private static String playerPage(StandInServer.Request req) {
        String name = req.param("target", ""), server = req.param("sn", "");
        JsonObject player = player(server, name);
        String info = player == null ? "未找到该召唤师"
                : "等级 " + player.get("level") + "　" + player.get("tierDesc").getAsString() + "　战斗力 " + player.get("zdl");
        return StandInServer.data("result/player.html").replace("%NAME%", name).replace("%SERVER%", server)
                .replace("%INFO%", info);
    }

    /** The match of match.json when the target plays in it, else error_code 1 with a message. */
    private static String currentMatch(StandInServer.Request req) {
        if (!"getCurrentMatch".equals(req.param("action"))) return null;
        String body = StandInServer.data("result/match.json");
        JsonObject result = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
        for (String team : new String[] {"team1", "team2"}) {
            for (JsonElement e : result.getAsJsonArray(team)) {
                if (e.getAsJsonObject().get("name").getAsString().equals(req.param("target"))) return body;
            }
        }
        return "{\"error_code\":1,\"msg\":\"该召唤师当前不在对局中\"}";
    }
}
