// Stand-in for the app's server, which can't be had here: a small HTTP server for this machine only (127.0.0.1).
// One path a request code, form params in, the {code, msg, data} envelope out; data from stubs/server/data/*.json,
// and what the app sends is kept in memory while it runs. Each area registers its paths (AccountApi, ItembankApi,
// CourseApi, HomeApi).
package com.melrono.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    public interface Api {
        Object handle(Req req) throws ApiError;
    }

    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public class Req {
        public final Map<String, String> params = new HashMap<>();

        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int num(String name) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The user whose token came with the request, or null. */
        public JsonObject user() {
            return tokens.get(str("token"));
        }

        public JsonObject needUser() throws ApiError {
            JsonObject user = user();
            if (user == null) throw new ApiError(401, "请先登录");
            return user;
        }
    }

    private static final Map<String, JsonObject> DATA = new HashMap<>();
    private final HttpServer http;
    private final Map<String, Api> apis = new HashMap<>();
    /** token → user, filled by login. */
    public final Map<String, JsonObject> tokens = new HashMap<>();
    private final Gson gson = new Gson();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        AccountApi.register(s);
        ItembankApi.register(s);
        CourseApi.register(s);
        HomeApi.register(s);
        s.http.start();
        s.log("listening on " + s.root());
        return s;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void on(String path, Api api) {
        apis.put("/api/" + path, api);
    }

    /** Serves fixed bytes at root() + path. */
    public void file(String path, byte[] bytes, String contentType) {
        http.createContext("/" + path, ex -> reply(ex, 200, bytes, contentType));
    }

    public void log(String line) {
        System.out.println("[stub server] " + line);
    }

    /** Back to the data files as they are, with nobody logged in. */
    public synchronized void reset() {
        synchronized (StubServer.class) {
            DATA.clear();
            tokens.clear();
        }
    }

    /** The JSON of stubs/server/data/NAME.json, read once and kept (and changed) in memory. */
    public static synchronized JsonObject data(String name) {
        return DATA.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(new String(Files.readAllBytes(
                        Paths.get("stubs/server/data/" + n + ".json")), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** One page of a list: {current_page, last_page, per_page, total, data}. */
    public static JsonObject page(JsonArray all, int page, int perPage) {
        page = Math.max(page, 1);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) data.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (all.size() + perPage - 1) / perPage));
        o.addProperty("per_page", perPage);
        o.addProperty("total", all.size());
        o.add("data", data);
        return o;
    }

    /** The entry of list whose id is id, or null. */
    public static JsonObject find(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** Copies of the entries of list whose key is value (and, unless uid is 0, whose uid is uid), newest first. */
    public static JsonArray newestFirst(JsonArray list, String key, int value, int uid) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject o = list.get(i).getAsJsonObject();
            if (o.get(key).getAsInt() == value && (uid == 0 || o.get("uid").getAsInt() == uid)) out.add(o.deepCopy());
        }
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        Api api = apis.get(ex.getRequestURI().getPath());
        if (api == null) {
            reply(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        Req req = new Req();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                req.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject out = new JsonObject();
        synchronized (StubServer.class) {
            try {
                Object data = api.handle(req);
                out.addProperty("code", 200);
                out.addProperty("msg", "成功");
                out.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (ApiError e) {
                out.addProperty("code", e.code);
                out.addProperty("msg", e.getMessage());
            }
        }
        log(ex.getRequestURI().getPath() + " " + req.params + " -> " + out.get("code"));
        reply(ex, 200, out.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void reply(HttpExchange ex, int status, byte[] bytes, String contentType) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
