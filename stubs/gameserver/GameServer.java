// Stand-in for the web-game SDK's game server (the maker's server, not rebuilt): a plain HTTP server on this
// machine's loopback, with its own state. POST /get_token {c_id, c_uid, code} trades a platform's one-time code for
// a token of that user; POST /get_game_list {c_id, c_uid, token, version} lists the games to a holder of a token it
// issued; GET /game/<id>.html is a plain game page that calls the app's JS bridge (CFOpenApi) and shows what the
// app tells it. Answers are JSON {code, msg, data}, code 0 for success.
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class GameServer {

    private final HttpServer server;
    /** Game id -> name, in the order listed. */
    public final Map<Integer, String> games = new LinkedHashMap<>();
    /** Issued token -> "appId:uid" of its holder. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Codes already traded; a code is good once. */
    public final Set<String> usedCodes = new HashSet<>();
    /** Game id -> how often its page was fetched. */
    public final Map<Integer, Integer> pageLoads = new ConcurrentHashMap<>();

    private GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        games.put(7, "你画我猜");
        games.put(8, "谁是卧底");
    }

    /** Starts on the loopback port (0 = any free port). */
    public static GameServer start(int port) throws IOException {
        GameServer gameServer = new GameServer(port);
        gameServer.server.start();
        return gameServer;
    }

    /** The server URL an app passes to CFGameSDK.initSDK. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public String gameUrl(int gameId) {
        return url() + "/game/" + gameId + ".html";
    }

    public void stop() {
        server.stop(0);
    }

    /** Args: [port]; prints the URL. */
    public static void main(String[] args) throws IOException {
        System.out.println("game server listening on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/game/") && path.endsWith(".html")) {
            int id = Integer.parseInt(path.substring(6, path.length() - 5));
            if (!games.containsKey(id)) {
                send(exchange, 404, "text/plain", "no such game");
                return;
            }
            pageLoads.merge(id, 1, Integer::sum);
            send(exchange, 200, "text/html; charset=utf-8", page(games.get(id)));
            return;
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        JsonObject answer = new JsonObject();
        synchronized (this) {
            if (path.equals("/get_token")) {
                getToken(body, answer);
            } else if (path.equals("/get_game_list")) {
                getGameList(body, answer);
            } else {
                fail(answer, 404, "no such path: " + path);
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer));
    }

    private void getToken(JsonObject body, JsonObject answer) {
        String uid = str(body, "c_uid");
        String code = str(body, "code");
        if (uid.isEmpty() || code.isEmpty()) {
            fail(answer, 1001, "uid or code is empty");
        } else if (!usedCodes.add(code)) {
            fail(answer, 1002, "code already used");
        } else {
            String token = UUID.randomUUID().toString();
            tokens.put(token, str(body, "c_id") + ":" + uid);
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            ok(answer, data);
        }
    }

    private void getGameList(JsonObject body, JsonObject answer) {
        if (!(str(body, "c_id") + ":" + str(body, "c_uid")).equals(tokens.get(str(body, "token")))) {
            fail(answer, 1003, "token is invalid");
            return;
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, String> game : games.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("game_id", game.getKey());
            item.addProperty("name", game.getValue());
            item.addProperty("game_url", gameUrl(game.getKey()));
            list.add(item);
        }
        answer.addProperty("code", 0);
        answer.addProperty("msg", "success");
        answer.add("data", new Gson().toJsonTree(list));
    }

    /** A page that shows the app's answers and events, with buttons for the bridge's calls. */
    private static String page(String name) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                + "<h1>" + name + "</h1><pre id=\"log\"></pre>"
                + "<button onclick=\"CFOpenApi.getBaseInfo('show')\">base info</button>"
                + "<button onclick=\"CFOpenApi.getWindowSafeArea('show')\">safe area</button>"
                + "<button onclick=\"CFOpenApi.openChargePage()\">charge</button>"
                + "<button onclick=\"CFOpenApi.closeGamePage()\">close</button>"
                + "<script>function show(s){document.getElementById('log').textContent+=s+'\\n';}"
                + "function cfgAppEvent(s){show(s);}</script></body></html>";
    }

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static void ok(JsonObject answer, JsonObject data) {
        answer.addProperty("code", 0);
        answer.addProperty("msg", "success");
        answer.add("data", data);
    }

    private static void fail(JsonObject answer, int code, String msg) {
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
