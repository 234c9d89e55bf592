// Stand-in for the app's backend (see Backend): the room owner's tools, a seat given up on leaving, the
// room's wish list and the heart ranking of couples (State.levelRelations), the room's gifts.
// The room's gift panel is the live one (GiftRoutes), with the room's interactive gifts on a tab of
// their own; a gift sent in the room (/g/module/send) is
// GiftRoutes' send to each chosen user (tids), whose seat and the room gain its worth: the room is
// told the gift (ROOM_GIFT, the sender has it from the answer), the seats' values (ROOM_SEAT_VALUE)
// and the room's total (ROOM_DIAMOND), and the giver's part in the room's contribution list
// (State.roomGivers); during a team fight it counts for the receiver's side (VoiceModeRoutes.gift). A world barrage from the room is a live's (LiveRoutes). An expression sent in the room (/expression/room/send) is one
// of the chat's (ChatRoutes' columns, a random one's result drawn there) and goes to all in the room
// (ROOM_EXPRESSION) from the sender's seat (-1 off the seats), his name as its chat line.
// /room/resource/listRoomResourceMenu
// answers the bottom menu of the room the user is in (the gift entry, and for the room's owner the tools
// entry, "more"); the H5 pages the tools go through are served plainly under /h5/: live/tools.html lists the
// room's tools as the popolive://livetool links the app's router (PageRouter) reads, and a page's
// getToolState(type, state), which the app calls, puts the state on that tool's link. Menu icons are plain
// squares, one colour each.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import backend.State.User;

final class RoomToolRoutes {

    private RoomToolRoutes() {
    }

