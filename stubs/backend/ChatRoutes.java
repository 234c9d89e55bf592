// Stand-in for the app's backend (see Backend): the paths of private chat and friends. A message sent
// (text, picture, voice, expression, poke, share: the JSON body the chat screen sends) is kept with its
// kind and reaches its receiver through the relay as the app's PayloadWrapper; the chat history gives
// the same wrappers back. Chatting with a user who set a price costs diamonds: the check says so, paying
// takes them from the one wallet (WalletRoutes.spend, refused when it holds too few), counts them as the
// receiver's charm and gives a ticket good for one message.
// Friends: applications, answering them (the applicant is told by a FRIEND_NOTICE), the friend list,
// the user search of the add-friends page. The chat expressions' catalogue (also sent in a video live:
// LIVE_EXPRESSION to all in it, and in a union live: ULIVE_EXPRESSION), the quick phrases, an anchor's automatic greetings and the push clicks the app reports.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.FriendApply;
import backend.State.User;

final class ChatRoutes {

    /** The chat expressions: id, name, type (2: its result is drawn when sent), noble only. */
    private static final Object[][] EXPRESSIONS = {
            {1L, "微笑", 1, false}, {2L, "比心", 1, false}, {3L, "骰子", 2, false}, {4L, "皇冠", 1, true},
    };
    private static final String[] PHRASES = {"你好呀", "在干嘛呢", "晚安"};
    private static final Random RANDOM = new Random();

    private ChatRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;
        String media = b.url() + "/media/";

