// Stand-in for the app's backend (see Backend): the gift panel and gift sending. The panel lists
// the gift catalogue on one tab with the viewer's wallet (WalletRoutes.account: Account.jewel is the
// diamonds he can spend) and his bag. A send takes the price times the count from the sender's
// diamonds (WalletRoutes.spend; or the count from his bag), counts the worth as the receiver's charm
// (his income) and answers the gift as the room shows it (LiveGift), with the running count of its
// combo (loopId), and the address of its big animation (webpUrl, the type is the name's ending) in
// the file storage, for the gifts that have one. The rooms' sends (voice rooms, union lives) come here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.User;

final class GiftRoutes {

    /**
     * The animation files (in the media folder) of the gifts that play one: the rose a video (a placeholder file, as
     * no video encoder is at hand; the app's gift video view stands in and plays any file), the heart a WebP, the car
     * an SVGA.
     */
    private static final Map<Long, String> ANIMATIONS =
            Map.of(1L, "gift-rose.mp4", 2L, "gift-heart.webp", 3L, "gift-car.svga");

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
            o.add("account", WalletRoutes.account(s, u));
            o.add("gift", tabs);
            o.addProperty("vip", 0);
            o.add("giftBannerInfoList", new JsonArray());
            return o;
        });
        b.route("/user/prop/listProp", c -> {
            User u = c.requireUser();
            JsonArray bag = new JsonArray();
            for (Map.Entry<Long, Long> e : s.bags.getOrDefault(u.uid, Map.of()).entrySet()) {
                JsonObject g = gift(gift(s, e.getKey()));
                g.addProperty("bid", e.getKey());
                g.addProperty("count", e.getValue());
                bag.add(g);
            }
            JsonObject o = new JsonObject();
            o.add("list", bag);
            o.add("infos", new JsonArray());
            o.add("account", WalletRoutes.account(s, u));
            return o;
        });
        b.route("/gift/send", c -> {
            User u = c.requireUser();
            User target = target(s, c);
            State.Gift gift = gift(s, c.lng("gid"));
            long count = Math.max(1, c.lng("giftCount"));
            WalletRoutes.spend(s, u, gift.price * count);
            return send(s, c, u, target, gift, count);
        });
        // A gift from the bag (bid is the gift's id there) costs no diamonds.
        b.route("/gift/send/bag", c -> {
            User u = c.requireUser();
            User target = target(s, c);
            State.Gift gift = gift(s, c.lng("gid"));
            long count = Math.max(1, c.lng("giftCount"));
            Map<Long, Long> bag = s.bags.getOrDefault(u.uid, new HashMap<>());
            long left = bag.getOrDefault(c.lng("bid"), 0L) - count;
            if (c.lng("bid") != gift.gid || left < 0) {
                throw new Fail("F_NOT_EXIST", "背包礼物不足");
            }
            if (left == 0) bag.remove(gift.gid);
            else bag.put(gift.gid, left);
            return send(s, c, u, target, gift, count);
        });

        // ---- ranks, from the gifts sent so far: who received the most (charm), who gave the most
        // (wealth; to tid alone when it is named); no families or bag gifts are recorded ----
        b.route("/gift/list/receive/rank", c -> {
            Map<Long, Long> totals = new HashMap<>();
            s.giftSenders.forEach((receiver, givers) -> givers.values().forEach(v -> totals.merge(receiver, v, Long::sum)));
            return rank(s, c, totals);
        });
        b.route("/gift/list/send/rank", c -> {
            Map<Long, Long> totals = new HashMap<>();
            s.giftSenders.forEach((receiver, givers) -> {
                if (c.lng("tid") == 0 || c.lng("tid") == receiver) givers.forEach((giver, v) -> totals.merge(giver, v, Long::sum));
            });
            return rank(s, c, totals);
        });
        b.route("/gift/list/turnover/rank", c -> rank(s, c, Map.of()));
        b.route("/gift/list/bag/rank", c -> rank(s, c, Map.of()));
    }

    /** A rank list (GiftRankInfo): the users by their totals, most first, and the viewer's own place. */
    private static JsonObject rank(State s, Call c, Map<Long, Long> totals) {
        java.util.List<Map.Entry<Long, Long>> ranked = new java.util.ArrayList<>(totals.entrySet());
        ranked.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        int offset = Math.max(0, c.num("offset", 0));
        int limit = c.num("limit", 20);
        JsonArray list = new JsonArray();
        JsonObject o = new JsonObject();
        for (int i = 0; i < ranked.size(); i++) {
            User u = s.users.get(ranked.get(i).getKey());
            if (u == null) continue;
            JsonObject row = new JsonObject();
            row.add("user", s.userBase(u));
            row.add("relation", s.relation(c.user, u));
            row.addProperty("count", ranked.get(i).getValue());
            if (i >= offset && i < offset + limit) list.add(row);
            if (u == c.user) {
                o.add("self", row);
                o.addProperty("selfIndex", i + 1);
            }
        }
        o.add("list", list);
        o.addProperty("count", ranked.size());
        return o;
    }

    private static State.Gift gift(State s, long gid) throws Fail {
        for (State.Gift g : s.gifts) {
            if (g.gid == gid) return g;
        }
        throw new Fail("F_NOT_EXIST", "礼物不存在");
    }

    private static User target(State s, Call c) throws Fail {
        User target = s.users.get(c.lng("tid"));
        if (target == null) {
            throw new Fail("F_NOT_EXIST", "用户不存在");
        }
        return target;
    }

    /** The gift's worth is the receiver's charm (WalletRoutes.charm); the answer is the gift as the room shows it. */
    private static JsonObject send(State s, Call c, User u, User target, State.Gift gift, long count) {
        s.giftsReceived.computeIfAbsent(target.uid, k -> new HashMap<>()).merge(gift.gid, count, Long::sum);
        s.giftSenders.computeIfAbsent(target.uid, k -> new HashMap<>()).merge(u.uid, gift.price * count, Long::sum);
        long loopId = c.lng("loopId");
        long loopCount = s.giftLoops.merge(u.uid + ":" + loopId, count, Long::sum);
        JsonObject payload = gift(gift);
        payload.addProperty("count", count);
        payload.addProperty("loopId", loopId);
        payload.addProperty("loopCount", loopCount);
        payload.add("user", s.userBase(u));
        payload.add("recvUser", s.userBase(target));
        if (ANIMATIONS.containsKey(gift.gid)) payload.addProperty("webpUrl", animation(ANIMATIONS.get(gift.gid)));
        JsonObject o = new JsonObject();
        o.add("payload", payload);
        o.add("account", WalletRoutes.account(s, u));
        o.addProperty("loopId", loopId);
        o.addProperty("exp", gift.price * count);
        // The others in the live see it; the sender has it from this answer.
        for (State.Live l : s.lives) {
            if (l.lid == c.lng("lid")) s.relay.live(l.uid, "LIVE_GIFT", payload, u.uid);
        }
        return o;
    }

    /** The address of a media file, put in the file storage on first use. */
    private static String animation(String name) {
        String path = "/gift/" + name;
        if (FileStorage.get().file(path) == null) {
            try {
                FileStorage.get().put(path, Files.readAllBytes(Path.of("stubs/backend/media", name)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return FileStorage.get().url(path);
    }

    private static JsonObject gift(State.Gift g) {
        JsonObject o = new JsonObject();
        o.addProperty("gid", g.gid);
        o.addProperty("name", g.name);
        o.addProperty("price", g.price);
        o.addProperty("iconUrl", "");
        return o;
    }
}
