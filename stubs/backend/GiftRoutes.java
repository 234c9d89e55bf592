// Stand-in for the app's backend (see Backend): the gift panel and gift sending. The panel lists
// the gift catalogue on one tab with the viewer's balance (Account.jewel is the coins he can
// spend); the bag is empty. A send takes the price times the count from the sender's coins, gives
// it to the receiver as diamonds and answers the gift as the room shows it (LiveGift), with the
// running count of its combo (loopId).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Backend.Fail;
import backend.State.User;

final class GiftRoutes {

    private GiftRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/gift/list/live/v2", c -> {
            User u = c.requireUser();
            JsonArray gifts = new JsonArray();
            for (State.Gift g : s.gifts) gifts.add(gift(g));
            JsonObject tab = new JsonObject();
            tab.addProperty("table", "礼物");
            tab.addProperty("type", 1);
            tab.add("giftInfo", gifts);
            JsonArray tabs = new JsonArray();
            tabs.add(tab);
            JsonObject o = new JsonObject();
            o.add("account", account(u));
            o.add("gift", tabs);
            o.addProperty("vip", 0);
            o.add("giftBannerInfoList", new JsonArray());
            return o;
        });
        b.route("/user/prop/listProp", c -> {
            User u = c.requireUser();
            JsonObject o = new JsonObject();
            o.add("list", new JsonArray());
            o.add("infos", new JsonArray());
            o.add("account", account(u));
            return o;
        });
        b.route("/gift/send", c -> {
            User u = c.requireUser();
            User target = s.users.get(c.lng("tid"));
            State.Gift gift = null;
            for (State.Gift g : s.gifts) if (g.gid == c.lng("gid")) gift = g;
            if (gift == null || target == null) {
                throw new Fail("F_NOT_EXIST", "礼物或用户不存在");
            }
            long count = Math.max(1, c.lng("giftCount"));
            long cost = gift.price * count;
            if (u.coin < cost) {
                throw new Fail("F_BALANCE", "余额不足");
            }
            u.coin -= cost;
            target.diamond += cost;
            long loopId = c.lng("loopId");
            long loopCount = s.giftLoops.merge(u.uid + ":" + loopId, count, Long::sum);
            JsonObject payload = gift(gift);
            payload.addProperty("count", count);
            payload.addProperty("loopId", loopId);
            payload.addProperty("loopCount", loopCount);
            payload.add("user", s.userBase(u));
            payload.add("recvUser", s.userBase(target));
            JsonObject o = new JsonObject();
            o.add("payload", payload);
            o.add("account", account(u));
            o.addProperty("loopId", loopId);
            o.addProperty("exp", cost);
            return o;
        });
    }

    private static JsonObject gift(State.Gift g) {
        JsonObject o = new JsonObject();
        o.addProperty("gid", g.gid);
        o.addProperty("name", g.name);
        o.addProperty("price", g.price);
        o.addProperty("iconUrl", "");
        return o;
    }

    private static JsonObject account(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("jewel", u.coin);
        o.addProperty("coin", u.coin);
        o.addProperty("score", u.diamond);
        return o;
    }
}
