// Stand-in for the app's backend (see Backend): the paths the screens call on opening that no other
// route file answers. Each answer is what State holds for the user: the anchors' voice cards on the
// 1v1 page and in chat, a chat partner's card (his profile and latest moment) and whether he is
// online or live. What nothing here hands out (animation resources) answers as empty.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import backend.Backend.Fail;
import backend.State.User;

final class ScreenRoutes {

    private ScreenRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        // ---- 1v1 voice (heartbeat line) ----
        b.route("/heartbeat/line/index", c -> {
            // The voice cards of the anchors of the gender the matching shows by default, paged.
            User u = c.requireUser();
            int gender = 2;
            JsonArray cards = new JsonArray();
            int offset = c.num("offset", 0);
            int limit = c.num("limit", 20);
            int index = 0;
            for (State.ToneCard card : s.toneCards) {
                User anchor = s.users.get(card.anchor);
                if (anchor == null || anchor == u || BelovedRoutes.genderOf(anchor) != gender) continue;
                if (index++ >= offset && cards.size() < limit) cards.add(BelovedRoutes.card(card));
            }
            JsonObject o = new JsonObject();
            o.add("heartbeatIndexAnchorInfos", new JsonArray());
            o.add("heartbeatMatchCardInfos", cards);
            o.addProperty("selectGender", gender);
            o.addProperty("showModuleSwitch", true);
            return o;
        });
        // The chat's 1v1 entry shows for a partner who offers a voice card.
        b.route("/heartbeat/line/chat/entry", c -> {
            User u = c.requireUser();
            long tid = c.lng("tid");
            return tid != u.uid && s.toneCards.stream().anyMatch(t -> t.anchor == tid);
        });

        b.route("/res/webp", c -> new JsonArray());

        b.route("/relation/get/user/onlineInfo", c -> {
            // Online: signed in with a session; subscribe: running a live.
            JsonObject o = new JsonObject();
            o.addProperty("online", s.sessions.containsValue(c.lng("tid")));
            o.addProperty("subscribe", s.liveOf(c.lng("tid")) != null);
            return o;
        });
        b.route("/relation/get/user/cardInfo", c -> {
            // The partner as the viewer sees him, with his latest moment.
            User viewer = c.requireUser();
            User target = s.users.get(c.lng("tid"));
            if (target == null) throw new Fail("F_NOT_EXIST", "用户不存在");
            State.Moment latest = null;
            for (State.Moment m : s.moments) {
                if (m.uid == target.uid && (latest == null || m.createTime >= latest.createTime)) latest = m;
            }
            JsonObject card = new JsonObject();
            card.add("commonLabels", new JsonArray());
            card.add("fullUser", s.userInfo(viewer, target));
            if (latest != null) card.add("moment", s.moment(viewer, latest));
            card.add("myself", s.userBase(viewer));
            card.add("relations", new JsonArray());
            JsonObject o = new JsonObject();
            o.add("cardInfo", card);
            return o;
        });
    }
}