        // ---- messages ----
        b.route("/relation/in/chat/send", c -> {
            User u = c.requireUser();
            User to = s.users.get(c.lng("tid"));
            if (to == null) throw new Fail("F_NOT_EXIST", "用户不存在");
            if (price(s, to) > 0 && !Long.valueOf(to.uid).equals(s.chatTickets.remove(c.str("msgChatId")))) {
                throw new Fail("F_BALANCE", "请先支付私信费用");
            }
            JsonObject o = new JsonObject();
            o.addProperty("chatMsgId", send(s, u, to, c.str("body")).msgId);
            return o;
        });
        b.route("/chat/history/fetch", c -> {
            User u = c.requireUser();
            // The messages between the user and tid, newest first, older than lastMsgId when it is set.
            long tid = c.lng("tid");
            long lastMsgId = c.lng("lastMsgId");
            int fetchNum = c.num("fetchNum", 20);
            JsonArray list = new JsonArray();
            for (int i = s.messages.size() - 1; i >= 0 && list.size() < fetchNum; i--) {
                State.Message m = s.messages.get(i);
                boolean between = (m.from == u.uid && m.to == tid) || (m.from == tid && m.to == u.uid);
                if (!between || (lastMsgId != 0 && m.msgId >= lastMsgId)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("chatContent", s.chatData(m).toString());
                o.addProperty("senderUid", m.from);
                o.addProperty("receiverUid", m.to);
                list.add(o);
            }
            return list;
        });

        // ---- what chatting with a user costs ----
        b.route("/relation/get/user/in/chat", c -> {
            User u = c.requireUser();
            User t = target(s, c);
            JsonObject o = new JsonObject();
            o.addProperty("head", t.head);
            o.addProperty("name", t.name);
            o.addProperty("gender", t.gender);
            o.addProperty("black", u.blacks.contains(t.uid));
            o.addProperty("follow", u.follows.contains(t.uid));
            o.addProperty("fan", t.follows.contains(u.uid));
            o.addProperty("friend", s.friendsOf(u.uid).contains(t.uid));
            o.addProperty("friendApplied", pending(s, t.uid, u.uid) != null);
            o.addProperty("isFree", price(s, t) == 0);
            o.addProperty("chatAmount", price(s, t));
            o.addProperty("remainAmount", u.diamond);
            return o;
        });
        b.route("/pr/chat/preCheck", c -> {
            c.requireUser();
            User t = target(s, c);
            long price = price(s, t);
            // A free chat's ticket is good at once; a paid one's only after /relation/in/chat/pay/v2.
            String ticket = String.valueOf(s.nextId());
            if (price == 0) s.chatTickets.put(ticket, t.uid);
            JsonObject o = new JsonObject();
            o.addProperty("chatAmount", price);
            o.addProperty("content", price == 0 ? "" : "给" + t.name + "发私信每条需" + price + "钻石");
            o.addProperty("free", price == 0);
            o.addProperty("tips", "");
            o.addProperty("vipUrl", "");
            o.addProperty("msgChatId", ticket);
            return o;
        });
        b.route("/relation/in/chat/pay/v2", c -> {
            User u = c.requireUser();
            User t = target(s, c);
            long price = price(s, t);
            WalletRoutes.spend(s, u, price);
            s.wallet(t).charm += price;
            String ticket = String.valueOf(s.nextId());
            s.chatTickets.put(ticket, t.uid);
            JsonObject o = s.userBase(t);
            o.addProperty("follow", u.follows.contains(t.uid));
            o.addProperty("black", u.blacks.contains(t.uid));
            o.addProperty("msgChatId", ticket);
            return o;
        });

        // ---- expressions and quick phrases ----
        b.route("/expression/column/list", c -> {
            JsonObject column = new JsonObject();
            column.addProperty("columnId", 1);
            column.addProperty("columnName", "表情");
            column.addProperty("nobleLimit", false);
            column.addProperty("iconUrl", media + "expression-1.png");
            JsonArray columns = new JsonArray();
            columns.add(column);
            JsonObject o = new JsonObject();
            o.add("columnConfigs", columns);
            return o;
        });
        b.route("/expression/config/list", c -> {
            JsonObject o = new JsonObject();
            o.add("configList", c.lng("columnId") == 1 ? expressions(media) : new JsonArray());
            return o;
        });
        b.route("/relation/chat/quick/content", c -> {
            JsonArray phrases = new JsonArray();
            for (String p : PHRASES) phrases.add(p);
            JsonObject o = new JsonObject();
            o.add("expressions", expressions(media));
            o.add("phrase", phrases);
            return o;
        });
        b.route("/expression/chat/send", c -> {
            c.requireUser();
            JsonObject e = expression(media, c.lng("expressionId"));
            if (e == null) throw new Fail("F_NOT_EXIST", "表情不存在");
            // A random expression's result (a die's face) is drawn here; a noble one is refused (limitType 1):
            // no user is a noble here.
            String result = e.get("type").getAsInt() == 2 ? media + "dice-" + (1 + RANDOM.nextInt(3)) + ".png"
                    : e.get("staticImage").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("limitType", e.get("nobleLimit").getAsBoolean() ? 1 : 0);
            o.addProperty("randomResult", result);
            return o;
        });
        // An expression sent in a video live (tid: its anchor) goes to all in the live (LIVE_EXPRESSION), the
        // sender's line in its chat, with the result drawn as the chat's; one sent in a union live (unLiveId), likewise
        // to all in it (ULIVE_EXPRESSION).
        b.route("/expression/live/send", c -> {
            User u = c.requireUser();
            State.Live l = s.liveOf(c.lng("tid"));
            State.UnionLive ul = s.unionLives.stream().filter(x -> x.lid == c.lng("unLiveId")).findFirst().orElse(null);
            if (l == null && ul == null) throw new Fail("F_NOT_FOUND", "直播已结束");
            JsonObject e = expression(media, c.lng("expressionId"));
            if (e == null) throw new Fail("F_NOT_EXIST", "表情不存在");
            JsonObject drawn = (JsonObject) b.handler("/expression/chat/send").handle(c);
            JsonObject o = new JsonObject();
            for (String key : new String[]{"expressionId", "type", "staticImage", "dynamicImage", "dynamicTime"}) o.add(key, e.get(key));
            o.add("expressionName", e.get("name"));
            o.add("randomResult", drawn.get("randomResult"));
            o.addProperty("seatIndex", -1);
            o.add("user", s.userBase(u));
            if (ul != null) s.relay.uliveShown(ul.lid, "ULIVE_EXPRESSION", o, u.name);
            else s.relay.shown("LIVE", l.uid, "LIVE_EXPRESSION", o, u.name);
            return true;
        });
        b.route("/expression/ulive/send", b.handler("/expression/live/send"));

        // ---- friends ----
        b.route("/relation/friend/list", c -> {
            User u = c.requireUser();
            List<JsonObject> list = new ArrayList<>();
            for (long id : s.friendsOf(u.uid)) {
                User f = s.users.get(id);
                if (f != null) list.add(s.userBase(f));
            }
            return page(list, c);
        });
        b.route("/relation/friend/apply", c -> {
            User u = c.requireUser();
            User t = s.users.get(c.lng("tid"));
            if (t == null || t == u) throw new Fail("F_ILLEGAL_PARAMS", "不能添加该用户为好友");
            JsonObject o = new JsonObject();
            if (s.friendsOf(u.uid).contains(t.uid)) {
                // Nothing to ask: type 0, and the app shows the tips.
                o.addProperty("type", 0);
                o.addProperty("tips", "你们已经是好友了");
                return o;
            }
            FriendApply theirs = pending(s, t.uid, u.uid);
            if (theirs != null) {
                // He asked first: asking back makes them friends.
                answer(s, theirs, true);
                o.addProperty("type", 2);
                o.addProperty("tips", "你们已成为好友");
                return o;
            }
            FriendApply a = pending(s, u.uid, t.uid);
            if (a == null) {
                a = new FriendApply();
                a.recordId = s.nextId();
                a.from = u.uid;
                a.to = t.uid;
                s.friendApplies.add(a);
            }
            a.text = "我是" + u.name + "，想加你为好友";
            a.optTime = System.currentTimeMillis();
            friendNotice(s, t.uid, u, 1, u.name + "申请加你为好友");
            o.addProperty("type", 1);
            o.addProperty("tips", "好友申请已发送");
            return o;
        });
        b.route("/relation/friend/apply/list", c -> {
            User u = c.requireUser();
            List<JsonObject> list = new ArrayList<>();
            for (int i = s.friendApplies.size() - 1; i >= 0; i--) {
                FriendApply a = s.friendApplies.get(i);
                User from = s.users.get(a.from);
                if (a.to != u.uid || a.cleared || from == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("optTime", a.optTime);
                o.addProperty("recordId", a.recordId);
                o.addProperty("status", a.status);
                o.addProperty("text", a.text);
                o.add("user", s.userBase(from));
                list.add(o);
            }
            return page(list, c);
        });
        b.route("/relation/friend/apply/opt", c -> {
            User u = c.requireUser();
            FriendApply a = pending(s, c.lng("tid"), u.uid);
            if (a == null) throw new Fail("F_NOT_EXIST", "该申请已失效");
            answer(s, a, c.bool("onoff"));
            return null;
        });
        b.route("/relation/friend/apply/clear", c -> {
            User u = c.requireUser();
            long last = c.lng("lastRecordId");
            for (FriendApply a : s.friendApplies) {
                if (a.to == u.uid && a.recordId <= last) a.cleared = true;
            }
            return null;
        });
        b.route("/relation/friend/delete", c -> {
            User u = c.requireUser();
            long tid = c.lng("tid");
            if (!s.friendsOf(u.uid).remove(tid)) throw new Fail("F_NOT_EXIST", "你们还不是好友");
            s.friendsOf(tid).remove(u.uid);
            JsonObject o = new JsonObject();
            o.addProperty("type", 0);
            o.addProperty("tips", "已删除好友");
            return o;
        });
        b.route("/m/search/user/list", c -> {
            // Users whose name holds the keyword or whose id is it.
            User viewer = c.requireUser();
            String keyword = c.str("keyword").trim();
            List<JsonObject> list = new ArrayList<>();
            for (User u : s.users.values()) {
                if (u == viewer || keyword.isEmpty()) continue;
                if (u.name.contains(keyword) || String.valueOf(u.shortId).equals(keyword)) {
                    JsonObject o = s.userInfo(viewer, u);
                    State.Live l = s.liveOf(u.uid);
                    if (l != null) o.add("subScribeLiveInfo", s.live(l));
                    list.add(o);
                }
            }
            return page(list, c);
        });

        // ---- an anchor's automatic greetings ----
        b.route("/user/anchor/sayHi/get", c -> sayHi(s, c.requireUser()));
        b.route("/user/anchor/sayHi/save", c -> {
            JsonObject config = sayHi(s, c.requireUser());
            JsonElement list = c.param.get("list");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) {
                throw new Fail("F_ILLEGAL_PARAMS", "请先添加招呼内容");
            }
            JsonArray kept = new JsonArray();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("id", s.nextId());
                kept.add(item);
            }
            config.add("list", kept);
            return null;
        });
        b.route("/user/anchor/sayHi/state", c -> {
            JsonObject config = sayHi(s, c.requireUser());
            boolean enabled = !config.get("enabled").getAsBoolean();
            config.addProperty("enabled", enabled);
            return enabled;
        });

