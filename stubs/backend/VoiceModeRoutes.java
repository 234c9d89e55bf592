// Stand-in for the app's backend (see Backend): the paths of a voice room's play modes. The bomb
// game's record lists the room's throws from State, with the names of who threw and who was hit;
// a blind-date host's added time and a team fight's sides are kept per room, its start and end told to the room
// (ROOM_FIGHT_START, ROOM_FIGHT_END with each side's members and scores); a gift sent in the room during a fight
// counts for the side its receiver sits on, and the room is told the scores (ROOM_FIGHT_SCORE_CHANGE); the relax
// game's info is the game State holds for the room.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

final class VoiceModeRoutes {

    private VoiceModeRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/room/throw/bomb/record/list", c -> {
            long roomId = c.lng("unRoomId");
            JsonArray list = new JsonArray();
            for (State.BombThrow t : s.bombThrows) {
                if (t.roomId != roomId) continue;
                JsonObject o = new JsonObject();
                o.addProperty("propType", t.propType);
                o.addProperty("propName", t.propType == 2 ? "便便" : t.propType == 3 ? "鸡蛋" : "炸弹");
                o.addProperty("uuid", t.from);
                o.addProperty("userName", name(s, t.from));
                o.addProperty("targetUuid", t.to);
                o.addProperty("targetName", name(s, t.to));
                list.add(o);
            }
            JsonObject detail = new JsonObject();
            detail.add("data", list);
            return detail;
        });
        // The owner may set up a team fight while none runs in the room; starting one records its sides.
        b.route("/room/fight/prepare", c -> {
            State.Room r = owned(s, c);
            if (s.roomFights.containsKey(r.roomId)) throw new Backend.Fail("F_FAIL", "房间正在PK中");
            return true;
        });
        b.route("/room/fight/start", c -> {
            State.Room r = owned(s, c);
            if (s.roomFights.containsKey(r.roomId)) throw new Backend.Fail("F_FAIL", "房间正在PK中");
            State.RoomFight f = new State.RoomFight();
            for (JsonElement m : c.param.getAsJsonArray("redTeamMembers")) f.red.add(m.getAsJsonObject().get("memberUid").getAsLong());
            for (JsonElement m : c.param.getAsJsonArray("blueTeamMembers")) f.blue.add(m.getAsJsonObject().get("memberUid").getAsLong());
            f.minutes = c.lng("duration");
            s.roomFights.put(r.roomId, f);
            SCORES.put(f, new Score());
            JsonObject start = new JsonObject();
            start.addProperty("remainTime", f.minutes * 60);
            start.addProperty("tips", "红蓝对战开始");
            s.relay.room(r.roomId, "ROOM_FIGHT_START", start);
            return true;
        });
        b.route("/room/fight/stop", c -> {
            State.Room r = owned(s, c);
            State.RoomFight f = s.roomFights.remove(r.roomId);
            if (f == null) throw new Backend.Fail("F_FAIL", "房间没有进行中的PK");
            Score score = score(f);
            long red = score.total(f.red), blue = score.total(f.blue);
            JsonObject end = new JsonObject();
            end.add("redTeamFightMembers", members(s, f.red, score));
            end.add("blueTeamFightMembers", members(s, f.blue, score));
            end.addProperty("redTeamTotal", red);
            end.addProperty("blueTeamTotal", blue);
            end.addProperty("winTeam", red > blue ? "RED" : blue > red ? "BLUE" : "NONE");
            end.addProperty("mvpName", score.given.isEmpty() ? "" : name(s, top(score.given)));
            end.addProperty("popularName", score.received.isEmpty() ? "" : name(s, top(score.received)));
            end.addProperty("tips", "红蓝对战结束");
            s.relay.room(r.roomId, "ROOM_FIGHT_END", end);
            return true;
        });
        // Only the room's owner adds time to a blind-date step, and only by one of the offered lengths.
        b.route("/room/dating/addTime", c -> {
            State.Room r = owned(s, c);
            int minutes = c.num("addMinute", 0);
            if (!s.datingAddTimeMinutes.contains(minutes)) throw new Backend.Fail("F_PARAM", "加时时长不可用");
            s.datingAddedMinutes.merge(r.roomId, minutes, Integer::sum);
            return true;
        });
        // The game running in the voice room the viewer is in; the one who started it owns it.
        b.route("/relaxGame/gameInfo", c -> {
            State.User u = c.requireUser();
            long roomId = c.lng("unModuleId");
            State.RelaxGame g = s.relaxGames.get(roomId);
            if (g == null) throw new Backend.Fail("F_NOT_EXIST", "游戏已结束");
            JsonObject o = new JsonObject();
            o.addProperty("gameId", g.gameId);
            o.addProperty("gameUrl", g.gameUrl);
            o.addProperty("owner", g.starter == u.uid);
            o.addProperty("roomId", String.valueOf(roomId));
            return o;
        });
    }

    /** The room of the call's unRoomId, if the caller owns it. */
    private static State.Room owned(State s, Backend.Call c) throws Backend.Fail {
        State.User u = c.requireUser();
        long roomId = c.lng("unRoomId");
        for (State.Room r : s.rooms) {
            if (r.roomId == roomId && r.owner == u.uid) return r;
        }
        throw new Backend.Fail("F_PERMISSION", "只有房主可以操作");
    }

    /** A running fight's scores: what each member received, each giver gave, and when it started. */
    private static final class Score {
        final long started = System.currentTimeMillis();
        final Map<Long, Long> received = new HashMap<>();
        final Map<Long, Long> given = new HashMap<>();

        long total(java.util.List<Long> side) {
            long sum = 0;
            for (long uid : side) sum += received.getOrDefault(uid, 0L);
            return sum;
        }
    }

    private static final Map<State.RoomFight, Score> SCORES = Collections.synchronizedMap(new WeakHashMap<>());

    private static Score score(State.RoomFight f) {
        return SCORES.computeIfAbsent(f, k -> new Score());
    }

    /** A gift's worth sent in the room: while a fight runs, it counts for its receiver's side, and the room hears the scores. */
    static void gift(State s, State.Room r, long giver, long receiver, long worth) {
        State.RoomFight f = s.roomFights.get(r.roomId);
        if (f == null || !(f.red.contains(receiver) || f.blue.contains(receiver))) return;
        Score score = score(f);
        score.received.merge(receiver, worth, Long::sum);
        score.given.merge(giver, worth, Long::sum);
        JsonObject o = new JsonObject();
        o.addProperty("redTotalScore", score.total(f.red));
        o.addProperty("blueTotalScore", score.total(f.blue));
        o.add("popularUser", s.userBase(s.users.get(top(score.received))));
        o.add("mvpUser", s.userBase(s.users.get(top(score.given))));
        o.addProperty("remainTime", Math.max(0, f.minutes * 60 - (System.currentTimeMillis() - score.started) / 1000));
        o.addProperty("timestamp", System.currentTimeMillis());
        s.relay.room(r.roomId, "ROOM_FIGHT_SCORE_CHANGE", o);
    }

    private static long top(Map<Long, Long> scores) {
        return Collections.max(scores.entrySet(), Map.Entry.comparingByValue()).getKey();
    }

    /** A side's members as the fight's result lists them (RoomFightScore). */
    private static JsonArray members(State s, java.util.List<Long> uids, Score score) {
        JsonArray list = new JsonArray();
        for (long uid : uids) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("name", name(s, uid));
            o.addProperty("head", s.users.containsKey(uid) ? s.users.get(uid).head : "");
            o.addProperty("score", score.received.getOrDefault(uid, 0L));
            list.add(o);
        }
        return list;
    }

    private static String name(State s, long uid) {
        State.User u = s.users.get(uid);
        return u == null ? "" : u.name;
    }
}
