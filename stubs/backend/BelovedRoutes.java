// Stand-in for the app's backend (see Backend): the heartbeat-line paths (1v1 voice calls). A user
// picks an anchor's voice card and waits in her queue until she selects him, or asks one anchor
// directly until she accepts; then the call begins (both sides read it back as a CallAccept with
// its Agora channel); either side ends it, and both read the end record (EndCall). All from the
// in-memory State.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.LineCall;
import backend.State.ToneCard;
import backend.State.User;

final class BelovedRoutes {

    /** Diamonds a minute, length of a call and how long a user waits before the match hint. */
    static final int PRICE = 10;
    static final int LINE_SECONDS = 300;
    static final int WAIT_SECONDS = 60;
    /** heartbeatLineType of a call: asked of one anchor, or from the matching; roles in a call. */
    static final int TYPE_CHAT = 1;
    static final int TYPE_MATCH = 2;
    static final int ROLE_USER = 1;
    static final int ROLE_ANCHOR = 2;
    static final int END_HANG_UP = 1;
    static final int END_TIME_UP = 2;

    private BelovedRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/heartbeat/line/match/card/list", c -> {
            User u = c.requireUser();
            int gender = c.num("selectGender", 2);
            long first = c.lng("cardId");
            JsonArray cards = new JsonArray();
            for (ToneCard card : s.toneCards) {
                User anchor = s.users.get(card.anchor);
                if (anchor == null || anchor.uid == u.uid || genderOf(anchor) != gender) continue;
                // The card the user came from comes first.
                if (card.cardId == first) {
                    JsonArray moved = new JsonArray();
                    moved.add(card(card));
                    moved.addAll(cards);
                    cards = moved;
                } else {
                    cards.add(card(card));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("firstLine", firstLine(s, u));
            o.add("heartbeatMatchCardInfos", cards);
            o.addProperty("lineDuration", LINE_SECONDS / 60);
            o.addProperty("price", PRICE);
            o.addProperty("selectGender", gender);
            o.addProperty("tips", "");
            return o;
        });
        b.route("/heartbeat/line/match/call/join", c -> {
            User u = c.requireUser();
            ToneCard card = null;
            for (ToneCard t : s.toneCards) {
                if (t.cardId == c.lng("cardId") && t.toneId == c.lng("toneId")) card = t;
            }
            if (card == null) throw new Fail("F_NOT_EXIST", "声音卡片不存在");
            if (running(s, u.uid) != null) throw new Fail("F_HEARTBEAT_LINE", "正在通话中");
            // One place in one queue at a time.
            s.lineCalls.removeIf(l -> l.user == u.uid && l.beginTime == 0);
            LineCall call = new LineCall();
            call.type = TYPE_MATCH;
            call.user = u.uid;
            call.anchor = card.anchor;
            call.cardId = card.cardId;
            call.toneId = card.toneId;
            call.queuedAt = System.currentTimeMillis();
            s.lineCalls.add(call);
            matched(s, card.anchor);
            JsonObject o = new JsonObject();
            o.add("chargeConfigInfos", new JsonArray());
            o.addProperty("originPrice", PRICE);
            o.addProperty("price", PRICE);
            o.addProperty("toneCardCoverUrl", card.coverUrl);
            o.addProperty("toneId", card.toneId);
            o.addProperty("userHeadUrl", u.head);
            o.addProperty("waitDurationSecond", WAIT_SECONDS);
            return o;
        });
        b.route("/heartbeat/line/match/call/cancel", c -> {
            User u = c.requireUser();
            return s.lineCalls.removeIf(l -> l.user == u.uid && l.beginTime == 0
                    && l.cardId == c.lng("cardId") && l.toneId == c.lng("toneId"));
        });
        b.route("/heartbeat/line/match/call/queue", c -> {
            User anchor = c.requireUser();
            long now = System.currentTimeMillis();
            JsonArray list = new JsonArray();
            for (LineCall l : s.lineCalls) {
                User u = s.users.get(l.user);
                if (l.anchor != anchor.uid || l.type != TYPE_MATCH || l.beginTime > 0 || u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("matchTime", l.queuedAt);
                o.addProperty("userHead", u.head);
                o.addProperty("userId", u.uid);
                o.addProperty("userName", u.name);
                o.addProperty("waitSecond", (int) ((now - l.queuedAt) / 1000));
                list.add(o);
            }
            return list;
        });
        b.route("/heartbeat/line/match/call/select", c -> {
            User anchor = c.requireUser();
            LineCall call = null;
            for (LineCall l : s.lineCalls) {
                if (l.anchor == anchor.uid && l.type == TYPE_MATCH && l.user == c.lng("tid") && l.beginTime == 0) call = l;
            }
            return begin(s, anchor, call);
        });

        // A user asks one anchor (from chat or an earlier call); she accepts or refuses.
        b.route("/heartbeat/line/chat/call/prepare", c -> {
            User u = c.requireUser();
            User anchor = anchorOf(s, c.lng("tid"));
            JsonObject o = new JsonObject();
            o.addProperty("anchorHeadUrl", anchor.head);
            o.addProperty("firstLine", firstLine(s, u));
            o.addProperty("lineDuration", LINE_SECONDS / 60);
            o.addProperty("price", PRICE);
            o.addProperty("tips", "");
            o.addProperty("userHeadUrl", u.head);
            return o;
        });
        b.route("/heartbeat/line/chat/call/invite", c -> {
            User u = c.requireUser();
            User anchor = anchorOf(s, c.lng("tid"));
            if (running(s, anchor.uid) != null) throw new Fail("F_HEARTBEAT_LINE", "TA正在通话中，试试心动匹配吧");
            s.lineCalls.removeIf(l -> l.user == u.uid && l.beginTime == 0);
            LineCall call = new LineCall();
            call.type = TYPE_CHAT;
            call.user = u.uid;
            call.anchor = anchor.uid;
            call.queuedAt = System.currentTimeMillis();
            s.lineCalls.add(call);
            JsonObject invite = new JsonObject();
            invite.addProperty("userId", u.uid);
            invite.addProperty("userName", u.name);
            invite.addProperty("userHead", u.head);
            invite.addProperty("waitDurationSecond", WAIT_SECONDS);
            s.relay.user(anchor.uid, "CHAT_CALL_INVITE", invite);
            JsonObject o = new JsonObject();
            o.addProperty("anchorHeadUrl", anchor.head);
            o.add("chargeConfigInfos", new JsonArray());
            o.addProperty("firstLine", firstLine(s, u));
            o.addProperty("lineDuration", LINE_SECONDS / 60);
            o.addProperty("originPrice", PRICE);
            o.addProperty("price", PRICE);
            o.addProperty("userHeadUrl", u.head);
            o.addProperty("waitDurationSecond", WAIT_SECONDS);
            o.addProperty("anchorName", anchor.name);
            return o;
        });
        b.route("/heartbeat/line/chat/call/cancel", c -> {
            User u = c.requireUser();
            for (LineCall l : waiting(s, l -> l.user == u.uid && l.type == TYPE_CHAT)) {
                s.lineCalls.remove(l);
                s.relay.user(l.anchor, "CHAT_CALL_CANCEL", content("对方已取消连线"));
            }
            return true;
        });
        b.route("/heartbeat/line/chat/call/refuse", c -> {
            User anchor = c.requireUser();
            for (LineCall l : waiting(s, l -> l.anchor == anchor.uid && l.type == TYPE_CHAT)) {
                s.lineCalls.remove(l);
                s.relay.user(l.user, "CHAT_CALL_REFUSE", content("TA暂时无法接听，试试心动匹配吧"));
            }
            return true;
        });
        b.route("/heartbeat/line/chat/call/accept", c -> {
            User anchor = c.requireUser();
            LineCall call = null;
            for (LineCall l : s.lineCalls) {
                if (l.anchor == anchor.uid && l.type == TYPE_CHAT && l.user == c.lng("tid") && l.beginTime == 0) call = l;
            }
            if (call == null) throw new Fail("F_NOT_EXIST", "对方已取消");
            return begin(s, anchor, call);
        });
        b.route("/heartbeat/line/info/get", c -> {
            User u = c.requireUser();
            LineCall call = running(s, u.uid);
            if (call == null) throw new Fail("F_NOT_EXIST", "通话已结束");
            return callAccept(s, u, call);
        });
        b.route("/heartbeat/line/topic/assistant", c -> {
            JsonArray topics = new JsonArray();
            topics.add("聊聊最近看过的电影");
            topics.add("你最喜欢的旅行地是哪里");
            topics.add("周末一般怎么过");
            return topics;
        });
        b.route("/heartbeat/line/call/end/do", c -> {
            User u = c.requireUser();
            LineCall call = running(s, u.uid);
            if (call == null) throw new Fail("F_NOT_EXIST", "通话已结束");
            call.endTime = Math.min(System.currentTimeMillis(), call.finishTime);
            call.endType = END_HANG_UP;
            JsonObject end = new JsonObject();
            end.addProperty("recordId", call.recordId);
            end.addProperty("endType", call.endType);
            s.relay.user(call.user == u.uid ? call.anchor : call.user, "HEARTBEAT_LINE_END", end);
            return endCall(s, u, call);
        });
        b.route("/heartbeat/line/call/end/info", c -> {
            User u = c.requireUser();
            for (LineCall l : s.lineCalls) {
                if (l.recordId == c.lng("recordId") && l.beginTime > 0 && (l.user == u.uid || l.anchor == u.uid)) {
                    // A call whose time ran out ends when it is asked for.
                    if (l.endTime == 0 && System.currentTimeMillis() >= l.finishTime) {
                        l.endTime = l.finishTime;
                        l.endType = END_TIME_UP;
                    }
                    if (l.endTime == 0) throw new Fail("F_HEARTBEAT_LINE", "通话进行中");
                    return endCall(s, u, l);
                }
            }
            throw new Fail("F_NOT_EXIST", "通话记录不存在");
        });
        b.route("/heartbeat/line/record", c -> {
            User u = c.requireUser();
            long last = c.lng("lastRecordId");
            JsonArray rows = new JsonArray();
            for (int i = s.lineCalls.size() - 1; i >= 0 && rows.size() < c.num("limit", 20); i--) {
                LineCall l = s.lineCalls.get(i);
                if ((l.user != u.uid && l.anchor != u.uid) || l.endTime == 0 || (last > 0 && l.recordId >= last)) continue;
                User other = s.users.get(l.user == u.uid ? l.anchor : l.user);
                JsonObject o = new JsonObject();
                o.addProperty("beginTime", l.beginTime);
                o.addProperty("duration", (int) ((l.endTime - l.beginTime) / 1000));
                o.addProperty("follow", u.follows.contains(other.uid));
                // Only the user calls the anchor again.
                o.addProperty("lineAgain", l.user == u.uid);
                o.addProperty("recordId", l.recordId);
                o.addProperty("userHead", other.head);
                o.addProperty("userId", other.uid);
                o.addProperty("userName", other.name);
                o.addProperty("isHideUser", false);
                rows.add(o);
            }
            return rows;
        });
        // The home entries: a user sees the voice cards, an anchor the users waiting on her.
        b.route("/heartbeat/line/entry", c -> {
            User u = c.requireUser();
            JsonObject o = new JsonObject();
            boolean anchor = s.toneCards.stream().anyMatch(t -> t.anchor == u.uid);
            JsonArray cards = new JsonArray();
            JsonArray heads = new JsonArray();
            if (anchor) {
                waiting(s, l -> l.anchor == u.uid && l.type == TYPE_MATCH).forEach(l -> heads.add(s.users.get(l.user).head));
            } else {
                for (ToneCard card : s.toneCards) {
                    User a = s.users.get(card.anchor);
                    if (a != null && genderOf(a) == 2) cards.add(card(card));
                }
            }
            o.addProperty("role", anchor ? ROLE_ANCHOR : ROLE_USER);
            o.add("heartbeatMatchCardInfos", cards);
            o.add("matchUserHeadList", heads);
            o.addProperty("selectGender", 2);
            o.addProperty("showEntry", cards.size() + heads.size() > 0);
            return o;
        });
        // Whether the anchor of a home card is in her voice room or live now.
        b.route("/heartbeat/line/index/anchor/living", c -> {
            long anchor = c.lng("anchorUuid");
            long id = c.lng("unModuleId");
            if ("ROOM".equals(c.str("module"))) return s.rooms.stream().anyMatch(r -> r.roomId == id && r.owner == anchor);
            if ("LIVE".equals(c.str("module"))) return s.lives.stream().anyMatch(l -> l.uid == anchor);
            return false;
        });
        // The anchor told of users waiting on her takes the first of them, or lets them all go.
        b.route("/heartbeat/line/match/call/popup", c -> {
            User anchor = c.requireUser();
            List<LineCall> queue = waiting(s, l -> l.anchor == anchor.uid && l.type == TYPE_MATCH);
            return begin(s, anchor, queue.isEmpty() ? null : queue.get(0));
        });
        b.route("/heartbeat/line/match/call/abandon", c -> {
            User anchor = c.requireUser();
            return s.lineCalls.removeAll(waiting(s, l -> l.anchor == anchor.uid && l.type == TYPE_MATCH));
        });
        b.route("/heartbeat/infos/evaluation", c -> {
            LineCall l = ended(s, c.requireUser(), c.lng("recordId"));
            int assessment = c.num("assessment", 0);
            if (assessment < 1 || assessment > 3) throw new Fail("F_PARAM", "评价不存在");
            l.assessment = assessment;
            return true;
        });
        b.route("/heartbeat/infos/complaint", c -> {
            LineCall l = ended(s, c.requireUser(), c.lng("recordId"));
            if (c.str("complainContent").isEmpty()) throw new Fail("F_PARAM", "请选择投诉原因");
            l.complaint = c.str("complainContent") + (c.str("complainRemark").isEmpty() ? "" : "：" + c.str("complainRemark"));
            return true;
        });
    }

