package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.landetro.wowu.network.ServerApiConst;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A replacement for the app's backend server, which can't be had here. It serves every path of
 * ServerApiConst on a localhost port with the app's wire rules: POST with a JSON body, the reply
 * {status, message, body} with HTTP 200, the accessToken request header naming the member (401
 * when it is unknown or revoked), and the response headers accessToken, payload, remainPoint and
 * userGrade. Photos and the terms pages are served over GET. The logic lives in AccountApi,
 * DatingApi, ChatApi and StoreApi over the in-memory state of Db.
 *
 * Start it in-process with ReplacementServer.start(), which also points the app at it through
 * the "wowu.server.url" system property that ServerApiConst.getUrl() reads, or alone with
 * main([port]).
 */
public final class ReplacementServer {
    public static final String URL_PROPERTY = "wowu.server.url";

    /** A handler gets the request and returns the reply's body, or throws Fail. */
    interface Handler {
        Object handle(Call call);
    }

    /** A reply with another status than 200; body is sent along when set. */
    static final class Fail extends RuntimeException {
        final int status;
        JsonObject body;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its body and headers, the member it comes from and the headers to send. */
    static final class Call {
        final Db db;
        final JsonObject body;
        final Map<String, String> out = new LinkedHashMap<>();
        final HttpExchange exchange;
        Db.Member me;

        Call(Db db, JsonObject body, HttpExchange exchange) {
            this.db = db;
            this.body = body;
            this.exchange = exchange;
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        String s(String key) {
            return Db.str(body, key);
        }

        int i(String key) {
            return Db.num(s(key));
        }

        List<String> list(String key) {
            return Db.list(body, key);
        }
    }

    private final Map<String, Handler> open = new HashMap<>(), members = new HashMap<>();
    private final HttpServer http;
    public final Db db;

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        db = new Db("http://localhost:" + http.getAddress().getPort());
        AccountApi.routes(this);
        DatingApi.routes(this);
        ChatApi.routes(this);
        StoreApi.routes(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server with fresh seed data on a free port and points the app at it. */
    public static ReplacementServer start() {
        return start(0);
    }

    public static ReplacementServer start(int port) {
        try {
            ReplacementServer server = new ReplacementServer(port);
            System.setProperty(URL_PROPERTY, server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Replacement server at " + server.url() + " (run the app with -D" + URL_PROPERTY + "=" + server.url() + ")");
    }

    public String url() {
        return db.base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Stops the server; the app is no longer pointed at it. */
    public void stop() {
        http.stop(0);
        if (url().equals(System.getProperty(URL_PROPERTY))) System.clearProperty(URL_PROPERTY);
    }

    /** The last mail the server would have sent to an address (the password reset number). */
    public String lastMail(String id) {
        synchronized (db) {
            return db.mails.get(id);
        }
    }

    /** A path members call with their token. */
    void on(String path, Handler handler) {
        members.put(path, handler);
    }

    /** A path called before logging in. */
    void open(String path, Handler handler) {
        open.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] reply;
            String type = "application/json; charset=UTF-8";
            int code = 200;
            synchronized (db) {
                if ("GET".equals(exchange.getRequestMethod())) {
                    reply = db.files.get(path);
                    type = "image/png";
                    if (reply == null && path.startsWith("/terms/")) {
                        reply = terms(path);
                        type = "text/html; charset=UTF-8";
                    }
                    if (reply == null) {
                        reply = new byte[0];
                        code = 404;
                    }
                } else {
                    JsonObject body = parse(exchange.getRequestBody());
                    reply = Db.GSON.toJson(dispatch(path, new Call(db, body, exchange))).getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
            if (reply.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject dispatch(String path, Call call) {
        JsonObject reply = new JsonObject();
        try {
            Handler handler = members.get(path);
            if (handler != null) {
                call.me = call.db.byToken(call.header("accessToken"));
                if (call.me == null) throw new Fail(401, "Please log in again.");
                call.me.lastConn = System.currentTimeMillis();
            } else {
                handler = open.get(path);
                if (handler == null) throw new Fail(404, "Unknown path " + path);
            }
            Object body = handler.handle(call);
            reply.addProperty("status", 200);
            reply.addProperty("message", "OK");
            if (body != null) reply.add("body", Db.GSON.toJsonTree(body));
        } catch (Fail fail) {
            reply.addProperty("status", fail.status);
            reply.addProperty("message", fail.getMessage());
            // The blocking list reads its body before the status.
            if (fail.body == null && ServerApiConst.API_BLOCK_LIST.equals(path)) fail.body = Db.o("blockList", new Object[0]);
            if (fail.body != null) reply.add("body", fail.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("status", 500);
            reply.addProperty("message", "Server error: " + e);
        }
        if (call.me != null && !call.me.left) {
            call.out.put("remainPoint", String.valueOf(call.me.point));
            call.out.put("userGrade", call.db.grade(call.me));
        }
        for (Map.Entry<String, String> header : call.out.entrySet()) {
            call.exchange.getResponseHeaders().set(header.getKey(), header.getValue() == null ? "" : header.getValue());
        }
        return reply;
    }

    /** The terms of service and privacy pages ProvisionActivity opens: /terms/{service|privacy}/{lang}. */
    private byte[] terms(String path) {
        String[] parts = path.split("/");
        JsonObject pages = db.seed.getAsJsonObject("terms");
        if (parts.length < 3 || !pages.has(parts[2])) return null;
        JsonObject page = pages.getAsJsonObject(parts[2]);
        String lang = parts.length > 3 && page.has(parts[3]) ? parts[3] : "en";
        JsonObject text = page.getAsJsonObject(lang);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html lang=\"" + lang + "\"><head><meta charset=\"utf-8\"><title>")
                .append(Db.str(text, "title")).append("</title></head><body><h1>").append(Db.str(text, "title")).append("</h1>");
        for (String paragraph : Db.list(text, "paragraphs")) html.append("<p>").append(paragraph).append("</p>");
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject parse(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement json = new JsonParser().parse(text);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            return new JsonObject();
        }
    }
}
