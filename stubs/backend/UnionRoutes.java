// Stand-in for the app's backend (see Backend): the union live ("ulive", multi-anchor) paths.
// The room's info gives its mode and Agora channel token; entering (refused to a user kicked out of
// it) puts the user in its audience and answers the room with the anchor holding the mic. A viewer's
// bar (link, gifts), the audience and admin lists, gifts to a picked anchor (sent as in a live, shown
// to the room, score pill too), the voice link (a viewer asks and waits in the queue, or takes or turns down the
// host's invite; the host, on his own client, lets one on or invites one; a linked viewer's mic
// and hang-up, told to the room; State.unionVoiceAgree), a user's card
// with the host's and admins' mute, kick and admin actions, and the PK boards, whose scores the
// gifts raise and whose time left ends the fight (State's union block). All of it comes from the
// in-memory union live.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
            o.addProperty("duringModuleScuffle", s.unionScuffleOf(l) != null);
            o.addProperty("duringModuleFight", s.unionMixFightOf(l) != null);
            return o;
        });
        b.route("/unionlive/entry", c -> {
            User u = c.requireUser();
            State.UnionLive l = live(s, c);
            if (l.kicked.contains(u.uid)) {
                throw new Fail("F_FORBIDDEN", "你已被踢出该直播间");
            }
            if (l.audience.add(u.uid)) s.relay.ulive(l.lid, "ULIVE_ACTION", s.relay.action(u, "进入直播间"));
            s.relay.ulive(l.lid, "ULIVE_AUDIENCE", audience(s, l.audience));
            JsonObject o = new JsonObject();
            o.add("live", live(l));
            o.add("token", token(l, u));
            o.addProperty("fightType", l.fightType);
            o.addProperty("duringModuleScuffle", s.unionScuffleOf(l) != null);
            o.addProperty("duringModuleFight", s.unionMixFightOf(l) != null);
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
        b.route("/unionlive/fight/personal/board", c -> s.unionPersonalBoard(live(s, c), c.requireUser()));
        b.route("/unionlive/fight/team/board", c -> s.unionTeamBoard(live(s, c), c.requireUser()));
        // The mixed scuffle: its board (the room names it by unModuleId) and a room's givers.
        b.route("/module/scuffle/board", c -> {
            String pkId = s.unionScuffleOf(union(s, c.lng("unModuleId")));
            if (pkId == null) throw new Fail("F_NOT_EXIST", "乱斗已结束");
            return s.unionScuffleBoard(pkId, c.requireUser());
        });
        b.route("/module/scuffle/contribution/rank", c -> s.unionScuffleContributions(union(s, c.lng("unModuleId"))));
        // The mixed fight (MixFightService): the board of the room it names by unModuleId, its anchors' follow state, a room's givers.
        b.route("/module/fight/board", c -> {
            State.UnionLive l = union(s, c.lng("unModuleId"));
            if (s.unionMixFightOf(l) == null) throw new Fail("F_NOT_EXIST", "PK已结束");
            return s.unionMixFightBoard(l, c.requireUser());
        });
        b.route("/module/fight/anchor/status/list", c -> {
            User u = c.requireUser();
            State.UnionLive l = union(s, c.lng("unModuleId"));
            JsonArray list = new JsonArray();
            for (State.UnionLive side : java.util.Arrays.asList(l, s.unionMixFightTarget(l))) {
                if (side == null || side.anchors.isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("uid", side.anchors.get(0));
                o.addProperty("follow", u.follows.contains(side.anchors.get(0)));
                list.add(o);
            }
            return list;
        });
        b.route("/module/fight/fight/user/list", c -> {
            JsonArray all = s.unionScuffleContributions(union(s, c.lng("unModuleId"))), page = new JsonArray();
            for (int i = c.num("offset", 0); i < all.size() && page.size() < c.num("limit", 3); i++) page.add(all.get(i));
            return page;
        });
        b.route("/unionlive/fight/cross/team/board", c -> s.unionCrossBoard(live(s, c), c.requireUser()));
        b.route("/unionlive/fight/cross/wheel/board", c -> s.unionCrossBoard(live(s, c), c.requireUser()));
        // A cross-room fight relays a linked voice into the other room: the user's token in each room's channel.
        b.route("/module/agora/cross/token/get", c -> {
            User u = c.requireUser();
            JsonObject o = new JsonObject();
            o.add("srcAgoraToken", token(union(s, c.lng("selfUnModuleId")), u));
            o.add("descAgoraToken", token(union(s, c.lng("targetUnModuleId")), u));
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
        // ---- a viewer's bar, audience, world barrage and gifts ----
        b.route("/unionlive/resource/list/resource", c -> {
            JsonArray list = new JsonArray();
            list.add(LiveRoutes.resource(s, 1, "连麦", "mike"));
            list.add(LiveRoutes.resource(s, 2, "礼物", "gift"));
            return list;
        });
        b.route("/unionlive/listAudiences", c -> {
            State.UnionLive l = live(s, c);
            return users(s, l.audience, c.num("page", 0), c.num("limit", 50));
        });
        b.route("/unionlive/listAdminInfo", c -> users(s, s.unionAdmins(live(s, c)), 0, c.num("limit", 50)));
        b.route("/unionlive/listNobleInfo", c -> users(s, List.of(), 0, 0));
        b.route("/unionlive/msg/chat/world", c -> {
            live(s, c);
            return b.handler("/live/chat/world").handle(c);
        });
        b.route("/gift/list/unionlive/v2", c -> b.handler("/gift/list/live/v2").handle(c));
        // Whom a gift may go to: the anchors by their mic (1麦...), then the host; the mic list alone.
        b.route("/unionlive/gift/user/list", c -> {
            State.UnionLive l = live(s, c);
            JsonArray list = receivers(s, l);
            User manager = s.users.get(l.manager);
            if (manager != null && c.num("offset", 0) == 0) list.add(receiver(s, manager, 2, 0));
            return list;
        });
        b.route("/unionlive/gift/anchor/list", c -> receivers(s, live(s, c)));
        b.route("/g/unionlive/send", c -> unionGift(s, c, b.handler("/gift/send")));
        b.route("/g/unionlive/send/activity", c -> unionGift(s, c, b.handler("/gift/send")));
        b.route("/g/unionlive/send/bag", c -> unionGift(s, c, b.handler("/gift/send/bag")));

        // ---- a user's card and the host's and admins' actions on it ----
        b.route("/unionlive/user/cardInfo", c -> {
            User viewer = c.requireUser();
            State.UnionLive l = live(s, c);
            User target = s.users.get(c.lng("tid"));
            if (target == null) throw new Fail("F_NOT_EXIST", "用户不存在");
            Set<Long> admins = s.unionAdmins(l);
            boolean power = viewer.uid == l.manager || admins.contains(viewer.uid);
            JsonObject o = new JsonObject();
            o.add("user", s.userBase(target));
            o.add("detail", s.userDetail(target));
            o.add("relation", s.relation(viewer, target));
            o.addProperty("followCount", target.follows.size());
            o.addProperty("fansCount", s.fansCount(target));
            o.addProperty("admin", admins.contains(target.uid));
            o.addProperty("forbidden", s.unionMuted(l).contains(target.uid));
            o.addProperty("kick", power && managed(l, admins, viewer, target));
            o.addProperty("forbid", power && managed(l, admins, viewer, target));
            o.addProperty("management", viewer.uid == l.manager && managed(l, admins, viewer, target));
            o.addProperty("viewMember", viewer.uid == l.manager);
            return o;
        });
        b.route("/unionlive/shutUpOrUnShutUp", c -> {
            State.UnionLive l = live(s, c);
            User target = managedUser(s, c, l);
            boolean on = c.bool("onOff");
            if (on) s.unionMuted(l).add(target.uid);
            else s.unionMuted(l).remove(target.uid);
            s.relay.ulive(l.lid, "ULIVE_FORBID", onoff(on, on ? "你已被禁言" : "你已被解除禁言"), others(l, target));
            c.message = on ? "已禁言" : "已解除禁言";
            return null;
        });
        b.route("/unionlive/kickOrUnkick", c -> {
            State.UnionLive l = live(s, c);
            User target = managedUser(s, c, l);
            l.kicked.add(target.uid);
            l.audience.remove(target.uid);
            s.relay.ulive(l.lid, "ULIVE_AUDIENCE", audience(s, l.audience));
            s.relay.ulive(l.lid, "ULIVE_KICK", onoff(true, "你被踢出房间，本场直播无法再进入"), others(l, target));
            s.relay.ulive(l.lid, "ULIVE_SYS", s.relay.action(target, target.name + "被踢出了直播间"), target.uid);
            c.message = "已踢出";
            return null;
        });
        b.route("/unionlive/config/admin/add", c -> admin(s, c, true));
        b.route("/unionlive/config/admin/delete", c -> admin(s, c, false));

        // ---- voice link with the anchors: apply, the queue, on the mic (the host lets him on), off ----
        b.route("/unionlive/voice/apply/voice/call", c -> {
            User u = c.requireUser();
            State.UnionLive l = live(s, c);
            if (l.callers.contains(u.uid)) throw new Fail("F_DUPLICATE", "你已在连麦中");
            s.unionApplies(l).putIfAbsent(u.uid, System.currentTimeMillis());
            return token(l, u);
        });
        b.route("/unionlive/voice/cancel/voice/call/apply", c -> s.unionApplies(live(s, c)).remove(c.requireUser().uid) != null);
        b.route("/unionlive/voice/apply/user/list", c -> {
            User u = c.requireUser();
            State.UnionLive l = live(s, c);
            JsonArray list = new JsonArray();
            int rank = 0;
            int i = 0;
            for (Map.Entry<Long, Long> e : s.unionApplies(l).entrySet()) {
                i++;
                if (e.getKey() == u.uid) rank = i;
                User a = s.users.get(e.getKey());
                if (a == null || i <= c.num("offset", 0) || list.size() >= c.num("limit", 20)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("applyTime", e.getValue());
                o.add("userInfo", s.userBase(a));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("applyNum", s.unionApplies(l).size());
            o.addProperty("rank", rank);
            o.add("applyUserInfoList", list);
            return o;
        });
        // A linked viewer's own call (tid: the anchor he talks to), or the host's view of a linked user (tid).
        b.route("/unionlive/voice/call/info/get", c -> {
            User u = c.requireUser();
            State.UnionLive l = live(s, c);
            User t = s.users.get(c.lng("tid"));
            long caller = l.callers.contains(u.uid) ? u.uid : c.lng("tid");
            if (t == null || !l.callers.contains(caller)) throw new Fail("F_NOT_EXIST", "该用户不在连麦中");
            JsonObject o = new JsonObject();
            o.add("userInfo", s.userBase(t));
            o.addProperty("mikeStatus", s.unionSilenced(l).contains(caller) ? 1 : 0);
            o.addProperty("voiceId", l.lid);
            long seconds = (System.currentTimeMillis() - s.unionLinkedAt(l).getOrDefault(caller, System.currentTimeMillis())) / 1000;
            o.addProperty("callDuration", seconds);
            o.addProperty("surplusDuration", Math.max(0, State.UNION_LINK_SECONDS - seconds));
            return o;
        });
        // type 2 turns a linked user's mic off, 1 on again (his own, or the host's on tid); all in the room hear of it.
        b.route("/unionlive/voice/user/silence", c -> {
            User u = c.requireUser();
            State.UnionLive l = live(s, c);
            long uid = l.callers.contains(u.uid) ? u.uid : c.lng("tid");
            if (!l.callers.contains(uid)) throw new Fail("F_NOT_EXIST", "该用户不在连麦中");
            if (uid != u.uid && u.uid != l.manager) throw new Fail("F_PERMISSION", "没有权限");
            boolean off = c.num("type", 1) == 2;
            if (off) s.unionSilenced(l).add(uid);
            else s.unionSilenced(l).remove(uid);
            JsonObject o = new JsonObject();
            o.addProperty("userId", uid);
            o.addProperty("mikeStatus", off ? 1 : 0);
            s.relay.ulive(l.lid, "ULIVE_VOICE_MIKE", o);
            return true;
        });
        b.route("/unionlive/voice/user/close/call", c -> {
            User u = c.requireUser();
            State.UnionLive l = live(s, c);
            if (!l.callers.remove(u.uid)) throw new Fail("F_NOT_EXIST", "你不在连麦中");
            s.unionLinkedAt(l).remove(u.uid);
            s.unionVoice(l, u, "ULIVE_VOICE_END", "下麦了");
            c.message = "已挂断";
            return true;
        });
        // The invited viewer takes the host's invite (and is on the mic at once) or turns it down, which the host hears of.
        b.route("/unionlive/voice/accept/voice/call/invite", c -> {
            User u = c.requireUser();
            State.UnionLive l = live(s, c);
            if (!s.unionInvites(l).contains(u.uid)) throw new Fail("F_EXPIRE", "邀请已失效");
            s.unionVoiceAgree(l, u.uid);
            return token(l, u);
        });
        b.route("/unionlive/voice/reject/voice/call/invite", c -> {
            User u = c.requireUser();
            State.UnionLive l = live(s, c);
            if (!s.unionInvites(l).remove(u.uid)) throw new Fail("F_EXPIRE", "邀请已失效");
            JsonObject notice = new JsonObject();
            notice.addProperty("toastText", u.name + "拒绝了连麦邀请");
            s.relay.uliveTo(l.lid, l.manager, "ULIVE_VOICE_NOTICE", notice);
            c.message = "已拒绝";
            return true;
        });
        // The host's side, on his own client (this app has no screen for it): he lets one in the
        // queue on the mic (tid), or invites a viewer in the room (tid), who is asked on his own topic.
        b.route("/unionlive/voice/agree/voice/call/apply", c -> {
            State.UnionLive l = hosted(s, c);
            if (!s.unionApplies(l).containsKey(c.lng("tid"))) throw new Fail("F_NOT_EXIST", "用户已取消申请");
            s.unionVoiceAgree(l, c.lng("tid"));
            c.message = "已同意连麦";
            return true;
        });
        b.route("/unionlive/voice/invite/voice/call", c -> {
            State.UnionLive l = hosted(s, c);
            long tid = c.lng("tid");
            if (!l.audience.contains(tid)) throw new Fail("F_NOT_EXIST", "用户不在直播间");
            if (l.callers.contains(tid)) throw new Fail("F_DUPLICATE", "该用户已在连麦中");
            s.unionInvites(l).add(tid);
            JsonObject invite = new JsonObject();
            invite.addProperty("type", 1);
            invite.addProperty("targetUserId", tid);
            invite.addProperty("inviteNum", s.unionInvites(l).size());
            invite.addProperty("text", "主持邀请你连麦");
            s.relay.uliveTo(l.lid, tid, "ULIVE_VOICE_INVITE", invite);
            c.message = "已邀请";
            return true;
        });
    }

    /** The union live (lid) the caller hosts. */
    private static State.UnionLive hosted(State s, Call c) throws Fail {
        State.UnionLive l = live(s, c);
        if (c.requireUser().uid != l.manager) throw new Fail("F_PERMISSION", "没有权限");
        return l;
    }

    /** NewAudiencesInfo of users, from offset on. */
    private static JsonObject users(State s, Collection<Long> uids, int offset, int limit) {
        JsonArray list = new JsonArray();
        int i = 0;
        for (long uid : uids) {
            User u = s.users.get(uid);
            if (u != null && i++ >= offset && list.size() < limit) list.add(s.userBase(u));
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", uids.size());
        o.add("userInfoList", list);
        return o;
    }

    /**
     * LiveAudience: a room's audience (a union live's or a voice room's), told to it as one enters or leaves it;
     * their count is also the hot value its audience pill shows.
     */
    static JsonObject audience(State s, Collection<Long> audience) {
        JsonArray list = new JsonArray();
        for (long uid : audience) {
            User a = s.users.get(uid);
            if (a == null) continue;
            JsonObject o = new JsonObject();
            o.add("user", s.userBase(a));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("audienceList", list);
        o.addProperty("audienceCount", audience.size());
        o.addProperty("hotValue", audience.size());
        return o;
    }

    private static JsonArray receivers(State s, State.UnionLive l) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < l.anchors.size(); i++) {
            User a = s.users.get(l.anchors.get(i));
            if (a != null) list.add(receiver(s, a, 1, i + 1));
        }
        return list;
    }

    /** LiveAnchorInfoList: userType 1 an anchor on mic anchorIndex, 2 the host. */
    private static JsonObject receiver(State s, User u, int userType, int anchorIndex) {
        JsonObject o = s.userBase(u);
        o.addProperty("userType", userType);
        o.addProperty("anchorIndex", anchorIndex);
        return o;
    }

    /**
     * A gift in the union live: sent as in a live (to tid, or with all=1 to each anchor on mic),
     * its worth added to the receiving anchor's score, and shown to the others in the room; the room's
     * score pill (the anchor on mic's score, as /unionlive/entry's hotValueSum) follows.
     */
    private static Object unionGift(State s, Call c, Backend.Handler send) throws Fail {
        User u = c.requireUser();
        State.UnionLive l = live(s, c);
        List<Long> to = c.num("all", 0) == 1 ? new ArrayList<>(l.anchors) : List.of(c.lng("tid"));
        JsonObject answer = null;
        JsonArray payloads = new JsonArray();
        for (long tid : to) {
            JsonObject body = c.body.deepCopy();
            body.getAsJsonObject("param").addProperty("tid", tid);
            answer = (JsonObject) send.handle(new Call(c.path, body, u));
            JsonObject payload = answer.getAsJsonObject("payload");
            s.unionFightScore(l, u, tid, answer.get("exp").getAsLong());
            s.roomGivers("ULIVE:" + l.lid).merge(u.uid, answer.get("exp").getAsLong(), Long::sum);
            s.relay.ulive(l.lid, "ULIVE_GIFT", payload, u.uid);
            payloads.add(payload);
        }
        // The room's score pill is the anchor on mic's: all in the room, the sender too, are told it (ULIVE_DIAMOND).
        JsonObject diamond = new JsonObject();
        diamond.addProperty("contributeCount", l.anchors.isEmpty() ? 0 : l.scores.getOrDefault(l.anchors.get(0), 0L));
        s.relay.ulive(l.lid, "ULIVE_DIAMOND", diamond);
        if (answer != null) answer.add("payloadList", payloads);
        return answer;
    }

    /** Whom viewer may act on: not the host, an anchor or himself; an admin only if viewer is the host. */
    private static boolean managed(State.UnionLive l, Set<Long> admins, User viewer, User target) {
        return target.uid != l.manager && !l.anchors.contains(target.uid) && target.uid != viewer.uid
                && (viewer.uid == l.manager || !admins.contains(target.uid));
    }

    /** The card's target (tid), when the caller (the host or an admin) may act on him. */
    private static User managedUser(State s, Call c, State.UnionLive l) throws Fail {
        User viewer = c.requireUser();
        User target = s.users.get(c.lng("tid"));
        if (target == null) throw new Fail("F_NOT_EXIST", "用户不存在");
        Set<Long> admins = s.unionAdmins(l);
        if (!(viewer.uid == l.manager || admins.contains(viewer.uid)) || !managed(l, admins, viewer, target)) {
            throw new Fail("F_PERMISSION", "没有权限");
        }
        return target;
    }

    private static Object admin(State s, Call c, boolean add) throws Fail {
        State.UnionLive l = live(s, c);
        User target = managedUser(s, c, l);
        if (c.user.uid != l.manager) throw new Fail("F_PERMISSION", "没有权限");
        if (add) s.unionAdmins(l).add(target.uid);
        else s.unionAdmins(l).remove(target.uid);
        s.relay.ulive(l.lid, "ULIVE_ADMIN", onoff(add, add ? "你已被设为房管" : "你的房管已被取消"), others(l, target));
        c.message = add ? "已设为房管" : "已取消房管";
        return null;
    }

    /** All in the room but target: a message to him alone goes out with them excluded. */
    private static long[] others(State.UnionLive l, User target) {
        Set<Long> all = new LinkedHashSet<>(l.audience);
        all.addAll(l.anchors);
        all.add(l.manager);
        all.remove(target.uid);
        return all.stream().mapToLong(Long::longValue).toArray();
    }

    private static JsonObject onoff(boolean on, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("on", on);
        o.addProperty("text", text);
        return o;
    }

    private static State.UnionLive live(State s, Call c) throws Fail {
        return union(s, c.lng("lid"));
    }

    private static State.UnionLive union(State s, long id) throws Fail {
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