    /** The calls not begun yet that match, oldest first. */
    private static List<LineCall> waiting(State s, Predicate<LineCall> which) {
        List<LineCall> list = new ArrayList<>();
        for (LineCall l : s.lineCalls) {
            if (l.beginTime == 0 && which.test(l)) list.add(l);
        }
        return list;
    }

    /** Tells the anchor how many users wait on her now, and their heads. */
    private static void matched(State s, long anchor) {
        JsonObject o = new JsonObject();
        JsonArray heads = new JsonArray();
        List<LineCall> queue = waiting(s, l -> l.anchor == anchor && l.type == TYPE_MATCH);
        queue.forEach(l -> heads.add(s.users.get(l.user).head));
        o.addProperty("content", "有" + queue.size() + "位用户在等你连线");
        o.addProperty("count", queue.size());
        o.add("headUrlList", heads);
        s.relay.user(anchor, "HEARTBEAT_LINE_MATCH", o);
    }

    private static JsonObject content(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("content", text);
        return o;
    }

    /** The ended call the user (not the anchor) had. */
    private static LineCall ended(State s, User u, long recordId) throws Fail {
        for (LineCall l : s.lineCalls) {
            if (l.recordId == recordId && l.user == u.uid && l.endTime > 0) return l;
        }
        throw new Fail("F_NOT_EXIST", "通话记录不存在");
    }

