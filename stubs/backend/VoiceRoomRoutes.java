// Stand-in for the app's backend (see Backend): the voice room paths. Entering a room puts the user
// in its audience and answers the room (fullRoom) with its Agora channel token; the room's info, lock
// status, seats and share card come from the same in-memory room.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.User;

final class VoiceRoomRoutes {

    private VoiceRoomRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        // No room here has a password.
        b.route("/room/config/getLockStatus", c -> {
            room(s, c);
            return false;
        });
        b.route("/room/entry", c -> {
            User u = c.requireUser();
            State.Room r = room(s, c);
            if (r.audience.add(u.uid)) s.relay.room(r.roomId, "ROOM_ACTION", s.relay.action(u, "进入房间"));
            JsonObject o = new JsonObject();
            o.add("fullRoom", fullRoom(s, u, r));
            o.add("token", token(r, u));
            o.add("bannerList", new JsonArray());
            o.add("webViewBannerList", new JsonArray());
            return o;
        });
        b.route("/room/info", c -> {
            User u = c.requireUser();
            State.Room r = room(s, c);
            JsonObject o = new JsonObject();
            o.add("fullRoom", fullRoom(s, u, r));
            o.add("token", token(r, u));
            o.addProperty("knockApplyNum", 0);
            return o;
        });
        b.route("/room/getSeatUserInfo", c -> {
            State.Room r = room(s, c);
            JsonArray list = new JsonArray();
            for (int i = 0; i < r.seats.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("index", i);
                User seated = s.users.get(r.seats[i]);
                if (seated != null) o.add("user", s.userBase(seated));
                list.add(o);
            }
            return list;
        });
        b.route("/room/share/getShareInfo", c -> {
            State.Room r = room(s, c);
            JsonObject o = new JsonObject();
            o.addProperty("title", r.name);
            o.addProperty("img", r.coverUrl);
            o.addProperty("link", s.h5Base + "share/room.html?id=" + r.roomId);
            return o;
        });
        b.route("/room/dating/addTime/list", c -> s.datingAddTimeMinutes);
    }

    private static State.Room room(State s, Call c) throws Fail {
        long id = c.lng("unRoomId");
        for (State.Room r : s.rooms) {
            if (r.roomId == id) return r;
        }
        throw new Fail("F_NOT_EXIST", "房间不存在");
    }

    /** The room as one inside it sees it: the list view plus the viewer's role. */
    private static JsonObject fullRoom(State s, User viewer, State.Room r) {
        JsonObject o = s.room(viewer, r);
        o.addProperty("role", viewer.uid == r.owner ? "MASTER" : "AUDIENCE");
        // Rooms here are opened under the chat tag.
        JsonObject tag = new JsonObject();
        tag.addProperty("tagId", 1);
        tag.addProperty("name", "聊天");
        o.add("tag", tag);
        JsonObject game = new JsonObject();
        game.addProperty("inGame", s.relaxGames.containsKey(r.roomId));
        game.addProperty("otpPermission", viewer.uid == r.owner);
        o.add("relaxGameInfo", game);
        return o;
    }

    private static JsonObject token(State.Room r, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("appid", "imlive-voice");
        o.addProperty("channel", "room_" + r.roomId);
        o.addProperty("token", "room_" + r.roomId + ":" + u.uid);
        o.addProperty("username", String.valueOf(u.uid));
        return o;
    }
}
