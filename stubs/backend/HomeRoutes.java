// Stand-in for the app's backend (see Backend): the paths of the home and live list pages that the
// other route files do not answer. Followed anchors pinned to the top of the follow page, the search
// for followed anchors to pin, friends to recommend (the red packets running in lives: LiveRoutes), the
// timed boosts of a user's mobile (none run here), and the search of users (those live now apart too) and
// rooms with the keywords searched most.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.User;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/main/misc/mobileControls", c -> new JsonObject());
        b.route("/mainFollow/list/top", c -> {
            User u = c.requireUser();
            JsonArray list = new JsonArray();
            for (long tid : s.followTops(u)) {
                User t = s.users.get(tid);
                if (t != null) list.add(followTop(s, u, t, true));
            }
            JsonObject o = new JsonObject();
            o.add("topList", list);
            o.addProperty("topNumLimit", s.followTopLimit);
            return o;
        });
        b.route("/mainFollow/top/add", c -> {
            User u = c.requireUser();
            long tid = c.lng("tid");
            List<Long> tops = s.followTops(u);
            if (!u.follows.contains(tid)) throw new Fail("F_PARAM", "请先关注");
            if (!tops.contains(tid)) {
                if (tops.size() >= s.followTopLimit) throw new Fail("F_LIMIT", "置顶数量已达上限");
                tops.add(tid);
            }
            return null;
        });
        b.route("/mainFollow/top/remove", c -> {
            s.followTops(c.requireUser()).remove(Long.valueOf(c.lng("tid")));
            return null;
        });
        b.route("/mainFollow/follow/filter", c -> {
            // Followed anchors whose name or short id holds the keyword.
            User u = c.requireUser();
            String keyword = c.str("keyword");
            List<User> found = new ArrayList<>();
            for (long id : u.follows) {
                User t = s.users.get(id);
                if (t != null && (t.name.contains(keyword) || String.valueOf(t.shortId).contains(keyword))) found.add(t);
            }
            JsonArray list = new JsonArray();
            for (User t : page(found, c)) list.add(followTop(s, u, t, s.followTops(u).contains(t.uid)));
            return list;
        });
        b.route("/main/search/user/v2", c -> {
            // Users whose name holds the keyword or whose short id is it, and rooms alike.
            String keyword = c.str("keyword").trim();
            JsonArray users = new JsonArray();
            JsonArray rooms = new JsonArray();
            JsonArray unionLives = new JsonArray();
            JsonArray living = new JsonArray();
            if (!keyword.isEmpty()) {
                s.searchCounts.merge(keyword, 1, Integer::sum);
                for (User u : s.users.values()) {
                    if (c.user != null && c.user.blacks.contains(u.uid)) continue;
                    if (!u.name.contains(keyword) && !String.valueOf(u.shortId).equals(keyword)) continue;
                    users.add(s.anchor(c.user, u));
                    // Those live now, in a live of their own or as an anchor of a union live (QueueMicRoom: user, live).
                    if (s.liveOf(u.uid) != null) living.add(s.anchor(c.user, u));
                    for (State.UnionLive l : s.unionLives) {
                        if (!l.anchors.contains(u.uid)) continue;
                        JsonObject o = s.unionAnchor(c.user, l);
                        o.add("user", s.userBase(u));
                        living.add(o);
                    }
                }
                rooms = roomsFound(s, c.user, keyword);
                for (State.UnionLive l : s.unionLives) {
                    if (l.title.contains(keyword) || String.valueOf(l.lid).equals(keyword)) unionLives.add(s.unionAnchor(c.user, l));
                }
            }
            JsonObject o = new JsonObject();
            o.add("userList", users);
            o.add("rooms", rooms);
            o.add("livingUsers", living);
            o.add("unionLives", unionLives);
            return o;
        });
        b.route("/pms/search/hot/search", c -> {
            // The ten keywords searched most.
            List<java.util.Map.Entry<String, Integer>> counts = new ArrayList<>(s.searchCounts.entrySet());
            counts.sort((x, y) -> Integer.compare(y.getValue(), x.getValue()));
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<String, Integer> e : counts.subList(0, Math.min(10, counts.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("searchKey", e.getKey());
                list.add(o);
            }
            return list;
        });
        b.route("/relation/friend/recommend", c -> {
            // Users the viewer neither follows nor blocks, those who are live first.
            User viewer = c.requireUser();
            List<User> others = new ArrayList<>();
            for (User u : s.users.values()) {
                if (u != viewer && !viewer.follows.contains(u.uid) && !viewer.blacks.contains(u.uid)) others.add(u);
            }
            others.sort((a, b2) -> Boolean.compare(s.liveOf(b2.uid) != null, s.liveOf(a.uid) != null));
            JsonArray list = new JsonArray();
            for (User u : page(others, c)) {
                JsonObject o = s.userBase(u);
                State.Live l = s.liveOf(u.uid);
                if (l != null) o.add("subScribeLiveInfo", s.live(l));
                list.add(o);
            }
            return list;
        });
    }

    /** Rooms whose name holds the keyword or whose id is it. */
    private static JsonArray roomsFound(State s, User viewer, String keyword) {
        JsonArray list = new JsonArray();
        for (State.Room r : s.rooms) {
            if (r.name.contains(keyword) || String.valueOf(r.roomId).equals(keyword)) list.add(s.room(viewer, r));
        }
        return list;
    }

    /** A FollowTopBean of type 1: a followed user, live or not. */
    private static JsonObject followTop(State s, User viewer, User t, boolean top) {
        JsonObject o = new JsonObject();
        o.addProperty("online", s.liveOf(t.uid) != null);
        o.add("targetInfo", s.anchor(viewer, t));
        o.addProperty("top", top);
        o.addProperty("type", 1);
        return o;
    }

    private static List<User> page(List<User> list, Call c) {
        int offset = Math.max(0, c.num("offset", 0));
        int limit = c.num("limit", 20);
        return list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + limit));
    }
}
