// Stand-in for the app's backend (see Backend): the relax-game paths of a voice room's game. It gives the app the
// platform's app id at the game server with a one-time code for the signed-in user, lists the games it offers for
// preloading, and closes the game running in a room for the one who started it or the room's owner.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

final class GameRoutes {

    private GameRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/relaxGame/initInfo", c -> {
            State.User u = c.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("appId", s.gameAppId);
            o.addProperty("code", UUID.randomUUID().toString());
            o.addProperty("uid", String.valueOf(u.uid));
            return o;
        });
        b.route("/relaxGame/listGame/preload", c -> {
            c.requireUser();
            JsonArray list = new JsonArray();
            for (State.GameEntry g : s.gameEntries) {
                JsonObject o = new JsonObject();
                o.addProperty("gameId", g.gameId);
                o.addProperty("name", g.name);
                o.addProperty("url", g.url);
                o.addProperty("icon", "");
                list.add(o);
            }
            return list;
        });
        b.route("/relaxGame/closeGame", c -> {
            State.User u = c.requireUser();
            long roomId = c.lng("unModuleId");
            State.RelaxGame g = s.relaxGames.get(roomId);
            if (g == null) throw new Backend.Fail("F_NOT_EXIST", "游戏已结束");
            boolean roomOwner = s.rooms.stream().anyMatch(r -> r.roomId == roomId && r.owner == u.uid);
            if (g.starter != u.uid && !roomOwner) throw new Backend.Fail("F_PERMISSION", "只有房主可以关闭游戏");
            s.relaxGames.remove(roomId);
            return true;
        });
    }
}
