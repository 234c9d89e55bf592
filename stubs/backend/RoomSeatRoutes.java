// Stand-in for the app's backend (see Backend): a voice room's mic seats. Users take, leave and
// switch seats; in a queue room (onMikeType 2) they queue and a manager seats them; managers seat
// and unseat others, lock and mute seats; a seated user closes and opens his own voice. Each change
// is kept in State (Room.seats, VoiceRoom) and the room's seat list goes out to all in it as
// ROOM_MIC_LIST_CHANGE, as the app's LinkerMikeListChangeIM reads it; one seated or unseated by a
// manager hears it on his own topic (ROOM_MIC_IN, ROOM_MIC_OUT), the queue's length goes out as
// ROOM_QUEUE_CHANGE.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.User;

final class RoomSeatRoutes {

    private RoomSeatRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/room/getSeatUserInfo", c -> seats(s, VoiceRoomRoutes.room(s, c)));
        b.route("/room/upSeat", c -> {
            User u = c.requireUser();
            State.Room r = inside(s, c, u);
            int index = c.num("seatIndex", -1);
            if (seatOf(r, u.uid) >= 0) throw new Fail("F_EXIST", "你已在麦上");
            boolean manager = VoiceRoomRoutes.manager(s, r, u.uid);
            if (!manager && s.voice(r).onMikeType == 2) throw new Fail("F_FAILURE", "当前为排麦模式，请先排麦");
            free(s, r, index, manager);
            take(s, r, index, u.uid);
            return null;
        });
        b.route("/room/jumpSeat", c -> {
            User u = c.requireUser();
            State.Room r = inside(s, c, u);
            int from = seatOf(r, u.uid);
            if (from < 0) throw new Fail("F_FAILURE", "你不在麦上");
            int to = c.num("seatIndexAfter", -1);
            free(s, r, to, VoiceRoomRoutes.manager(s, r, u.uid));
            r.seats[from] = 0;
            take(s, r, to, u.uid);
            return null;
        });
        b.route("/room/inviteUpSeat", c -> {
            State.Room r = VoiceRoomRoutes.managed(s, c);
            long tid = c.lng("tid");
            int index = c.num("seatIndex", -1);
            if (!r.audience.contains(tid)) throw new Fail("F_NOT_EXIST", "该用户不在房间内");
            if (seatOf(r, tid) >= 0) throw new Fail("F_EXIST", "该用户已在麦上");
            free(s, r, index, true);
            // One pulled up sits with his voice closed until he opens it (the app's ROOM_MIC_IN dialog).
            s.voice(r).voiceClosed.add(tid);
            take(s, r, index, tid);
            s.relay.roomUser(r.roomId, tid, "ROOM_MIC_IN", move(index, tid));
            return null;
        });
        b.route("/room/inviteDownSeat", c -> {
            State.Room r = VoiceRoomRoutes.managed(s, c);
            long tid = c.lng("tid");
            int index = seatOf(r, tid);
            if (index < 0) throw new Fail("F_NOT_EXIST", "该用户不在麦上");
            leave(s, r, index);
            s.relay.roomUser(r.roomId, tid, "ROOM_MIC_OUT", move(index, tid));
            return null;
        });
        b.route("/room/inviteJumpSeat", c -> {
            State.Room r = VoiceRoomRoutes.managed(s, c);
            long tid = c.lng("tid");
            int from = seatOf(r, tid);
            int to = c.num("seatIndex", -1);
            if (from < 0) throw new Fail("F_NOT_EXIST", "该用户不在麦上");
            free(s, r, to, true);
            r.seats[from] = 0;
            take(s, r, to, tid);
            return null;
        });

        // ---- the mic queue ----
        b.route("/room/applySortMike", c -> {
            User u = c.requireUser();
            State.Room r = inside(s, c, u);
            State.VoiceRoom v = s.voice(r);
            if (seatOf(r, u.uid) >= 0) throw new Fail("F_EXIST", "你已在麦上");
            if (!v.queue.contains(u.uid)) v.queue.add(u.uid);
            queueChanged(s, r);
            return null;
        });
        b.route("/room/cancelSortMike", c -> {
            User u = c.requireUser();
            State.Room r = VoiceRoomRoutes.room(s, c);
            if (s.voice(r).queue.remove(u.uid)) queueChanged(s, r);
            return null;
        });
        b.route("/room/sortMikeList", c -> {
            User u = c.requireUser();
            State.Room r = VoiceRoomRoutes.room(s, c);
            State.VoiceRoom v = s.voice(r);
            JsonArray users = new JsonArray();
            for (long uid : v.queue) {
                User queued = s.users.get(uid);
                if (queued != null) users.add(s.userBase(queued));
            }
            JsonObject o = new JsonObject();
            o.addProperty("index", v.queue.indexOf(u.uid) + 1);
            o.addProperty("total", v.queue.size());
            o.add("userInfos", users);
            return o;
        });

        // Those in the room off the seats, whom a manager may seat.
        b.route("/room/onLineUserList", c -> {
            State.Room r = VoiceRoomRoutes.room(s, c);
            JsonArray list = new JsonArray();
            for (long uid : r.audience) {
                User u = s.users.get(uid);
                if (u != null && seatOf(r, uid) < 0) list.add(s.userBase(u));
            }
            return list;
        });

