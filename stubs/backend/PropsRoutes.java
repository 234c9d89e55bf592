// Stand-in for the app's backend (see Backend): a user's levels, the props he holds and wears (head
// wear, mounts, name cards, medals, platform props) and the close rank of who gave him gifts. The
// operator's catalogue of props is the fixed list below; what a user holds is in his State.Profile
// (nothing here sells them: the mall is a web page). Levels follow from the coins a user gave in
// gifts (wealth) and received (glamour).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend.Fail;
import backend.State.User;

final class PropsRoutes {

    /** Head wear: id, name, price. */
    static final Object[][] HEADWEARS = {{1L, "小恶魔", 100}, {2L, "天使光环", 300}, {3L, "王冠", 1000}};
    /** Mounts: scene code, name, price. */
    static final Object[][] CARS = {{11L, "跑车", 500}, {12L, "游艇", 2000}};
    /** Name cards: id, name. */
    static final Object[][] NAME_CARDS = {{21L, "星空名片"}, {22L, "樱花名片"}};
    /** Medals: labelBox id, name. */
    static final Object[][] MEDALS = {{31, "新人勋章"}, {32, "守护勋章"}, {33, "人气勋章"}};
    /** Platform props: id, name, PK bonus ratio, days it lasts. */
    static final Object[][] PROPS = {{41L, "PK加成卡", 0.1, 1}, {42L, "改名卡", 0.0, 0}};
    private static final int MEDALS_SHOWN = 3;
    private static final long DAY = 24 * 3600 * 1000L;

