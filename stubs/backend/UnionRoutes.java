// Stand-in for the app's backend (see Backend): the union live ("ulive", multi-anchor) paths.
// The room's info gives its mode and Agora channel token; entering (refused to a user kicked out of
// it) puts the user in its audience and answers the room with the anchor holding the mic; the PK
// board lists its anchors with their scores. All of it comes from the in-memory union live.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.User;

final class UnionRoutes {

    private UnionRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/unionlive/info", c -> {
            User u = c.requireUser();
            State.UnionLive l = live(s, c);
            JsonObject o = new JsonObject();
            o.add("live", live(l));
            o.add("token", token(l, u));
            o.addProperty("onlineUid", l.anchors.isEmpty() ? 0 : l.anchors.get(0));
            o.addProperty("fightType", l.fightType);
            return o;
        });
        b.route("/unionlive/entry", c -> {
            User u = c.requireUser();
            State.UnionLive l = live(s, c);
            if (l.kicked.contains(u.uid)) {
                throw new Fail("F_FORBIDDEN", "你已被踢出该直播间");
            }
            if (l.audience.add(u.uid)) s.relay.ulive(l.lid, "ULIVE_ACTION", s.relay.action(u, "进入直播间"));
            JsonObject o = new JsonObject();
            o.add("live", live(l));
            o.add("token", token(l, u));
            o.addProperty("fightType", l.fightType);
            o.addProperty("follow", l.followers.contains(u.uid));
            o.addProperty("anchorQueueNum", Math.max(0, l.anchors.size() - 1));
            o.add("bannerList", new JsonArray());
            o.add("webViewBannerList", new JsonArray());
            User onMic = l.anchors.isEmpty() ? null : s.users.get(l.anchors.get(0));
            if (onMic != null) {
                JsonObject liveUser = new JsonObject();
                liveUser.add("user", s.userBase(onMic));
                liveUser.addProperty("liveFollow", u.follows.contains(onMic.uid));
                liveUser.addProperty("hotValueSum", l.scores.getOrDefault(onMic.uid, 0L));
                o.add("liveUser", liveUser);
            }
            User manager = s.users.get(l.manager);
            if (manager != null) {
                JsonObject managerUser = new JsonObject();
                managerUser.add("user", s.userBase(manager));
                managerUser.addProperty("micSwitch", 1);
                o.add("managerUser", managerUser);
            }
            return o;
        });
        b.route("/unionlive/fight/personal/board", c -> {
            User u = c.requireUser();
            State.UnionLive l = live(s, c);
            JsonArray list = new JsonArray();
            for (long uid : l.anchors) {
                User a = s.users.get(uid);
                if (a == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("uid", a.uid);
                o.addProperty("name", a.name);
                o.addProperty("head", a.head);
                o.addProperty("score", l.scores.getOrDefault(a.uid, 0L));
                o.addProperty("follow", u.follows.contains(a.uid));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("anchorFightDetailList", list);
            o.addProperty("pkId", "ulive_" + l.lid);
            o.addProperty("period", 1);
            return o;
        });
        b.route("/unionlive/fight/anchor/status/list", c -> {
            User u = c.requireUser();
            State.UnionLive l = live(s, c);
            JsonArray list = new JsonArray();
            for (long uid : l.anchors) {
                JsonObject o = new JsonObject();
                o.addProperty("uid", uid);
                o.addProperty("follow", u.follows.contains(uid));
                list.add(o);
            }
            return list;
        });
        b.route("/unionlive/voice/call/user/list", c -> {
            State.UnionLive l = live(s, c);
            JsonArray list = new JsonArray();
            for (long uid : l.callers) {
                User caller = s.users.get(uid);
                if (caller == null) continue;
                JsonObject o = new JsonObject();
                o.add("userInfo", s.userBase(caller));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("callNum", list.size());
            o.add("callUserInfoList", list);
            return o;
        });
    }

    private static State.UnionLive live(State s, Call c) throws Fail {
        long id = c.lng("lid");
        for (State.UnionLive l : s.unionLives) {
            if (l.lid == id) return l;
        }
        throw new Fail("F_NOT_EXIST", "直播间不存在");
    }

    /** UnionLive, as the app's model reads it. */
    private static JsonObject live(State.UnionLive l) {
        JsonObject o = new JsonObject();
        o.addProperty("lid", l.lid);
        o.addProperty("lShortId", l.lid);
        o.addProperty("title", l.title);
        o.addProperty("coverUrl", l.coverUrl);
        o.addProperty("liveTime", (System.currentTimeMillis() - l.startTime) / 1000);
        return o;
    }

    private static JsonObject token(State.UnionLive l, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("appid", "imlive-ulive");
        o.addProperty("channel", "ulive_" + l.lid);
        o.addProperty("token", "ulive_" + l.lid + ":" + u.uid);
        o.addProperty("username", String.valueOf(u.uid));
        return o;
    }
}