        // ---- seat locks, seat mutes, one's own voice ----
        b.route("/room/onOffLockSeat", c -> {
            State.Room r = VoiceRoomRoutes.managed(s, c);
            int index = index(c);
            if (c.bool("onOff") && r.seats[index] != 0) throw new Fail("F_FAILURE", "麦上有人，不能锁麦");
            s.voice(r).lockedSeats[index] = c.bool("onOff");
            seatsChanged(s, r);
            return null;
        });
        b.route("/room/onOffMuteSeat", c -> {
            State.Room r = VoiceRoomRoutes.managed(s, c);
            s.voice(r).mutedSeats[index(c)] = c.bool("onOff");
            seatsChanged(s, r);
            return null;
        });
        b.route("/room/userOnOffVoiceClose", c -> {
            User u = c.requireUser();
            State.Room r = VoiceRoomRoutes.room(s, c);
            int index = index(c);
            if (r.seats[index] != u.uid) throw new Fail("F_FAILURE", "当前未上麦");
            if (c.bool("onOff")) s.voice(r).voiceClosed.add(u.uid);
            else if (s.voice(r).mutedSeats[index]) throw new Fail("F_FAILURE", "当前麦位已被管理员闭麦，不可操作");
            else s.voice(r).voiceClosed.remove(u.uid);
            seatsChanged(s, r);
            return null;
        });
    }

    /** The room of the call, if the user is in it. */
    private static State.Room inside(State s, Call c, User u) throws Fail {
        State.Room r = VoiceRoomRoutes.room(s, c);
        if (!r.audience.contains(u.uid)) throw new Fail("F_NOT_EXIST", "你不在该房间内");
        return r;
    }

    private static int index(Call c) throws Fail {
        int index = c.num("index", -1);
        if (index < 0 || index >= 9) throw new Fail("F_ILLEGAL_PARAMS", "麦位不存在");
        return index;
    }

    static int seatOf(State.Room r, long uid) {
        for (int i = 0; i < r.seats.length; i++) {
            if (r.seats[i] == uid) return i;
        }
        return -1;
    }

    /** Fails unless the seat is there, empty, open, and (seat 0, the host's) taken by a manager. */
    private static void free(State s, State.Room r, int index, boolean manager) throws Fail {
        if (index < 0 || index >= r.seats.length) throw new Fail("F_ILLEGAL_PARAMS", "麦位不存在");
        if (r.seats[index] != 0) throw new Fail("F_EXIST", "该麦位已有人");
        if (s.voice(r).lockedSeats[index]) throw new Fail("F_FAILURE", "当前麦位已加锁！");
        if (index == 0 && !manager) throw new Fail("F_NOT_POWER", "只有房主和管理员可上主持麦位");
    }

    private static void take(State s, State.Room r, int index, long uid) {
        r.seats[index] = uid;
        if (s.voice(r).queue.remove(uid)) queueChanged(s, r);
        seatsChanged(s, r);
    }

    /** The seat is given up (by its user, a manager, or on leaving the room). */
    static void leave(State s, State.Room r, int index) {
        s.voice(r).voiceClosed.remove(r.seats[index]);
        r.seats[index] = 0;
        seatsChanged(s, r);
    }

    private static JsonObject move(int index, long uid) {
        JsonObject o = new JsonObject();
        o.addProperty("index", index);
        o.addProperty("operatorUid", uid);
        return o;
    }

    private static void queueChanged(State s, State.Room r) {
        JsonObject o = new JsonObject();
        o.addProperty("count", s.voice(r).queue.size());
        s.relay.room(r.roomId, "ROOM_QUEUE_CHANGE", o);
    }

    /** The room's seats, told to all in it. */
    static void seatsChanged(State s, State.Room r) {
        JsonObject o = new JsonObject();
        o.add("seatList", seats(s, r));
        o.addProperty("showMikeCnt", s.voice(r).mikeCntSwitch ? 1 : 0);
        s.relay.room(r.roomId, "ROOM_MIC_LIST_CHANGE", o);
    }

    /** The seats as the app's VoiceLinkerItemBean reads them: who sits, locked (forbid), muted, voice closed, his gifts' worth. */
    static JsonArray seats(State s, State.Room r) {
        State.VoiceRoom v = s.voice(r);
        JsonArray list = new JsonArray();
        for (int i = 0; i < r.seats.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("index", i);
            o.addProperty("forbid", v.lockedSeats[i] ? 1 : 0);
            o.addProperty("mute", v.mutedSeats[i] ? 1 : 0);
            User seated = s.users.get(r.seats[i]);
            o.addProperty("close", seated != null && v.voiceClosed.contains(seated.uid) ? 1 : 0);
            if (seated != null) {
                JsonObject user = s.userBase(seated);
                user.addProperty("forbidden", v.shutUp.containsKey(seated.uid));
                user.addProperty("role", VoiceRoomRoutes.role(s, r, seated.uid));
                o.add("user", user);
                o.addProperty("value", v.seatValues.getOrDefault(seated.uid, 0L));
            }
            list.add(o);
        }
        return list;
    }
}