    static void register(Backend b, HttpServer server) {
        State s = b.state;
        b.route("/room/resource/listRoomResourceMenu", c -> {
            User u = c.requireUser();
            JsonArray menu = new JsonArray();
            menu.add(LiveRoutes.resource(s, 1, "礼物", "gift"));
            for (State.Room r : s.rooms) {
                if (r.owner == u.uid && r.audience.contains(u.uid)) {
                    menu.add(LiveRoutes.resource(s, 2, "工具", "more"));
                    break;
                }
            }
            return menu;
        });
        // A seated user leaving his seat, or the room (LiveVoiceManager.onDestroyLiveVoice), gives it up.
        b.route("/room/downSeat", c -> {
            User u = c.requireUser();
            for (State.Room r : s.rooms) {
                int i = c.num("seatIndex", -1);
                if (r.roomId == c.lng("unRoomId") && i >= 0 && i < r.seats.length && r.seats[i] == u.uid) RoomSeatRoutes.leave(s, r, i);
            }
            return null;
        });
        // The room's wish list: how many of its wishes came true, of how many.
        b.route("/room/wish/task/process", c -> {
            State.VoiceRoom v = s.voice(VoiceRoomRoutes.room(s, c));
            JsonObject o = new JsonObject();
            o.addProperty("curNum", v.wishDone);
            o.addProperty("total", v.wishTotal);
            o.addProperty("url", s.h5Base + "room/wish.html?unRoomId=" + c.lng("unRoomId"));
            return o;
        });
        // The heart ranking: the couples with the highest heartbeat value first, hidden ones left out.
        b.route("/room/dating/rank/get", c -> {
            java.util.List<State.LevelRelation> shown = new java.util.ArrayList<>();
            for (State.LevelRelation r : s.levelRelations) {
                if (r.hiddenBy.isEmpty()) shown.add(r);
            }
            shown.sort((x, y) -> Long.compare(y.heartbeat, x.heartbeat));
            JsonArray ranks = new JsonArray();
            for (State.LevelRelation r : shown.subList(0, Math.min(shown.size(), c.num("pageSize", 10)))) {
                User one = s.users.get(r.uid);
                User other = s.users.get(r.relateUid);
                JsonObject o = new JsonObject();
                o.addProperty("rank", ranks.size() + 1);
                o.addProperty("heartbeatValue", r.heartbeat);
                o.addProperty("uuid", r.uid);
                o.addProperty("userName", one == null ? "" : one.name);
                o.addProperty("userHead", one == null ? "" : one.head);
                o.addProperty("targetUuid", r.relateUid);
                o.addProperty("targetUserName", other == null ? "" : other.name);
                o.addProperty("targetUserHead", other == null ? "" : other.head);
                ranks.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("ranks", ranks);
            return o;
        });
        // The room's interactive gifts (set by its managers, VoiceRoomRoutes) leave the plain tab for their own, as
        // interactive ones (type 3, with what they are for).
        b.route("/gift/list/room/v2", c -> {
            JsonObject o = (JsonObject) b.handler("/gift/list/live/v2").handle(c);
            for (State.Room r : s.rooms) {
                if (r.roomId != c.lng("unRoomId") || s.voice(r).interactGifts.isEmpty()) continue;
                JsonObject plain = o.getAsJsonArray("gift").get(0).getAsJsonObject();
                JsonArray rest = new JsonArray();
                JsonArray interact = new JsonArray();
                for (JsonElement e : plain.getAsJsonArray("giftInfo")) {
                    JsonObject gift = e.getAsJsonObject();
                    if (!s.voice(r).interactGifts.contains(gift.get("gid").getAsLong())) {
                        rest.add(gift);
                        continue;
                    }
                    gift.addProperty("type", 3);
                    gift.addProperty("interactionText", "房间互动玩法礼物");
                    interact.add(gift);
                }
                plain.add("giftInfo", rest);
                JsonObject tab = new JsonObject();
                tab.addProperty("table", "互动");
                tab.addProperty("type", 2);
                tab.add("giftInfo", interact);
                o.getAsJsonArray("gift").add(tab);
            }
            return o;
        });
        b.route("/g/module/send", c -> {
            User u = c.requireUser();
            State.Room r = VoiceRoomRoutes.room(s, c);
            State.VoiceRoom v = s.voice(r);
            JsonObject answer = null;
            JsonArray toUsers = new JsonArray();
            JsonArray toIndexs = new JsonArray();
            JsonArray values = new JsonArray();
            for (JsonElement tid : c.param.getAsJsonArray("tids")) {
                JsonObject body = c.body.deepCopy();
                body.getAsJsonObject("param").addProperty("tid", tid.getAsLong());
                answer = (JsonObject) b.handler("/gift/send").handle(new Backend.Call(c.path, body, u));
                long worth = answer.get("exp").getAsLong();
                v.giftValue += worth;
                s.roomGivers("ROOM:" + r.roomId).merge(u.uid, worth, Long::sum);
                JsonObject value = new JsonObject();
                value.addProperty("uid", tid.getAsLong());
                value.addProperty("value", v.seatValues.merge(tid.getAsLong(), worth, Long::sum));
                values.add(value);
                VoiceModeRoutes.gift(s, r, u.uid, tid.getAsLong(), worth);
                toUsers.add(answer.getAsJsonObject("payload").get("recvUser"));
                for (int i = 0; i < r.seats.length; i++) {
                    if (r.seats[i] == tid.getAsLong()) toIndexs.add(i);
                }
            }
            if (answer == null) throw new Backend.Fail("F_ILLEGAL_PARAMS", "请选择赠送用户");
            JsonObject sent = answer.getAsJsonObject("payload");
            JsonObject gift = new JsonObject();
            for (String key : new String[]{"gid", "name", "iconUrl", "count", "loopId", "loopCount"}) gift.add(key, sent.get(key));
            JsonObject payload = new JsonObject();
            payload.addProperty("fromIndex", c.num("fromIndex", -1));
            payload.add("toIndexs", toIndexs);
            payload.addProperty("isAll", c.num("isAll", 0));
            payload.add("gift", gift);
            payload.add("user", sent.get("user"));
            payload.add("toUsers", toUsers);
            answer.add("payload", payload);
            s.relay.room(r.roomId, "ROOM_GIFT", payload, u.uid);
            JsonObject seatValues = new JsonObject();
            seatValues.add("seatValueList", values);
            s.relay.room(r.roomId, "ROOM_SEAT_VALUE", seatValues);
            JsonObject total = new JsonObject();
            total.addProperty("contributeCount", v.giftValue);
            s.relay.room(r.roomId, "ROOM_DIAMOND", total);
            return answer;
        });
        // The world barrage sent from a room: as from a live, free ones first, then paid from the one wallet.
        b.route("/room/msg/chat/world", c -> {
            VoiceRoomRoutes.room(s, c);
            return b.handler("/live/chat/world").handle(c);
        });
        b.route("/expression/room/send", c -> {
            User u = c.requireUser();
            State.Room r = VoiceRoomRoutes.room(s, c);
            JsonObject sent = null;
            JsonObject columns = (JsonObject) b.handler("/expression/column/list").handle(c);
            for (JsonElement column : columns.getAsJsonArray("columnConfigs")) {
                JsonObject body = c.body.deepCopy();
                body.getAsJsonObject("param").add("columnId", column.getAsJsonObject().get("columnId"));
                JsonObject list = (JsonObject) b.handler("/expression/config/list").handle(new Backend.Call(c.path, body, u));
                for (JsonElement e : list.getAsJsonArray("configList")) {
                    if (e.getAsJsonObject().get("expressionId").getAsLong() == c.lng("expressionId")) sent = e.getAsJsonObject();
                }
            }
            if (sent == null) throw new Backend.Fail("F_NOT_EXIST", "表情不存在");
            JsonObject drawn = (JsonObject) b.handler("/expression/chat/send").handle(c);
            JsonObject o = new JsonObject();
            for (String key : new String[]{"expressionId", "type", "staticImage", "dynamicImage", "dynamicTime"}) o.add(key, sent.get(key));
            o.add("expressionName", sent.get("name"));
            o.add("randomResult", drawn.get("randomResult"));
            int seat = -1;
            for (int i = 0; i < r.seats.length; i++) {
                if (r.seats[i] == u.uid) seat = i;
            }
            o.addProperty("seatIndex", seat);
            o.add("user", s.userBase(u));
            s.relay.shown("ROOM", r.roomId, "ROOM_EXPRESSION", o, u.name);
            return true;
        });
        server.createContext("/h5/live/tools.html", RoomToolRoutes::page);
        server.createContext("/h5/img/", RoomToolRoutes::page);
    }

    private static void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        byte[] body;
        String type = "text/html; charset=utf-8";
        if (path.equals("/h5/live/tools.html")) {
            StringBuilder links = new StringBuilder();
            if (query.contains("type=voice")) links.append(tool("roomfight", "团战"));
            if (query.contains("type=live")) links.append(tool("myotee", "萌颜")).append(tool("livepicture", "直播背景"));
            links.append(tool("gifteffect", "礼物特效")).append(tool("carconfig", "座驾"))
                    .append(tool("largefont", "大字")).append(tool("live_share", "分享"));
            body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>工具</title></head><body>\n" + links
                    + "<script>function getToolState(type, state) {\n"
                    + "  var a = document.getElementById(type); if (a) a.href = 'popolive://livetool?tooltype=' + type + '&state=' + state;\n"
                    + "}</script>\n</body></html>\n").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/h5/img/") && new java.io.File("stubs/backend" + path).isFile()) {
            // An icon with its word (stubs/backend/h5/img, from the project's root: 连麦, 礼物)
            body = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend" + path));
            type = "image/png";
        } else if (path.startsWith("/h5/img/")) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            // One solid colour per entry, so that the menu's icons tell apart: 连麦 green, 礼物 pink, 更多 indigo...
            String name = path.substring("/h5/img/".length()).replace(".png", "");
            Color color = new Color(ICON_COLORS.getOrDefault(name, 0x9E9E9E));
            for (int x = 0; x < 48; x++) {
                for (int y = 0; y < 48; y++) img.setRGB(x, y, color.getRGB());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            body = out.toByteArray();
            type = "image/png";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final java.util.Map<String, Integer> ICON_COLORS = java.util.Map.of("mike", 0x4CAF50, "gift", 0xE91E63,
            "more", 0x3F51B5, "live_share", 0x03A9F4, "task", 0xFF9800, "new_user_gift", 0x9C27B0);

    private static String tool(String type, String name) {
        return "<p><a id=\"" + type + "\" href=\"popolive://livetool?tooltype=" + type + "\">" + name + "</a></p>\n";
    }
}
