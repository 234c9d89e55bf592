// Stand-in for the app's backend (see Backend): the paths of a user's homepage. A visit by another
// user is recorded; the gift wall is the gift catalogue with what the user received of each; medals
// and intimacy relations are none, as nothing here hands them out.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.User;

final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/user/visit/record", c -> {
            User viewer = c.requireUser();
            User target = target(s, c);
            if (target != viewer) {
                s.visitors.computeIfAbsent(target.uid, k -> new LinkedHashMap<>()).put(viewer.uid, System.currentTimeMillis());
            }
            return null;
        });
        b.route("/giftWall/list", c -> {
            c.requireUser();
            User target = target(s, c);
            Map<Long, Long> received = s.giftsReceived.getOrDefault(target.uid, Map.of());
            JsonArray list = new JsonArray();
            int lit = 0;
            for (State.Gift g : s.gifts) {
                long count = received.getOrDefault(g.gid, 0L);
                JsonObject o = new JsonObject();
                o.addProperty("giftName", g.name);
                o.addProperty("giftIcon", "");
                o.addProperty("expensePrice", g.price);
                o.addProperty("showTips", "收到1个即可点亮");
                o.addProperty("obtainNum", count);
                o.addProperty("lightUpStandard", 1);
                o.addProperty("lightUp", count > 0);
                if (count > 0) lit++;
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("infoList", list);
            o.addProperty("lightUpNum", lit);
            o.addProperty("rule", "收到礼物即可点亮礼物墙");
            return o;
        });
        b.route("/user/labelWall/light", c -> {
            c.requireUser();
            User target = target(s, c);
            JsonObject user = new JsonObject();
            user.addProperty("head", target.head);
            user.addProperty("headwearUrl", "");
            user.addProperty("name", target.name);
            JsonObject o = new JsonObject();
            o.add("labelList", new JsonArray());
            o.addProperty("labelNum", 0);
            o.add("user", user);
            return o;
        });
        b.route("/pr/levelRelation/list", c -> {
            c.requireUser();
            target(s, c);
            return new JsonArray();
        });
        b.route("/relation/levelRelation/list/all", c -> {
            c.requireUser();
            target(s, c);
            return new JsonArray();
        });
    }

    /** The user tid names (0: the signed-in user). */
    private static User target(State s, Call c) throws Fail {
        User u = c.lng("tid") == 0 ? c.user : s.users.get(c.lng("tid"));
        if (u == null) {
            throw new Fail("F_NOT_EXIST", "用户不存在");
        }
        return u;
    }
}