    private PropsRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/user/level/list", c -> {
            User u = c.requireUser();
            long rich = 0;
            for (Map<Long, Long> senders : s.giftSenders.values()) rich += senders.getOrDefault(u.uid, 0L);
            long glamour = 0;
            for (long coins : s.giftSenders.getOrDefault(u.uid, Map.of()).values()) glamour += coins;
            JsonObject o = new JsonObject();
            o.addProperty("richValue", rich);
            o.addProperty("needRichValue", need(rich));
            o.add("richLabel", label("财富Lv." + level(rich)));
            o.addProperty("richLevelImgUrl", "");
            o.addProperty("glamourValue", glamour);
            o.addProperty("needGlamourValue", need(glamour));
            o.add("glamourLabel", label("魅力Lv." + level(glamour)));
            o.addProperty("glamourLevelImgUrl", "");
            return o;
        });

        // ---- head wear: wear one (status 1) or take it off (0) ----
        b.route("/headwearRecord/getHeadWearResp", c -> {
            State.Profile p = s.profile(c.requireUser());
            JsonArray owned = new JsonArray();
            JsonArray others = new JsonArray();
            for (Object[] h : HEADWEARS) {
                long id = (Long) h[0];
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("headwearId", id);
                o.addProperty("wearName", (String) h[1]);
                o.addProperty("price", (Integer) h[2]);
                o.addProperty("url", image(s, "headwear", id));
                o.addProperty("linkUrl", "");
                o.addProperty("remark", "");
                o.addProperty("type", 1);
                o.addProperty("effective", 1);
                o.addProperty("expireTime", p.headwears.getOrDefault(id, 0L));
                o.addProperty("status", p.headwearWorn == id ? 1 : 0);
                (p.headwears.containsKey(id) ? owned : others).add(o);
            }
            JsonObject o = new JsonObject();
            o.add("obtainList", owned);
            o.add("unObtainList", others);
            return o;
        });
        b.route("/headwearRecord/update", c -> {
            State.Profile p = s.profile(c.requireUser());
            long id = c.lng("id");
            if (!p.headwears.containsKey(id)) throw new Fail("F_NOT_EXIST", "未拥有该头饰");
            if (c.num("status", 0) == 1) p.headwearWorn = id; else if (p.headwearWorn == id) p.headwearWorn = 0;
            JsonObject o = new JsonObject();
            o.addProperty("headwearUrl", p.headwearWorn == 0 ? "" : image(s, "headwear", p.headwearWorn));
            return o;
        });

        // ---- mounts ----
        b.route("/userCar/list", c -> {
            State.Profile p = s.profile(c.requireUser());
            JsonArray owned = new JsonArray();
            JsonArray others = new JsonArray();
            for (Object[] car : CARS) {
                long code = (Long) car[0];
                JsonObject o = new JsonObject();
                o.addProperty("sceneCode", code);
                o.addProperty("carName", (String) car[1]);
                o.addProperty("goldNum", (Integer) car[2]);
                o.addProperty("imgUrl", image(s, "car", code));
                o.addProperty("carAnimationType", "");
                o.addProperty("carAnimationUrl", "");
                o.addProperty("carType", 0);
                o.addProperty("effective", 1);
                o.addProperty("endTimes", p.cars.getOrDefault(code, 0L));
                o.addProperty("isWear", p.carWorn == code ? 1 : 0);
                o.addProperty("linkUrl", "");
                o.addProperty("remark", "");
                (p.cars.containsKey(code) ? owned : others).add(o);
            }
            JsonObject o = new JsonObject();
            o.add("userOwned", owned);
            o.add("userNotOwned", others);
            return o;
        });
        b.route("/userCar/update", c -> {
            State.Profile p = s.profile(c.requireUser());
            long code = c.lng("sceneCode");
            if (!p.cars.containsKey(code)) throw new Fail("F_NOT_EXIST", "未拥有该座驾");
            if (c.num("status", 0) == 1) p.carWorn = code; else if (p.carWorn == code) p.carWorn = 0;
            return null;
        });

        // ---- name cards: cardId 0 takes the worn one off ----
        b.route("/namecard/list", c -> {
            State.Profile p = s.profile(c.requireUser());
            JsonArray owned = new JsonArray();
            JsonArray others = new JsonArray();
            for (Object[] card : NAME_CARDS) {
                long id = (Long) card[0];
                JsonObject o = new JsonObject();
                o.addProperty("cardId", id);
                o.addProperty("cardName", (String) card[1]);
                o.addProperty("cardImgUrl", image(s, "namecard", id));
                o.addProperty("cardAnimationUrl", "");
                o.addProperty("using", p.nameCard == id);
                o.addProperty("expireTime", System.currentTimeMillis() + 30 * DAY);
                // Every user holds the name cards here: none are sold.
                owned.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("ownedNameCardList", owned);
            o.add("notOwnedNameCardList", others);
            return o;
        });
        b.route("/namecard/select", c -> {
            State.Profile p = s.profile(c.requireUser());
            long id = c.lng("cardId");
            if (id != 0 && name(NAME_CARDS, id) == null) throw new Fail("F_NOT_EXIST", "名片不存在");
            p.nameCard = id;
            return null;
        });

        // ---- medals: show up to three of those held ----
        b.route("/labelBox/list", c -> {
            State.Profile p = s.profile(c.requireUser());
            JsonArray all = new JsonArray();
            JsonArray owned = new JsonArray();
            for (Object[] m : MEDALS) {
                int id = (Integer) m[0];
                all.add(medal(s, p, id));
                if (p.medals.containsKey(id)) owned.add(medal(s, p, id));
            }
            JsonArray shown = new JsonArray();
            for (int id : p.medalsShown) shown.add(medal(s, p, id));
            JsonObject o = new JsonObject();
            o.add("dataList", all);
            o.add("ownedList", owned);
            o.add("selectList", shown);
            return o;
        });
        b.route("/labelBox/update", c -> {
            State.Profile p = s.profile(c.requireUser());
            List<Integer> ids = new ArrayList<>();
            JsonElement e = c.param.get("labelBoxIds");
            if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(id -> ids.add(id.getAsInt()));
            if (ids.size() > MEDALS_SHOWN) throw new Fail("F_ILLEGAL_PARAMS", "最多佩戴" + MEDALS_SHOWN + "个勋章");
            for (int id : ids) {
                if (!p.medals.containsKey(id)) throw new Fail("F_NOT_EXIST", "未获得该勋章");
            }
            p.medalsShown.clear();
            p.medalsShown.addAll(ids);
            return null;
        });

        // ---- platform props: using one spends it; a PK bonus card replaces the bonus in use ----
        b.route("/platform/prop/list", c -> {
            State.Profile p = s.profile(c.requireUser());
            JsonArray list = new JsonArray();
            for (Object[] prop : PROPS) {
                long id = (Long) prop[0];
                int count = p.props.getOrDefault(id, 0);
                if (count <= 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("propId", id);
                o.addProperty("propName", (String) prop[1]);
                o.addProperty("buffRatio", (Double) prop[2]);
                o.addProperty("day", (Integer) prop[3]);
                o.addProperty("propCount", count);
                o.addProperty("propIcon", image(s, "prop", id));
                o.addProperty("propDesc", (Double) prop[2] > 0 ? "PK时收礼积分加成" : "");
                o.addProperty("propType", (Double) prop[2] > 0 ? "PK_BUFF" : "NORMAL");
                list.add(o);
            }
            JsonObject buff = new JsonObject();
            boolean inUse = p.buffExpireTime > System.currentTimeMillis();
            buff.addProperty("buffRatio", inUse ? p.buffRatio : 0);
            buff.addProperty("expireTime", inUse ? p.buffExpireTime : 0);
            JsonObject o = new JsonObject();
            o.add("buffRatioInfo", buff);
            o.add("platformPropItemList", list);
            return o;
        });
        b.route("/platform/prop/use", c -> {
            State.Profile p = s.profile(c.requireUser());
            long id = c.lng("propId");
            int amount = Math.max(1, c.num("amount", 1));
            int count = p.props.getOrDefault(id, 0);
            if (count < amount) throw new Fail("F_NOT_ENOUGH", "道具数量不足");
            p.props.put(id, count - amount);
            for (Object[] prop : PROPS) {
                if ((Long) prop[0] == id && (Double) prop[2] > 0) {
                    p.buffRatio = (Double) prop[2];
                    p.buffExpireTime = System.currentTimeMillis() + (Integer) prop[3] * DAY;
                }
            }
            return null;
        });

        // ---- close rank: who gave tid the most in gifts ----
        b.route("/g/list/receive/rank/integral", c -> {
            User viewer = c.requireUser();
            User target = c.lng("tid") == 0 ? viewer : s.users.get(c.lng("tid"));
            if (target == null) throw new Fail("F_NOT_EXIST", "用户不存在");
            List<Map.Entry<Long, Long>> givers = new ArrayList<>(s.giftSenders.getOrDefault(target.uid, Map.of()).entrySet());
            givers.sort((a, b2) -> Long.compare(b2.getValue(), a.getValue()));
            int offset = Math.max(0, c.num("offset", 0));
            int limit = c.num("limit", 20);
            JsonArray list = new JsonArray();
            long total = 0;
            JsonObject self = null;
            int selfIndex = -1;
            for (int i = 0; i < givers.size(); i++) {
                Map.Entry<Long, Long> e = givers.get(i);
                total += e.getValue();
                User giver = s.users.get(e.getKey());
                JsonObject o = new JsonObject();
                o.add("user", s.userBase(giver));
                o.add("relation", s.relation(viewer, giver));
                o.addProperty("count", e.getValue());
                if (i >= offset && i < offset + limit) list.add(o);
                if (giver == viewer) {
                    self = o;
                    selfIndex = i + 1;
                }
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.add("self", self);
            o.addProperty("selfIndex", selfIndex);
            o.addProperty("count", total);
            return o;
        });
    }

    /** The medals a user shows, as his medal wall lists them. */
    static JsonArray medalWall(State s, User u) {
        State.Profile p = s.profile(u);
        JsonArray list = new JsonArray();
        for (int id : p.medalsShown) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name(MEDALS, id));
            o.addProperty("iconUrl", image(s, "medal", id));
            o.addProperty("medal", true);
            list.add(o);
        }
        return list;
    }

    /** The head wear a user wears, as his UserBase shows it ("" when none). */
    static String headwearUrl(State s, User u) {
        long worn = s.profile(u).headwearWorn;
        return worn == 0 ? "" : image(s, "headwear", worn);
    }

    private static JsonObject medal(State s, State.Profile p, int id) {
        JsonObject o = new JsonObject();
        o.addProperty("labelBoxId", id);
        o.addProperty("name", name(MEDALS, id));
        o.addProperty("iconUrl", image(s, "medal", id));
        o.addProperty("medal", true);
        o.addProperty("endTime", p.medals.getOrDefault(id, 0L));
        o.addProperty("width", 48);
        o.addProperty("height", 48);
        return o;
    }

    private static String name(Object[][] catalogue, long id) {
        for (Object[] item : catalogue) {
            if (((Number) item[0]).longValue() == id) return (String) item[1];
        }
        return null;
    }

    /** The picture of a prop among the stand-in's web pages. */
    private static String image(State s, String kind, long id) {
        return s.h5Base + "props/" + kind + "-" + id + ".png";
    }

    /** Levels: level n needs 100 * n * n coins. */
    private static int level(long value) {
        return (int) Math.sqrt(value / 100.0);
    }

    private static long need(long value) {
        long next = level(value) + 1;
        return 100 * next * next - value;
    }

    private static JsonObject label(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("iconUrl", "");
        return o;
    }
}
