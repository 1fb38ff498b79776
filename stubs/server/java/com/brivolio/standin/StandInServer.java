// Stand-in for the app's web services: the HTTP server core the *Routes classes register on.
package com.brivolio.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own web services (chat/Q&A, news, hero data, records, items, videos),
 * which can't be had here. Listens on 127.0.0.1:80; stubs/hosts maps the app's host names there.
 * Each area registers its paths in its own *Routes class; data are JSON files in stubs/server/data.
 */
public final class StandInServer {

    /** Answers one request: returns the body (JSON or HTML text), or null for "404". */
    public interface Handler {
        String handle(Request req) throws Exception;
    }

    /** One request: host, path, method, and the query and form parameters merged. */
    public static final class Request {
        public final String method, host, path;
        public final Map<String, String> params;
        /** HTTP status of the answer; a handler may change it. */
        public int status = 200;

        Request(String method, String host, String path, Map<String, String> params) {
            this.method = method; this.host = host; this.path = path; this.params = params;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String def) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? def : value;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, "" + def).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static final String DIR = "stubs/server";
    private static final String STARTED = "standin.started", RECEIVED = "standin.received";
    private static StandInServer instance;
    private final TreeMap<String, Handler> routes = new TreeMap<>();

    private StandInServer() {}

    /**
     * Serves requests whose path starts with pathPrefix (the longest matching prefix wins); returns
     * the handler it replaces, or null.
     */
    public synchronized Handler register(String pathPrefix, Handler handler) {
        return routes.put(pathPrefix, handler);
    }

    /** Starts the server once per JVM (tests run in several class loaders, hence the JVM-wide flag). */
    public static synchronized StandInServer ensureStarted() {
        if (instance == null) {
            instance = new StandInServer();
            StartRoutes.register(instance);
            ChatRoutes.register(instance);
            NewsRoutes.register(instance);
            ResultRoutes.register(instance);
            HeroRoutes.register(instance);
            DataRoutes.register(instance);
            GuideRoutes.register(instance);
        }
        synchronized (STARTED) { // an interned literal: one lock for the whole JVM
            if (System.getProperty(STARTED) != null) return instance;
            // Another JVM (a parallel test run) may hold the port: wait a while for it rather than
            // share its server, whose request log this JVM can't see.
            for (long end = System.currentTimeMillis() + 60_000; ; ) {
                try {
                    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
                    server.createContext("/", instance::serve);
                    server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                        Thread thread = new Thread(runnable, "stand-in server");
                        thread.setDaemon(true);
                        return thread;
                    }));
                    server.start();
                    break;
                } catch (BindException e) {
                    if (System.currentTimeMillis() > end) {
                        System.err.println("stand-in server: port 80 stays taken, using the running server");
                        break;
                    }
                    System.err.println("stand-in server: port 80 taken by another process, waiting");
                    sleep(2000);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            System.setProperty(STARTED, "true");
        }
        return instance;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text of a data file under stubs/server/data, e.g. data("chat/themes.json"); null if missing. */
    public static String data(String relPath) {
        try {
            return new String(Files.readAllBytes(Paths.get(DIR, "data", relPath)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Requests received so far whose path starts with pathPrefix, oldest first, each as its
     * parameters plus "_method", "_host" and "_path". Kept JVM-wide so any class loader sees them.
     */
    public static List<Map<String, String>> received(String pathPrefix) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> request : log()) {
            if (request.get("_path").startsWith(pathPrefix)) out.add(request);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Queue<Map<String, String>> log() {
        System.getProperties().putIfAbsent(RECEIVED, new ConcurrentLinkedQueue<Map<String, String>>());
        return (Queue<Map<String, String>>) System.getProperties().get(RECEIVED);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.contains("x-www-form-urlencoded")) parse(body, params);
            Request req = new Request(ex.getRequestMethod(), host, URLDecoder.decode(path, "UTF-8"), params);
            Map<String, String> rec = new LinkedHashMap<>(params);
            rec.put("_method", req.method);
            rec.put("_host", host);
            rec.put("_path", req.path);
            log().add(rec);

            if (isImage(host, req.path)) {
                send(ex, 200, "image/png", Files.readAllBytes(Paths.get(DIR, "data", "placeholder.png")));
                return;
            }
            Handler handler = null;
            synchronized (this) {
                for (Map.Entry<String, Handler> e : routes.descendingMap().entrySet()) {
                    if (req.path.startsWith(e.getKey())) { handler = e.getValue(); break; }
                }
            }
            String answer = handler == null ? null : handler.handle(req);
            if (answer == null) {
                System.err.println("stand-in server: no answer for " + req.method + " http://" + host + req.path);
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String contentType = answer.trim().startsWith("{") || answer.trim().startsWith("[") ? "application/json" : "text/html";
            send(ex, req.status, contentType + "; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static boolean isImage(String host, String path) {
        String lower = path.toLowerCase();
        return !lower.endsWith(".php") && (host.startsWith("img.") || lower.matches(".*\\.(png|jpe?g|gif|bmp|webp)$") || lower.matches(".*/(img|image|images|pic)/.*"));
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String kv : text.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            else if (!kv.isEmpty()) into.put(URLDecoder.decode(kv, "UTF-8"), "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
