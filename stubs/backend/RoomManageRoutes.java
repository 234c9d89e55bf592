// Stand-in for the app's backend (see Backend): managing a voice room's users. A user's card in the
// room carries what the viewer may do to him; the owner sets and cancels admins; managers forbid
// users to talk, kick them out (they may not come back until taken off the kicked list), black them
// from the room; the forbidden and kicked lists. Knocks at a locked room wait for its managers, who
// let them in or turn them away; the one let in hears it on his chat topic (ROOM_KNOCK_AGREE).
// Everything is kept in State.VoiceRoom and told to the room or the user as the app's payloads read it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.User;

final class RoomManageRoutes {

    /** How many admins a room may have. */
    static final int MAX_ADMINS = 10;

    private RoomManageRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/room/roomCardInfo", c -> {
            User viewer = c.requireUser();
            State.Room r = VoiceRoomRoutes.room(s, c);
            State.VoiceRoom v = s.voice(r);
            User target = target(s, c);
            boolean manager = VoiceRoomRoutes.manager(s, r, viewer.uid);
            boolean over = manager && target.uid != r.owner && target.uid != viewer.uid
                    && (viewer.uid == r.owner || !v.admins.containsKey(target.uid));
            JsonObject o = new JsonObject();
            o.add("user", s.userBase(target));
            o.add("detail", s.userDetail(target));
            JsonObject relation = s.relation(viewer, target);
            relation.addProperty("black", v.blacks.contains(target.uid));
            o.add("relation", relation);
            o.addProperty("followCount", target.follows.size());
            o.addProperty("fansCount", s.fansCount(target));
            o.addProperty("admin", v.admins.containsKey(target.uid));
            o.addProperty("forbidden", v.shutUp.containsKey(target.uid));
            o.addProperty("forbid", over);
            o.addProperty("kick", over);
            o.addProperty("management", viewer.uid == r.owner && target.uid != r.owner);
            o.addProperty("viewMember", manager);
            return o;
        });

        // ---- admins ----
        b.route("/room/config/listRoomAdmin", c -> {
            State.Room r = VoiceRoomRoutes.managed(s, c);
            State.VoiceRoom v = s.voice(r);
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, Long> e : v.admins.entrySet()) list.add(member(s, e.getKey(), e.getValue()));
            JsonObject o = new JsonObject();
            o.addProperty("currentAmount", v.admins.size());
            o.addProperty("maxAmount", MAX_ADMINS);
            o.add("roomUserList", list);
            return o;
        });
        b.route("/room/config/addRoomAdmin", c -> {
            State.Room r = VoiceRoomRoutes.owned(s, c);
            State.VoiceRoom v = s.voice(r);
            User target = target(s, c);
            if (target.uid == r.owner || v.admins.containsKey(target.uid)) throw new Fail("F_EXIST", "该用户已是管理员");
            if (v.admins.size() >= MAX_ADMINS) throw new Fail("F_FAILURE", "管理员已满" + MAX_ADMINS + "人");
            v.admins.put(target.uid, System.currentTimeMillis());
            adminChanged(s, r, target.uid, true);
            c.message = "已设为管理员";
            return null;
        });
        b.route("/room/config/deleteRoomAdmin", c -> {
            State.Room r = VoiceRoomRoutes.owned(s, c);
            User target = target(s, c);
            if (s.voice(r).admins.remove(target.uid) == null) throw new Fail("F_NOT_EXIST", "该用户不是管理员");
            adminChanged(s, r, target.uid, false);
            c.message = "已取消管理员";
            return null;
        });

        // ---- talk, kick, black ----
        // One call forbids a user to talk, or lets him talk again.
        b.route("/room/shutUpRoomUser", c -> {
            State.Room r = over(s, c);
            User target = target(s, c);
            State.VoiceRoom v = s.voice(r);
            boolean on = v.shutUp.remove(target.uid) == null;
            if (on) v.shutUp.put(target.uid, System.currentTimeMillis());
            JsonObject o = new JsonObject();
            o.addProperty("on", on);
            o.addProperty("text", on ? "你已被禁言" : "你已被解除禁言");
            s.relay.roomUser(r.roomId, target.uid, "ROOM_FORBID", o);
            RoomSeatRoutes.seatsChanged(s, r);
            c.message = on ? "已禁言" : "已解除禁言";
            return null;
        });
        b.route("/room/roomKick", c -> {
            State.Room r = over(s, c);
            User target = target(s, c);
            out(s, r, target.uid);
            s.voice(r).kicked.put(target.uid, System.currentTimeMillis());
            JsonObject o = new JsonObject();
            o.addProperty("on", true);
            o.addProperty("text", "你已被踢出房间");
            s.relay.roomUser(r.roomId, target.uid, "ROOM_KICK", o);
            c.message = "已踢出房间";
            return null;
        });
        b.route("/room/blackRoomUser", c -> {
            State.Room r = over(s, c);
            User target = target(s, c);
            if (c.bool("onOff")) {
                s.voice(r).blacks.add(target.uid);
                out(s, r, target.uid);
                JsonObject o = new JsonObject();
                o.addProperty("on", true);
                o.addProperty("text", "你已被房间拉黑");
                s.relay.roomUser(r.roomId, target.uid, "ROOM_KICK", o);
                c.message = "已拉黑";
            } else {
                s.voice(r).blacks.remove(target.uid);
                c.message = "已解除拉黑";
            }
            return null;
        });
        // forbidType SHUTUP: those forbidden to talk; KICK: those kicked out.
        b.route("/room/config/listForbidByType", c -> {
            State.Room r = VoiceRoomRoutes.managed(s, c);
            Map<Long, Long> which = c.str("forbidType").equals("KICK") ? s.voice(r).kicked : s.voice(r).shutUp;
            int offset = c.num("offset", 0);
            int limit = c.num("limit", 20);
            JsonArray list = new JsonArray();
            int i = 0;
            for (Map.Entry<Long, Long> e : which.entrySet()) {
                if (i++ >= offset && list.size() < limit) list.add(member(s, e.getKey(), e.getValue()));
            }
            return list;
        });
        b.route("/room/config/deleteRoomForbidUser", c -> {
            State.Room r = VoiceRoomRoutes.managed(s, c);
            long tid = c.lng("tid");
            if (s.voice(r).shutUp.remove(tid) == null) throw new Fail("F_NOT_EXIST", "该用户未被禁言");
            JsonObject o = new JsonObject();
            o.addProperty("on", false);
            o.addProperty("text", "你已被解除禁言");
            s.relay.roomUser(r.roomId, tid, "ROOM_FORBID", o);
            c.message = "已解除禁言";
            return null;
        });
        b.route("/room/config/delete/kickRoom", c -> {
            State.Room r = VoiceRoomRoutes.managed(s, c);
            if (s.voice(r).kicked.remove(c.lng("tid")) == null) throw new Fail("F_NOT_EXIST", "该用户不在踢出列表");
            c.message = "已移出踢出列表";
            return null;
        });

        // ---- knocks at a locked room ----
        b.route("/room/knockApply", c -> {
            User u = c.requireUser();
            State.Room r = VoiceRoomRoutes.room(s, c);
            State.VoiceRoom v = s.voice(r);
            if (v.password.isEmpty()) throw new Fail("F_FAILURE", "房间未上锁，可直接进入");
            if (v.kicked.containsKey(u.uid) || v.blacks.contains(u.uid)) throw new Fail("F_FORBIDDEN", "你不能进入该房间");
            if (!v.knocks.contains(u.uid)) v.knocks.add(u.uid);
            JsonObject o = new JsonObject();
            o.addProperty("applyNum", v.knocks.size());
            s.relay.room(r.roomId, "ROOM_KNOCK_APPLY", o);
            return true;
        });
        b.route("/room/listKnockApply", c -> {
            State.Room r = VoiceRoomRoutes.managed(s, c);
            State.VoiceRoom v = s.voice(r);
            JsonArray list = new JsonArray();
            int offset = c.num("offset", 0);
            for (int i = offset; i < v.knocks.size() && list.size() < c.num("limit", 100); i++) {
                User u = s.users.get(v.knocks.get(i));
                if (u == null) continue;
                JsonObject o = s.userBase(u);
                o.addProperty("remainTime", 300);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("userInfos", list);
            return o;
        });
        // type 1 lets the knock in, 2 turns it away.
        b.route("/room/handleKnockApply", c -> {
            State.Room r = VoiceRoomRoutes.managed(s, c);
            State.VoiceRoom v = s.voice(r);
            long tid = c.lng("tid");
            int type = c.num("type", 0);
            if (!v.knocks.remove(tid)) throw new Fail("F_NOT_EXIST", "敲门申请已处理");
            if (type == 1) {
                v.letIn.add(tid);
                JsonObject agree = new JsonObject();
                agree.addProperty("roomName", r.name);
                agree.addProperty("unRoomId", r.roomId);
                s.relay.user(tid, "ROOM_KNOCK_AGREE", agree);
            }
            JsonObject o = new JsonObject();
            o.addProperty("applyNum", v.knocks.size());
            o.addProperty("tid", tid);
            o.addProperty("type", type);
            s.relay.room(r.roomId, "ROOM_KNOCK_AUDIT", o);
            return true;
        });
    }

    private static User target(State s, Call c) throws Fail {
        User u = s.users.get(c.lng("tid"));
        if (u == null) throw new Fail("F_NOT_EXIST", "用户不存在");
        return u;
    }

    /** The room of the call, if the caller manages it and the target is below him (not the owner, not a fellow admin). */
    private static State.Room over(State s, Call c) throws Fail {
        State.Room r = VoiceRoomRoutes.managed(s, c);
        long tid = c.lng("tid");
        long uid = c.requireUser().uid;
        if (tid == r.owner || tid == uid || (uid != r.owner && s.voice(r).admins.containsKey(tid))) {
            throw new Fail("F_NOT_POWER", "没有权限操作该用户");
        }
        return r;
    }

    /** The user leaves the room, and his seat or place in the queue. */
    private static void out(State s, State.Room r, long uid) {
        r.audience.remove(uid);
        s.relay.room(r.roomId, "ROOM_AUDIENCE", UnionRoutes.audience(s, r.audience));
        s.voice(r).queue.remove(uid);
        int seat = RoomSeatRoutes.seatOf(r, uid);
        if (seat >= 0) RoomSeatRoutes.leave(s, r, seat);
    }

    private static void adminChanged(State s, State.Room r, long uid, boolean on) {
        JsonObject o = new JsonObject();
        o.addProperty("onoff", on);
        s.relay.roomUser(r.roomId, uid, "ROOM_ADMIN", o);
        RoomSeatRoutes.seatsChanged(s, r);
    }

    private static JsonObject member(State s, long uid, long time) {
        User u = s.users.get(uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("name", u == null ? "" : u.name);
        o.addProperty("head", u == null ? "" : u.head);
        o.addProperty("operateTime", time == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
        return o;
    }
}