    /** The anchor picks the user waiting on her: the call begins, answered as she sees it. */
    private static JsonObject begin(State s, User anchor, LineCall call) throws Fail {
        if (call == null) throw new Fail("F_NOT_EXIST", "对方已离开");
        if (running(s, anchor.uid) != null) throw new Fail("F_HEARTBEAT_LINE", "正在通话中");
        call.recordId = s.nextId();
        call.beginTime = System.currentTimeMillis();
        call.finishTime = call.beginTime + LINE_SECONDS * 1000L;
        JsonObject build = new JsonObject();
        build.addProperty("anchorId", anchor.uid);
        build.addProperty("recordId", call.recordId);
        s.relay.user(call.user, "HEARTBEAT_LINE_BUILD", build);
        return callAccept(s, anchor, call);
    }

    /** An anchor is a user with a voice card. */
    private static User anchorOf(State s, long uid) throws Fail {
        User anchor = s.users.get(uid);
        if (anchor == null || s.toneCards.stream().noneMatch(t -> t.anchor == uid)) {
            throw new Fail("F_NOT_EXIST", "主播不存在");
        }
        return anchor;
    }

    /** Whether the user has had no call yet. */
    private static boolean firstLine(State s, User u) {
        return s.lineCalls.stream().noneMatch(l -> l.user == u.uid && l.beginTime > 0);
    }

