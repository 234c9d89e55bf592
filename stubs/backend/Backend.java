// Stand-in for the app's backend (the maker's REST server, about 570 paths under 41 Retrofit
// services): a plain HTTP server on this machine's loopback. Every POST body is the app's BaseParam
// ({uid, token, ..., param}); every answer is the BaseResponse JSON the app parses
// ({code, message, data}). Answers come from the in-memory State, so what a call sends changes what
// later calls read back. GET /im/get/url answers the MQTT broker URL given to it.
// It starts empty but for gifts and categories, or with the rows of the data file the system property
// backend.state names (stubs/backend/state.json for the start command), whose "/media/..." addresses
// are the files of the media folder beside it, served here. Its MQTT part is the Relay.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {

    /** A failed call: the BaseResponse code (a ResponseCode name) and message. */
    public static class Fail extends Exception {
        public final String code;
        /** What a failed answer carries besides its code, if anything (e.g. F_NEED_REG's registerToken). */
        public Object data;
        /** What the app reads beside a failure's code as its "info" (e.g. F_PERMISSION's vip link). */
        public Object info;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One path's answer: the data of a successful response. */
    public interface Handler {
        Object handle(Call call) throws Fail;
    }

    /** One request: the path, the BaseParam body and the signed-in user, if any. */
    public static class Call {
        public final String path;
        public final JsonObject body;
        public final JsonObject param;
        public final State.User user;
        /** The message a successful answer carries, which the app may show as a toast. */
        public String message = "";

        Call(String path, JsonObject body, State.User user) {
            this.path = path;
            this.body = body;
            JsonElement p = body.get("param");
            this.param = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
            this.user = user;
        }

        public State.User requireUser() throws Fail {
            if (user == null) {
                throw new Fail("F_PERMISSION", "登录已过期，请重新登录");
            }
            return user;
        }

        public String str(String key) {
            JsonElement e = param.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public long lng(String key) {
            JsonElement e = param.get(key);
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        }

        public int num(String key, int def) {
            JsonElement e = param.get(key);
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        }

        public boolean bool(String key) {
            JsonElement e = param.get(key);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state;
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();

    private Backend(int port, String mqttUrl) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new State(mqttUrl);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        Routes.register(this);
        VoiceRoomRoutes.register(this);
        RoomSeatRoutes.register(this);
        RoomManageRoutes.register(this);
        VoiceModeRoutes.register(this);
        HomeRoutes.register(this);
        UnionRoutes.register(this);
        BelovedRoutes.register(this);
        GiftRoutes.register(this);
        LiveRoutes.register(this);
        ProfileRoutes.register(this);
        PropsRoutes.register(this);
        AuthRoutes.register(this);
        LaunchRoutes.register(this);
        GameRoutes.register(this);
        SettingsRoutes.register(this);
        ScreenRoutes.register(this);
        RoomToolRoutes.register(this, server);
        AccountRoutes.register(this);
        DiscoveryRoutes.register(this);
        MomentRoutes.register(this);
        AnchorRoutes.register(this);
        WalletRoutes.register(this);
        WebRoutes.register(this, server);
        // Last: its answers replace the base and screen routes' plain ones for the chat paths.
        ChatRoutes.register(this);
    }

    /** Starts the stand-in on the loopback port (0 = any free port) with the given MQTT broker URL. */
    public static Backend start(int port, String mqttUrl) throws IOException {
        Backend backend = new Backend(port, mqttUrl);
        backend.server.start();
        backend.state.h5Base = backend.url() + "/h5/";
        String file = System.getProperty("backend.state", "");
        if (!file.isEmpty()) backend.load(new File(file));
        backend.state.relay.connect(mqttUrl);
        return backend;
    }

    /** The rows of a data file; its "/media/..." addresses point at the media folder beside it. */
    private void load(File file) throws IOException {
        String json = Files.readString(file.toPath());
        state.load(json.replace("\"/media/", "\"" + url() + "/media/"));
        File media = new File(file.getAbsoluteFile().getParentFile(), "media");
        server.createContext("/media/", exchange -> {
            File f = new File(media, new File(exchange.getRequestURI().getPath()).getName());
            if (f.isFile()) {
                byte[] bytes = Files.readAllBytes(f.toPath());
                exchange.getResponseHeaders().set("Content-Type", f.getName().endsWith(".wav") ? "audio/wav" : "image/png");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
    }

    /** Starts the stand-in with the broker URL of the system property backend.mqtt. */
    public static Backend start(int port) throws IOException {
        return start(port, System.getProperty("backend.mqtt", "tcp://localhost:1883"));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's RequestConfig is pointed at. */
    public String url() {
        return "http://localhost:" + port();
    }

    public void stop() {
        state.relay.close();
        server.stop(0);
    }

    /** Answers the path with the handler; returns the one it replaces, or null. */
    public Handler route(String path, Handler handler) {
        return routes.put(path, handler);
    }

    /** The handler of a path (null when none), for a route file that adds to another's answer. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** Args: [port [mqttUrl [dataFile]]]; else the system properties backend.port, backend.mqtt and backend.state. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "0"));
        String mqtt = args.length > 1 ? args[1] : System.getProperty("backend.mqtt", "tcp://localhost:1883");
        if (args.length > 2) System.setProperty("backend.state", args[2]);
        Backend backend = start(port, mqtt);
        System.out.println("backend listening on " + backend.url());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        try {
            if (path.equals("/im/get/url")) {
                JsonObject answer = new JsonObject();
                answer.addProperty("url", state.mqttUrl);
                send(exchange, answer);
                return;
            }
            JsonObject body = readBody(exchange);
            State.User user = state.session(body);
            JsonObject answer = new JsonObject();
            Handler handler = routes.get(path);
            if (handler == null) {
                System.out.println("[backend] no route: " + path);
                answer.addProperty("code", "F_NOT_FOUND");
                answer.addProperty("message", "接口不存在: " + path);
            } else {
                try {
                    Object data;
                    Call call = new Call(path, body, user);
                    synchronized (state) {
                        data = handler.handle(call);
                    }
                    answer.addProperty("code", "S_OK");
                    answer.addProperty("message", call.message);
                    answer.add("data", GSON.toJsonTree(data));
                } catch (Fail fail) {
                    answer.addProperty("code", fail.code);
                    answer.addProperty("message", fail.getMessage());
                    if (fail.data != null) answer.add("data", GSON.toJsonTree(fail.data));
                    if (fail.info != null) answer.add("info", GSON.toJsonTree(fail.info));
                }
            }
            send(exchange, answer);
        } catch (RuntimeException e) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "F_UNKNOWN");
            answer.addProperty("message", String.valueOf(e));
            send(exchange, answer);
        }
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (text.isBlank()) {
                return new JsonObject();
            }
            JsonElement parsed = JsonParser.parseString(text);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
