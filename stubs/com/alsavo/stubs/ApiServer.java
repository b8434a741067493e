package com.alsavo.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's API server, on this machine: issues and checks IM tokens, finds chat rooms
 * by room id or opens them by record id, and lists a module's contents from api-data.json.
 * Replies are {"code":200,"data":...} or {"code":...,"msg":...}.
 */
public class ApiServer {
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> records = new HashMap<>();
    private final Map<String, String> rooms;
    private final Map<String, Object> contents;

    @SuppressWarnings("unchecked")
    private ApiServer() {
        Map<String, Map<String, ?>> data = new Gson().fromJson(new InputStreamReader(
                ApiServer.class.getResourceAsStream("api-data.json"), java.nio.charset.StandardCharsets.UTF_8), Map.class);
        rooms = new HashMap<>((Map<String, String>) data.get("rooms"));
        contents = (Map<String, Object>) data.get("contents");
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API stand-in on port " + start(8080));
    }

    /**
     * Starts the server on 127.0.0.1 (port 0: a free one) and returns its port.
     */
    public static int start(int port) throws IOException {
        final ApiServer api = new ApiServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> params = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] body = new Gson().toJson(api.answer(exchange.getRequestURI().getPath(), params)).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server.getAddress().getPort();
    }

    private Map<String, Object> answer(String path, Map<String, String> p) {
        switch (path) {
            case "/group/getToken":
                if (p.get("userId") == null || p.get("userId").isEmpty()) {
                    return reply(400, "msg", "未登录");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, p.get("userId"));
                return reply(200, "data", Map.of("token", token));
            case "/im/connect":
                String userId = tokens.get(p.get("token"));
                return userId == null ? reply(401, "msg", "token无效") : reply(200, "data", Map.of("userId", userId));
            case "/group/enterRoomByRecord":
                String recordRoom = records.computeIfAbsent(p.get("record_id"), r -> "rec-" + r);
                String name = p.get("group_name");
                rooms.putIfAbsent(recordRoom, name == null || name.isEmpty() ? recordRoom : name);
                return room(recordRoom);
            case "/group/enterRoom":
                return room(p.get("room_id"));
            case "/content/list":
                Object list = contents.get(p.get("module_id"));
                return reply(200, "data", list == null ? List.of() : list);
            default:
                return reply(404, "msg", "接口不存在");
        }
    }

    private Map<String, Object> room(String id) {
        if (!rooms.containsKey(id)) {
            return reply(404, "msg", "群聊不存在");
        }
        return reply(200, "data", Map.of("room_id", id, "room_name", rooms.get(id)));
    }

    private static Map<String, Object> reply(int code, String key, Object value) {
        return Map.of("code", code, key, value);
    }
}