    static int genderOf(User u) {
        return "male".equals(u.gender) ? 1 : 2;
    }

    /** The call uid takes part in now, if any. */
    private static LineCall running(State s, long uid) {
        long now = System.currentTimeMillis();
        for (LineCall l : s.lineCalls) {
            if ((l.user == uid || l.anchor == uid) && l.beginTime > 0 && l.endTime == 0 && now < l.finishTime) return l;
        }
        return null;
    }

    static JsonObject card(ToneCard t) {
        JsonObject o = new JsonObject();
        o.addProperty("cardCover", t.coverUrl);
        o.addProperty("dynamicCover", "");
        o.addProperty("cardId", t.cardId);
        o.addProperty("toneId", t.toneId);
        o.addProperty("toneName", t.toneName);
        o.addProperty("voiceDuration", t.voiceDuration);
        o.addProperty("voiceUrl", t.voiceUrl);
        return o;
    }

    /** The running call as viewer (its user or its anchor) sees it. */
    private static JsonObject callAccept(State s, User viewer, LineCall l) {
        User user = s.users.get(l.user);
        User anchor = s.users.get(l.anchor);
        JsonObject info = new JsonObject();
        info.addProperty("role", viewer.uid == anchor.uid ? ROLE_ANCHOR : ROLE_USER);
        info.addProperty("about", anchor.bio);
        info.addProperty("anchorFollowUser", anchor.follows.contains(user.uid));
        info.addProperty("anchorHead", anchor.head);
        info.addProperty("anchorId", anchor.uid);
        info.addProperty("anchorName", anchor.name);
        info.addProperty("beginTime", l.beginTime);
        info.addProperty("finishTime", l.finishTime);
        info.addProperty("heartbeatLineType", l.type);
        JsonArray photos = new JsonArray();
        anchor.photos.forEach(photos::add);
        info.add("photoList", photos);
        info.addProperty("recordId", l.recordId);
        info.addProperty("serverTime", System.currentTimeMillis());
        info.addProperty("userFollowUser", user.follows.contains(anchor.uid));
        info.addProperty("userHead", user.head);
        info.addProperty("userId", user.uid);
        info.addProperty("userName", user.name);
        info.addProperty("changeAnchorSecond", 0);
        info.addProperty("freeChangeButtonLimitTime", 0);
        info.addProperty("showAddTimeButton", 0);
        info.addProperty("changeAnchor", false);
        info.addProperty("freeChangeAnchorButton", "");
        info.addProperty("payChangeAnchorButton", "");
        info.addProperty("lineEndNoticeSecond", 60);
        info.addProperty("lineEndNoticeTips", "通话即将结束");
        info.addProperty("lineEndNoticeMissSecond", 10);
        JsonObject token = new JsonObject();
        token.addProperty("appid", "imlive-line");
        token.addProperty("channel", "line_" + l.recordId);
        token.addProperty("token", "line_" + l.recordId + ":" + viewer.uid);
        token.addProperty("username", String.valueOf(viewer.uid));
        JsonObject o = new JsonObject();
        o.add("agoraChannelToken", token);
        o.addProperty("anchorHeadUrl", anchor.head);
        o.add("chargeConfigInfos", new JsonArray());
        o.addProperty("firstLine", false);
        o.add("heartbeatLineInfo", info);
        o.addProperty("lineDuration", LINE_SECONDS / 60);
        o.addProperty("originPrice", PRICE);
        o.addProperty("price", PRICE);
        o.addProperty("tips", "");
        o.addProperty("userHeadUrl", user.head);
        o.addProperty("waitDurationSecond", 0);
        return o;
    }

    /** The ended call as viewer sees it: the other side, the length and how it ended. */
    private static JsonObject endCall(State s, User viewer, LineCall l) {
        boolean isAnchor = viewer.uid == l.anchor;
        User other = s.users.get(isAnchor ? l.user : l.anchor);
        JsonObject o = new JsonObject();
        o.addProperty("age", 0);
        o.addProperty("endType", l.endType);
        o.addProperty("endTypeDesc", l.endType == END_TIME_UP ? "通话时间已到" : "通话已挂断");
        o.addProperty("follow", viewer.follows.contains(other.uid));
        o.addProperty("gender", genderOf(other));
        o.addProperty("lineDuration", (int) ((l.endTime - l.beginTime) / 1000));
        // The end screen takes role 1 for the anchor.
        o.addProperty("myselfRole", isAnchor ? 1 : 2);
        o.addProperty("recordId", l.recordId);
        o.addProperty("userHeadUrl", other.head);
        o.addProperty("userId", other.uid);
        o.addProperty("userName", other.name);
        o.addProperty("isHideUser", false);
        return o;
    }
}
