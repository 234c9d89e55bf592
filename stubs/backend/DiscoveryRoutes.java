// Stand-in for the app's backend (see Backend): the discovery paths. Where each user's phone says he
// is; the people nearby (the home page's nearby list, filtered by sex, by recommendation or by
// distance) and the anchors live nearby (the live tab's nearby page), nearest first. The shares an
// anchor tells of (/pLive/shareLive). The mysterious-man privilege.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.User;

final class DiscoveryRoutes {

    private DiscoveryRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/user/set/location", c -> {
            s.positions.put(c.requireUser().uid, new double[]{c.param.get("latitude").getAsDouble(), c.param.get("longitude").getAsDouble()});
            return null;
        });
        b.route("/user/info/expand/list", c -> {
            // sexType 0 all, 1 men, 2 women; sortType 1 recommended (those in a live or room first), 2 nearest first.
            User viewer = c.requireUser();
            int sex = c.num("sexType", 0);
            List<User> found = new ArrayList<>();
            for (User u : s.users.values()) {
                if (u == viewer || viewer.blacks.contains(u.uid)) continue;
                if (sex == 0 || sex == sexOf(u)) found.add(u);
            }
            if (c.num("sortType", 1) == 2) {
                found.sort(Comparator.comparingDouble(u -> distance(s, viewer, u)));
            } else {
                found.sort((x, y) -> Boolean.compare(module(s, y) != null, module(s, x) != null));
            }
            JsonArray details = new JsonArray();
            for (User u : page(found, c)) details.add(details(s, viewer, u));
            JsonObject o = new JsonObject();
            o.add("details", details);
            return o;
        });
        b.route("/main/distance", c -> {
            // The running lives, nearest anchor first.
            User viewer = c.user;
            List<User> anchors = new ArrayList<>();
            for (State.Live l : s.lives) {
                User u = s.users.get(l.uid);
                if (u != null && u != viewer && (viewer == null || !viewer.blacks.contains(u.uid))) anchors.add(u);
            }
            anchors.sort(Comparator.comparingDouble(u -> distance(s, viewer, u)));
            JsonArray list = new JsonArray();
            for (User u : page(anchors, c)) list.add(s.anchor(viewer, u));
            return list;
        });
        // The anchor of a live or room tells that he shared it to another app (WeChat, QQ).
        b.route("/pLive/shareLive", c -> {
            s.liveShares.merge(c.requireUser().uid, 1, Integer::sum);
            return null;
        });
        mystery(b, s);
    }

    /**
     * The mysterious-man privilege: the levels each of its checks needs (added to the base route's empty
     * limit), a check that a holder passes and anyone else fails with what he
     * lacks, the holder's chosen sound, and the room's audience marking the users hidden by it.
     */
    private static void mystery(Backend b, State s) {
        Backend.Handler limit = b.handler("/mystery/permission/limit");
        b.route("/mystery/permission/limit", c -> {
            JsonObject o = (JsonObject) limit.handle(c);
            s.mysteryLimits.forEach(o::addProperty);
            return o;
        });
        b.route("/mystery/permission/check", c -> {
            // checkType 5: seeing a hidden user's details, allowed from roomStayVipLimit up.
            User u = c.requireUser();
            String level = s.mysteryLimits.getOrDefault(CHECKS.getOrDefault(c.num("checkType", 0), ""), "");
            if (level.isEmpty() || s.mysteryHolders.contains(u.uid)) return null;
            Fail fail = new Fail("F_PERMISSION", "");
            JsonObject info = new JsonObject();
            info.addProperty("vipUrl", "popolive://vip");
            info.addProperty("description", "开通" + level.toUpperCase() + "才能查看");
            info.addProperty("type", c.num("checkType", 0));
            fail.info = info;
            throw fail;
        });
        // The VIP page's switch (WebRoutes): a holder hides himself in rooms, or shows again.
        b.route("/mystery/switch", c -> {
            User u = c.requireUser();
            if (!s.mysteryHolders.contains(u.uid)) throw new Fail("F_PERMISSION", "开通会员才能使用神秘人");
            boolean on = c.bool("on");
            if (on) s.mysteryHidden.add(u.uid);
            else s.mysteryHidden.remove(u.uid);
            c.message = on ? "神秘人已开启" : "神秘人已关闭";
            return null;
        });
        b.route("/mystery/sound/get", c -> {
            User u = c.requireUser();
            JsonArray infos = new JsonArray();
            for (int i = 0; i < s.mysterySoundKeys.size(); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("soundId", i + 1);
                o.addProperty("soundKey", s.mysterySoundKeys.get(i));
                o.addProperty("soundName", s.mysterySoundKeys.get(i));
                o.addProperty("selected", s.mysterySounds.getOrDefault(u.uid, 0) == i + 1);
                infos.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("selectSoundId", s.mysterySounds.getOrDefault(u.uid, 0));
            o.add("soundInfos", infos);
            return o;
        });
        Backend.Handler audience = b.handler("/live/audiencesInfo");
        b.route("/live/audiencesInfo", c -> {
            JsonObject o = (JsonObject) audience.handle(c);
            for (String list : new String[]{"audienceList", "adminList", "vipList"}) {
                for (JsonElement e : o.getAsJsonArray(list)) {
                    JsonObject u = e.getAsJsonObject();
                    u.addProperty("isHideUser", s.mysteryHidden.contains(u.get("uid").getAsLong()));
                }
            }
            return o;
        });
    }

    /** Which of the privilege's limits each check type reads. */
    private static final Map<Integer, String> CHECKS = Map.of(5, "roomStayVipLimit");

    /** FriendListBean.Details: 1 a man, 2 a woman. */
    static int sexOf(User u) {
        return "female".equals(u.gender) ? 2 : 1;
    }

    /** A nearby user as the list shows him, with the live or room he is in, if any. */
    private static JsonObject details(State s, User viewer, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("name", u.name);
        o.addProperty("head", u.head);
        o.addProperty("sex", sexOf(u));
        o.addProperty("about", u.bio);
        if (u.birthday > 0) {
            Calendar born = Calendar.getInstance();
            born.setTimeInMillis(u.birthday);
            o.addProperty("age", Calendar.getInstance().get(Calendar.YEAR) - born.get(Calendar.YEAR));
        }
        JsonArray photos = new JsonArray();
        u.photos.forEach(photos::add);
        o.add("phoneList", photos);
        o.addProperty("voiceUrl", u.voiceUrl);
        o.addProperty("voiceDuration", u.voiceDuration);
        double d = distance(s, viewer, u);
        if (d < Double.MAX_VALUE) o.addProperty("positionInfo", String.format("%.1fkm", d));
        Object[] module = module(s, u);
        if (module != null) {
            o.addProperty("module", (String) module[0]);
            o.addProperty("unModuleId", (Long) module[1]);
        }
        return o;
    }

    /** The live ("LIVE", by its anchor) or voice room ("ROOM") the user holds, or null. */
    private static Object[] module(State s, User u) {
        if (s.liveOf(u.uid) != null) return new Object[]{"LIVE", u.uid};
        for (State.Room r : s.rooms) {
            if (r.owner == u.uid) return new Object[]{"ROOM", r.roomId};
        }
        return null;
    }

    /** Kilometres between the two users' last positions; the greatest value when one is not known. */
    static double distance(State s, User a, User b) {
        double[] p = a == null ? null : s.positions.get(a.uid);
        double[] q = s.positions.get(b.uid);
        if (p == null || q == null) return Double.MAX_VALUE;
        double lat1 = Math.toRadians(p[0]), lat2 = Math.toRadians(q[0]);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(q[1] - p[1]) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static List<User> page(List<User> list, Call c) {
        int offset = Math.max(0, c.num("offset", 0));
        int limit = c.num("limit", 20);
        return list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + limit));
    }
}
