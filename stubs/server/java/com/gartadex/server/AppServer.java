/*
 * Small working replacement for the app's server, written from the app's Api calls. It holds its
 * own data: the switch values and users from data/settings.json, the play catalogue from
 * data/catalogue.json, and, while it runs, tokens, profile edits, feedback and pay status.
 * Purchase is a billing stand-in: it always answers the user's stored status, unpaid unless a
 * test's own markPaid call changed it. Every answer is {"code":200,"msg":"ok","data":...}, or an
 * error code with its message.
 * Start by hand: see README.md (port from the first argument, 8731 by default).
 */
package com.gartadex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {
    public static final int PAGE_SIZE = 6;
    private final HttpServer http;
    private final JsonObject switchValues;
    private final JsonArray catalogue;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();

    public AppServer(int port) throws IOException {
        JsonObject settings = load("settings.json").getAsJsonObject();
        switchValues = settings.getAsJsonObject("switch");
        for (JsonElement user : settings.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("username").getAsString(), user.getAsJsonObject());
        }
        catalogue = load("catalogue.json").getAsJsonArray();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                AppServer.this.handle(exchange);
            }
        });
    }

    private static JsonElement load(String name) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                AppServer.class.getResourceAsStream("/server/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void setSwitch(String key, String value) {
        switchValues.addProperty(key, value);
    }

    /** Marks a user paid: for tests only, no request can do it. */
    public synchronized void markPaid(String username) {
        users.get(username).addProperty("pay_status", "1");
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject answer;
        synchronized (this) {
            try {
                answer = ok(route(exchange.getRequestURI().getPath(), form));
            } catch (IllegalArgumentException e) {
                answer = new JsonObject();
                answer.addProperty("code", 400);
                answer.addProperty("msg", e.getMessage());
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return answer;
    }

    private JsonElement route(String path, Map<String, String> form) {
        switch (path) {
            case "/api/switch":
                return switchValues;
            case "/api/play/list":
                return playList(form.get("page"));
            case "/api/play/detail":
                return playDetail(form.get("id"));
            case "/api/user/login":
                return login(form.get("username"), form.get("password"));
            case "/api/user/info": {
                JsonObject data = new JsonObject();
                data.add("user_info", profile(user(form)));
                return data;
            }
            case "/api/user/edit": {
                JsonObject user = user(form);
                if (form.getOrDefault("nickname", "").isEmpty()) {
                    throw new IllegalArgumentException("昵称不能为空");
                }
                user.addProperty("nickname", form.get("nickname"));
                user.addProperty("introduction", form.getOrDefault("introduction", ""));
                return profile(user);
            }
            case "/api/feedback": {
                user(form);
                if (form.getOrDefault("content", "").isEmpty()) {
                    throw new IllegalArgumentException("反馈内容不能为空");
                }
                feedback.add(form.get("content"));
                return null;
            }
            case "/api/pay":
                return payStatus(user(form), null);
            default:
                throw new IllegalArgumentException("未知接口");
        }
    }

    private JsonElement playList(String page) {
        int from;
        try {
            from = (Integer.parseInt(page) - 1) * PAGE_SIZE;
        } catch (NumberFormatException e) {
            from = -1;
        }
        if (from < 0) {
            throw new IllegalArgumentException("页码错误");
        }
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(from + PAGE_SIZE, catalogue.size()); i++) {
            JsonObject item = catalogue.get(i).getAsJsonObject();
            JsonObject brief = new JsonObject();
            brief.add("id", item.get("id"));
            brief.add("name", item.get("name"));
            brief.add("pic", item.get("pic"));
            items.add(brief);
        }
        JsonObject data = new JsonObject();
        data.add("data", items);
        return data;
    }

    private JsonElement playDetail(String id) {
        for (JsonElement item : catalogue) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item;
            }
        }
        throw new IllegalArgumentException("内容不存在");
    }

    private JsonElement login(String username, String password) {
        JsonObject user = users.get(username);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            throw new IllegalArgumentException("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        return payStatus(user, token);
    }

    private JsonObject user(Map<String, String> form) {
        String username = tokens.get(form.get("token"));
        if (username == null) {
            throw new IllegalArgumentException("请先登录");
        }
        return users.get(username);
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"avatar", "nickname", "introduction"}) {
            info.add(key, user.get(key));
        }
        return info;
    }

    private static JsonObject payStatus(JsonObject user, String token) {
        JsonObject data = new JsonObject();
        if (token != null) {
            data.addProperty("token", token);
        }
        data.add("pay_status", user.get("pay_status"));
        return data;
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8731);
        server.start();
        System.out.println("app server on " + server.http.getAddress());
    }
}