        // ---- push ----
        b.route("/u/collect/pushClick", c -> {
            User u = c.requireUser();
            String id = c.str("msgUniqueId");
            s.pushClicks.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(id.matches("\\d+") ? Long.parseLong(id) : 0L);
            return null;
        });
    }

    /** A message of the kind its body names, from u to to. */
    private static State.Message send(State s, User u, User to, String body) throws Fail {
        JsonObject sent;
        try {
            JsonElement parsed = JsonParser.parseString(body);
            sent = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            sent = null;
        }
        String text = sent == null ? body : str(sent, "body");
        JsonObject payload = new JsonObject();
        if (sent != null && sent.has("knock")) {
            text = u.name + "戳了你一下";
            payload.addProperty("knock", true);
            payload.addProperty("textInList", text);
            return s.chat(u.uid, to.uid, "USER_KNOCK", payload, text);
        } else if (sent != null && !str(sent, "imageUrl").isEmpty()) {
            payload.addProperty("imgUrl", str(sent, "imageUrl"));
            payload.addProperty("textInList", "[图片]");
            return s.chat(u.uid, to.uid, "USER_IMG", payload, "[图片]");
        } else if (sent != null && !str(sent, "audioUrl").isEmpty()) {
            sent.addProperty("textInList", "[语音]");
            return s.chat(u.uid, to.uid, "USER_AUDIO", sent, "[语音]");
        } else if (sent != null && sent.has("dynamicImage")) {
            return s.chat(u.uid, to.uid, "USER_EXPRESSION", sent, "[" + str(sent, "dynamicName") + "]");
        } else if (sent != null && sent.has("shareType")) {
            boolean live = sent.get("shareType").getAsInt() == 0;
            return s.chat(u.uid, to.uid, live ? "USER_LIVE_SHARE" : "USER_MOMENT_SHARE", sent, live ? "[直播分享]" : "[动态分享]");
        }
        if (text.trim().isEmpty()) throw new Fail("F_ILLEGAL_PARAMS", "消息不能为空");
        payload.addProperty("text", text);
        return s.chat(u.uid, to.uid, "USER_TEXT", payload, text);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long price(State s, User to) {
        return s.chatPrices.getOrDefault(to.uid, 0L);
    }

    private static User target(State s, Call c) throws Fail {
        User t = s.users.get(c.lng("tid"));
        if (t == null) throw new Fail("F_NOT_EXIST", "用户不存在");
        return t;
    }

    /** from's application to to that waits for an answer, or null. */
    private static FriendApply pending(State s, long from, long to) {
        for (FriendApply a : s.friendApplies) {
            if (a.from == from && a.to == to && a.status == 0) return a;
        }
        return null;
    }

    /** Agrees to or refuses an application; the applicant is told. */
    private static void answer(State s, FriendApply a, boolean agree) {
        a.status = agree ? 1 : 2;
        a.optTime = System.currentTimeMillis();
        User to = s.users.get(a.to);
        if (agree) {
            s.friendsOf(a.from).add(a.to);
            s.friendsOf(a.to).add(a.from);
        }
        if (to != null) friendNotice(s, a.from, to, agree ? 2 : 3, to.name + (agree ? "同意了你的好友申请" : "拒绝了你的好友申请"));
    }

    /** A FRIEND_NOTICE to uid about who (event 1 applied, 2 agreed, 3 refused). */
    private static void friendNotice(State s, long uid, User who, int eventType, String text) {
        JsonObject payload = new JsonObject();
        payload.addProperty("eventType", eventType);
        payload.addProperty("targetUid", who.uid);
        payload.addProperty("text", text);
        s.chat(0, uid, "FRIEND_NOTICE", payload, text);
    }

    private static JsonObject sayHi(State s, User u) {
        return s.sayHi.computeIfAbsent(u.uid, k -> {
            JsonObject o = new JsonObject();
            o.add("list", new JsonArray());
            o.addProperty("enabled", false);
            o.addProperty("status", 0);
            return o;
        });
    }

    private static JsonArray expressions(String media) {
        JsonArray list = new JsonArray();
        for (Object[] e : EXPRESSIONS) list.add(expression(media, (Long) e[0]));
        return list;
    }

    private static JsonObject expression(String media, long id) {
        for (Object[] e : EXPRESSIONS) {
            if ((Long) e[0] != id) continue;
            JsonObject o = new JsonObject();
            o.addProperty("expressionId", id);
            o.addProperty("name", (String) e[1]);
            o.addProperty("type", (Integer) e[2]);
            o.addProperty("nobleLimit", (Boolean) e[3]);
            o.addProperty("staticImage", media + "expression-" + id + ".png");
            o.addProperty("dynamicImage", media + "expression-" + id + ".png");
            o.addProperty("dynamicTime", 1000);
            return o;
        }
        return null;
    }

    private static JsonArray page(List<JsonObject> list, Call c) {
        int offset = Math.max(0, c.num("offset", 0));
        int limit = c.num("limit", 20);
        JsonArray page = new JsonArray();
        list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + limit)).forEach(page::add);
        return page;
    }
}
