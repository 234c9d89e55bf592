// Stand-in for the app's backend (see Backend): the paths it answers. The start chain's
// configuration, the main screen's tabs (hot, category and followed lives, anchors to follow, voice
// rooms, banners, live categories, chat contacts, the user's own page), sign-in (SMS code, one-click
// token, WeChat or QQ code) and sessions, user profiles, follows, moments with comments and notices,
// and a video live's anchor (the room: LiveRoutes; chat: ChatRoutes; the wallet: WalletRoutes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.User;

final class Routes {

    private Routes() {
    }

    static void register(Backend b) {
        State s = b.state;

        // ---- start chain ----
        b.route("/misc/switch/config", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("annualSkinShow", 0);
            o.addProperty("dynamicLikeHide", 0);
            o.addProperty("indexGray", 0);
            o.addProperty("iosStyleOpen", 1);
            o.addProperty("specialSkinShow", 0);
            o.addProperty("yearSkinShow", 0);
            o.addProperty("weakNetCue", 0);
            return o;
        });
        b.route("/main/getAppSkin/v2", c -> new JsonObject());
        b.route("/main/misc/defaultTab", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("tabId", "1-1");
            return o;
        });
        b.route("/misc/init/config", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("liveModuleRankUrl", s.h5Base + "rank/live.html");
            o.addProperty("roomModuleRankUrl", s.h5Base + "rank/room.html");
            o.addProperty("officialWebsite", s.h5Base);
            o.add("h5CallbackPaths", new JsonArray());
            return o;
        });
        b.route("/main/getLaunchPage", c -> new JsonArray());
        b.route("/misc/customer", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("email", s.customerEmail);
            o.addProperty("wechat", s.customerWechat);
            return o;
        });
        b.route("/main/configURL", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("vip", s.h5Base + "vip/index.html");
            return o;
        });
        b.route("/a/get/authentication/config", c -> {
            JsonArray list = new JsonArray();
            s.authScenes.forEach((scene, count) -> {
                JsonObject o = new JsonObject();
                o.addProperty("scene", scene);
                o.addProperty("count", count);
                list.add(o);
            });
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        b.route("/g/hide/config/get", c -> {
            // HideConfigInfo: each feature the operator hides is true.
            JsonObject o = new JsonObject();
            for (String f : new String[] {"intimateListVal", "intimateListEntrance", "intimateListRules",
                    "liveContributeVal", "liveContributeEntrance", "liveGuardEntrance", "liveGuardRules",
                    "roomPopListEntrance", "roomContributeVal", "unionContributeInfoVal", "livePkSeats",
                    "roomMikeCount", "liveGuardVal"}) {
                o.addProperty(f, s.hiddenFeatures.contains(f));
            }
            return o;
        });
        b.route("/tour/check", c -> {
            c.requireUser();
            return null;
        });

        b.route("/pm/getBottomIcon", c -> new JsonObject());
        b.route("/l/pre/load/live/resource", c -> {
            JsonObject o = new JsonObject();
            o.add("liveBackgroundResourceList", new JsonArray());
            return o;
        });
        b.route("/misc/actRank/noticeUrl", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", "");
            return o;
        });
        b.route("/main/event/trigger", c -> new JsonObject());
        b.route("/recall/recallEventCollect", c -> null);
        b.route("/m/banner/list", c -> s.banners());
        b.route("/live/category/list", c -> {
            JsonArray list = new JsonArray();
            s.categories.forEach((id, name) -> {
                JsonObject o = new JsonObject();
                o.addProperty("categoryId", id);
                o.addProperty("categoryName", name);
                o.addProperty("categoryIcon", "");
                list.add(o);
            });
            return list;
        });
        b.route("/main/list/hot/v3", c -> {
            // The running lives, then the union lives under their hosts.
            List<JsonObject> live = new ArrayList<>();
            for (State.Live l : s.lives) {
                User u = s.users.get(l.uid);
                if (u != null && (c.user == null || !c.user.blacks.contains(u.uid))) live.add(s.anchor(c.user, u));
            }
            for (State.UnionLive l : s.unionLives) live.add(s.unionAnchor(c.user, l));
            JsonArray anchors = new JsonArray();
            page(live, c).forEach(anchors::add);
            JsonObject o = new JsonObject();
            o.add("liveList", anchors);
            o.add("bannerList", c.num("offset", 0) == 0 ? s.banners() : new JsonArray());
            return o;
        });
        // A room's recommendations of lives to go on to: the running lives of other anchors, and those of the
        // guild's anchors; the state says which the room's entry offers (guildState: its anchor is a guild's).
        b.route("/main/recommend/living/anchors", c -> recommended(s, c, false));
        b.route("/main/recommend/living/guildAnchors", c -> recommended(s, c, true));
        b.route("/main/recommend/living/anchors/state", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("recommendState", recommended(s, c, false).getAsJsonArray("liveList").size() > 0 ? 1 : 0);
            o.addProperty("guildState", s.guildUsers.contains(c.lng("anchorId")) ? 1 : 0);
            return o;
        });
        b.route("/mainFollow/list", c -> {
            User u = c.requireUser();
            List<User> followed = new ArrayList<>();
            u.follows.forEach(id -> followed.add(s.users.get(id)));
            // Anchors who are live come first.
            followed.sort((a, b2) -> Boolean.compare(s.liveOf(b2.uid) != null, s.liveOf(a.uid) != null));
            JsonArray list = new JsonArray();
            for (User f : page(followed, c)) {
                JsonObject o = new JsonObject();
                o.addProperty("online", s.liveOf(f.uid) != null);
                o.add("targetInfo", s.anchor(u, f));
                o.addProperty("top", false);
                o.addProperty("type", 0);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.add("topList", new JsonArray());
            return o;
        });
        b.route("/room/main/config/v2", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("roomRankUrl", s.h5Base + "rank/room.html");
            o.addProperty("roomRankFlag", false);
            o.add("bannerList", s.banners());
            o.add("catList", new JsonArray());
            return o;
        });
        b.route("/room/main/listHotRecommend", c -> {
            List<State.Room> rooms = new ArrayList<>(s.rooms);
            rooms.sort((a, b2) -> Integer.compare(b2.audience.size(), a.audience.size()));
            int offset = Math.max(0, c.num("offset", 0));
            int limit = c.num("limit", 20);
            JsonArray list = new JsonArray();
            for (State.Room r : rooms.subList(Math.min(offset, rooms.size()), Math.min(rooms.size(), offset + limit))) {
                list.add(s.room(c.user, r));
            }
            return list;
        });
        b.route("/pm/indexAdvertisement", c -> new JsonArray());
        b.route("/redpack/isReceive", c -> {
            // No red packets are handed out here: status 0 for the user asked about.
            User u = s.users.get(c.lng("tid"));
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.addProperty("name", u == null ? "" : u.name);
            o.addProperty("head", u == null ? "" : u.head);
            return o;
        });
        b.route("/live/agora/token", c -> "");
        b.route("/mystery/permission/limit", c -> new JsonObject());
        b.route("/room/main/listQuickEntranceLabel", c -> new JsonArray());
        b.route("/room/main/listRookieRecommend", c -> {
            // Rooms newest opened first.
            List<State.Room> rooms = new ArrayList<>(s.rooms);
            java.util.Collections.reverse(rooms);
            int offset = Math.max(0, c.num("offset", 0));
            int limit = c.num("limit", 20);
            JsonArray list = new JsonArray();
            for (State.Room r : rooms.subList(Math.min(offset, rooms.size()), Math.min(rooms.size(), offset + limit))) {
                list.add(s.room(c.user, r));
            }
            return list;
        });
        b.route("/live/category/live", c -> {
            int categoryId = c.num("categoryId", 0);
            List<User> live = new ArrayList<>();
            for (State.Live l : s.lives) {
                User u = s.users.get(l.uid);
                if (l.categoryId == categoryId && u != null && (c.user == null || !c.user.blacks.contains(u.uid))) live.add(u);
            }
            JsonArray anchors = new JsonArray();
            for (User u : page(live, c)) anchors.add(s.anchor(c.user, u));
            return anchors;
        });
        b.route("/main/recommend/user/attention", c -> {
            // Users the viewer does not follow yet, those who are live first.
            User viewer = c.requireUser();
            List<User> others = new ArrayList<>();
            for (User u : s.users.values()) {
                if (u != viewer && !viewer.follows.contains(u.uid) && !viewer.blacks.contains(u.uid)) others.add(u);
            }
            others.sort((a, b2) -> Boolean.compare(s.liveOf(b2.uid) != null, s.liveOf(a.uid) != null));
            JsonArray anchors = new JsonArray();
            for (User u : page(others, c)) anchors.add(s.anchor(viewer, u));
            return anchors;
        });
        b.route("/relation/verify/online", c -> {
            // Online: signed in with a session.
            JsonArray list = new JsonArray();
            JsonElement tids = c.param.get("tids");
            if (tids != null && tids.isJsonArray()) {
                tids.getAsJsonArray().forEach(t -> list.add(s.sessions.containsValue(t.getAsLong())));
            }
            return list;
        });
        b.route("/chat/contacts/remove", c -> {
            // Hides the contact (tid 0: every contact) until a newer message comes.
            c.requireUser().contactsRemovedAt.put(c.lng("tid"), s.nextId());
            return true;
        });
        b.route("/chat/contacts/list", c -> {
            User u = c.requireUser();
            // The latest message with each contact, newest first; lastId pages by message id.
            java.util.Map<Long, State.Message> last = new java.util.LinkedHashMap<>();
            for (int i = s.messages.size() - 1; i >= 0; i--) {
                State.Message m = s.messages.get(i);
                if (m.from != u.uid && m.to != u.uid) continue;
                last.putIfAbsent(m.from == u.uid ? m.to : m.from, m);
            }
            long lastId = c.lng("lastId");
            int fetchNum = c.num("fetchNum", 20);
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<Long, State.Message> e : last.entrySet()) {
                State.Message m = e.getValue();
                if (list.size() >= fetchNum) break;
                if (lastId != 0 && m.msgId >= lastId) continue;
                User other = s.users.get(e.getKey());
                if (other == null || u.blacks.contains(other.uid)) continue;
                long removed = Math.max(u.contactsRemovedAt.getOrDefault(0L, 0L), u.contactsRemovedAt.getOrDefault(other.uid, 0L));
                if (m.msgId <= removed) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", other.uid);
                o.addProperty("lastMsgId", m.msgId);
                o.addProperty("lastMsgContent", m.body);
                o.addProperty("lastMsgTime", m.time);
                o.addProperty("follow", u.follows.contains(other.uid));
                o.addProperty("friend", u.follows.contains(other.uid) && other.follows.contains(u.uid));
                o.addProperty("levelRelation", false);
                o.addProperty("levelRelationTag", "");
                o.add("userInfo", s.userBase(other));
                list.add(o);
            }
            return list;
        });

        // ---- sign-in: an account list per identity, then the login of one account ----
        b.route("/tour/sms", c -> {
            String code = s.smsCode();
            s.smsCodes.put(phoneKey(c), code);
            System.out.println("[backend] SMS code for " + phoneKey(c) + ": " + code);
            JsonObject o = new JsonObject();
            o.addProperty("smsCode", code);
            return o;
        });
        b.route("/ptl/relation/account/list", c -> accounts(s, checkSms(s, c, false)));
        b.route("/ptl/login/relation/account", c -> login(s, checkSms(s, c, true), c));
        b.route("/ptl/click/relation/account/list", c -> accounts(s, AccountRoutes.clickIdentity(c)));
        b.route("/ptl/login/click/relation/account", c -> login(s, AccountRoutes.clickIdentity(c), c));
        b.route("/ptl/wx/relation/account/list", c -> accounts(s, identity("wx:", c.str("code"))));
        b.route("/ptl/login/wx/relation/account", c -> login(s, identity("wx:", c.str("code")), c));
        b.route("/ptl/qq/relation/account/list", c -> accounts(s, identity("qq:", c.str("access_token"))));
        b.route("/ptl/login/qq/relation/account", c -> login(s, identity("qq:", c.str("access_token")), c));

        // ---- users ----
        b.route("/user/get", c -> {
            long tid = c.lng("tid");
            User viewer = c.requireUser();
            User target = tid == 0 ? viewer : s.users.get(tid);
            if (target == null) {
                throw new Fail("F_NOT_EXIST", "用户不存在");
            }
            return s.userInfo(viewer, target);
        });
        b.route("/user/set", c -> {
            User u = c.requireUser();
            if (!c.str("name").isEmpty()) u.name = c.str("name");
            if (!c.str("head").isEmpty()) u.head = c.str("head");
            if (!c.str("bio").isEmpty()) u.bio = c.str("bio");
            if (!c.str("gender").isEmpty()) u.gender = c.str("gender");
            if (!c.str("country").isEmpty()) u.country = c.str("country");
            if (c.lng("birthday") != 0) u.birthday = c.lng("birthday");
            JsonElement photos = c.param.get("photoList");
            if (photos != null && photos.isJsonArray()) {
                u.photos.clear();
                photos.getAsJsonArray().forEach(p -> u.photos.add(p.getAsString()));
            }
            return s.userInfo(u, u);
        });

        // ---- relations ----
        b.route("/relation/follow", c -> {
            User u = c.requireUser();
            User target = s.users.get(c.lng("tid"));
            if (target == null || target == u) {
                throw new Fail("F_ILLEGAL_PARAMS", "不能关注该用户");
            }
            if (c.bool("onoff")) u.follows.add(target.uid); else u.follows.remove(target.uid);
            c.message = c.bool("onoff") ? "关注成功" : "已取消关注";
            return null;
        });
        b.route("/relation/black", c -> {
            User u = c.requireUser();
            // A block also ends the follow.
            if (c.bool("onoff")) u.blacks.add(c.lng("tid")); else u.blacks.remove(c.lng("tid"));
            if (c.bool("onoff")) u.follows.remove(c.lng("tid"));
            c.message = c.bool("onoff") ? "拉黑成功" : "已取消拉黑";
            return null;
        });
        b.route("/relation/count", c -> {
            User u = c.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("followCount", u.follows.size());
            o.addProperty("fansCount", s.fansCount(u));
            return o;
        });
        // The follows and fans of tid (0: of the signed-in user), with how the viewer stands to each.
        b.route("/relation/list/follow", c -> {
            User u = listed(s, c);
            List<User> list = new ArrayList<>();
            u.follows.forEach(id -> list.add(s.users.get(id)));
            return liveUsers(s, c.user, page(list, c));
        });
        b.route("/relation/list/fans", c -> {
            User u = listed(s, c);
            List<User> list = new ArrayList<>();
            s.users.values().forEach(o -> { if (o.follows.contains(u.uid)) list.add(o); });
            return liveUsers(s, c.user, page(list, c));
        });


        // ---- moments ----
        b.route("/square/moment/publishMoment", c -> {
            User u = c.requireUser();
            State.Moment m = new State.Moment();
            m.momentId = s.nextId();
            m.uid = u.uid;
            m.content = c.str("content");
            JsonElement pics = c.param.get("picUrls");
            if (pics != null && pics.isJsonArray()) {
                pics.getAsJsonArray().forEach(p -> m.picUrls.add(p.getAsString()));
            }
            m.videoUrl = c.str("videoUrl");
            m.videoWidth = c.num("videoWidth", 0);
            m.videoHeight = c.num("videoHeight", 0);
            m.videoSeconds = c.num("videoSeconds", 0);
            m.createTime = System.currentTimeMillis();
            s.moments.add(0, m);
            return true;
        });
        b.route("/square/moment/listMoment", c -> {
            User viewer = c.user;
            long lastId = c.lng("lastId");
            int pageSize = c.num("pageSize", 20);
            long target = c.lng("targetUuid");
            boolean follow = c.bool("follow");
            JsonArray list = new JsonArray();
            long last = 0;
            for (State.Moment m : s.moments) {
                if (list.size() >= pageSize) break;
                if (lastId != 0 && m.momentId >= lastId) continue;
                if (target != 0 && m.uid != target) continue;
                if (follow && (viewer == null || !viewer.follows.contains(m.uid))) continue;
                list.add(s.moment(viewer, m));
                last = m.momentId;
            }
            JsonObject o = new JsonObject();
            o.addProperty("lastId", last);
            o.add("moments", list);
            o.addProperty("pageSize", pageSize);
            return o;
        });
        b.route("/square/moment/likeMoment", c -> {
            // like true likes the moment (a notice to its author the first time), false unlikes it.
            User u = c.requireUser();
            State.Moment m = moment(s, c);
            if (!c.bool("like")) {
                m.likes.remove(u.uid);
            } else if (m.likes.add(u.uid)) {
                s.notice(m.uid, u.uid, 2, m.momentId, 0, "");
            }
            return m.likes.contains(u.uid);
        });

        b.route("/square/moment/getMomentDetail", c -> s.moment(c.user, moment(s, c)));
        b.route("/square/moment/delMoment", c -> {
            User u = c.requireUser();
            State.Moment m = moment(s, c);
            if (m.uid != u.uid) {
                throw new Fail("F_PERMISSION", "只能删除自己的动态");
            }
            s.moments.remove(m);
            s.comments.removeIf(x -> x.momentId == m.momentId);
            s.notices.removeIf(x -> x.momentId == m.momentId);
            return true;
        });
        b.route("/square/comment/replayComment", c -> {
            // A comment on the moment, or with commentId a reply filed under that comment's first floor.
            User u = c.requireUser();
            State.Moment m = moment(s, c);
            State.Comment comment = new State.Comment();
            comment.commentId = s.nextId();
            comment.momentId = m.momentId;
            comment.uid = u.uid;
            comment.content = c.str("content");
            comment.createTime = System.currentTimeMillis();
            State.Comment target = c.lng("commentId") == 0 ? null : comment(s, c);
            if (target != null) {
                if (target.momentId != m.momentId) {
                    throw new Fail("F_ILLEGAL_PARAMS", "评论不属于该动态");
                }
                comment.parentId = target.parentId == 0 ? target.commentId : target.parentId;
                comment.targetCommentId = target.commentId;
                comment.replyUid = target.uid;
            }
            s.comments.add(comment);
            if (target != null) {
                s.notice(target.uid, u.uid, 3, m.momentId, comment.commentId, comment.content);
            } else {
                s.notice(m.uid, u.uid, 4, m.momentId, comment.commentId, comment.content);
            }
            return true;
        });
        b.route("/square/comment/likeComment", c -> {
            User u = c.requireUser();
            State.Comment x = comment(s, c);
            if (!c.bool("like")) {
                x.likes.remove(u.uid);
            } else if (x.likes.add(u.uid)) {
                s.notice(x.uid, u.uid, 1, x.momentId, x.commentId, x.content);
            }
            return x.likes.contains(u.uid);
        });
        b.route("/square/comment/delComment", c -> {
            // By its author or the moment's; a first-floor comment goes with its replies.
            User u = c.requireUser();
            State.Comment x = comment(s, c);
            State.Moment m = s.momentOf(x.momentId);
            if (x.uid != u.uid && (m == null || m.uid != u.uid)) {
                throw new Fail("F_PERMISSION", "不能删除该评论");
            }
            java.util.Set<Long> gone = new java.util.HashSet<>();
            for (State.Comment y : s.comments) {
                if (y == x || y.parentId == x.commentId) gone.add(y.commentId);
            }
            s.comments.removeIf(y -> gone.contains(y.commentId));
            s.notices.removeIf(n -> gone.contains(n.commentId));
            return true;
        });
        b.route("/square/comment/pageFirstFloorComment", c -> comments(s, c, 0));
        b.route("/square/comment/pageSubFloorComment", c -> comments(s, c, c.lng("commentId")));
        b.route("/square/notice/pageNotice", c -> {
            // The user's notices, newest first, before lastId; those listed are read.
            User u = c.requireUser();
            long lastId = c.lng("lastId");
            int pageSize = c.num("pageSize", 20);
            JsonArray list = new JsonArray();
            long last = lastId;
            for (State.Notice n : s.notices) {
                if (list.size() >= pageSize) break;
                if (n.to != u.uid || (lastId != 0 && n.noticeId >= lastId)) continue;
                n.read = true;
                list.add(s.notice(n));
                last = n.noticeId;
            }
            JsonObject o = new JsonObject();
            o.addProperty("lastId", last);
            o.add("notices", list);
            o.addProperty("pageSize", pageSize);
            return o;
        });
        b.route("/square/notice/unreadMessages", c -> c.user != null
                && s.notices.stream().anyMatch(n -> n.to == c.user.uid && !n.read));


        // ---- a video live room ----
        b.route("/main/get", c -> {
            User u = s.users.get(c.lng("tid"));
            if (u == null) {
                throw new Fail("F_NOT_EXIST", "用户不存在");
            }
            return s.anchor(c.user, u);
        });
    }

    private static User listed(State s, Call c) throws Fail {
        User viewer = c.requireUser();
        User u = c.lng("tid") == 0 ? viewer : s.users.get(c.lng("tid"));
        if (u == null) {
            throw new Fail("F_NOT_EXIST", "用户不存在");
        }
        return u;
    }

    private static State.Moment moment(State s, Call c) throws Fail {
        State.Moment m = s.momentOf(c.lng("momentId"));
        if (m == null) {
            throw new Fail("F_NOT_EXIST", "动态不存在");
        }
        return m;
    }

    private static State.Comment comment(State s, Call c) throws Fail {
        State.Comment x = s.commentOf(c.lng("commentId"));
        if (x == null) {
            throw new Fail("F_NOT_EXIST", "评论不存在");
        }
        return x;
    }

    /** A page of the moment's comments under parentId (0: the first floor), oldest first, after lastId. */
    private static JsonObject comments(State s, Call c, long parentId) {
        long momentId = c.lng("momentId");
        long lastId = c.lng("lastId");
        int pageSize = c.num("pageSize", 10);
        JsonArray list = new JsonArray();
        long last = lastId;
        int total = 0;
        for (State.Comment x : s.comments) {
            if (x.momentId != momentId || x.parentId != parentId) continue;
            total++;
            if (x.commentId <= lastId || list.size() >= pageSize) continue;
            list.add(s.comment(c.user, x));
            last = x.commentId;
        }
        JsonObject o = new JsonObject();
        o.addProperty("lastId", last);
        o.add("comments", list);
        o.addProperty("pageSize", pageSize);
        o.addProperty("total", total);
        return o;
    }

    private static String phoneKey(Call c) {
        return AccountRoutes.phoneKey(c.str("contryCode"), c.str("phoneNumber"));
    }

    /** The phone identity, once the SMS code sent for it matches; consume removes the code. */
    static String checkSms(State s, Call c, boolean consume) throws Fail {
        String key = phoneKey(c);
        String code = s.smsCodes.get(key);
        if (code == null || !code.equals(c.str("smsCode"))) {
            throw new Fail("F_SMSCODE", "验证码错误");
        }
        if (consume) {
            s.smsCodes.remove(key);
        }
        return key;
    }

    static String identity(String kind, String value) throws Fail {
        if (value.isEmpty()) {
            throw new Fail("F_AUTH", "授权失败");
        }
        return kind + value;
    }

    private static JsonObject accounts(State s, String identity) throws Fail {
        List<Long> uids = s.identities.getOrDefault(identity, List.of());
        JsonArray cancelled = AccountRoutes.cancelled(s, identity);
        if (uids.isEmpty() && cancelled.isEmpty()) {
            throw new Fail("F_NEED_REG", "需要注册");
        }
        JsonArray list = new JsonArray();
        for (long uid : uids) {
            list.add(AccountRoutes.account(s.users.get(uid)));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("logoutList", cancelled);
        return o;
    }

    /** Signs in the identity's account tid, or its first (a new one when it has none) for tid 0. */
    private static JsonObject login(State s, String identity, Call c) throws Fail {
        long tid = c.lng("tid");
        AccountRoutes.restore(s, identity, tid);
        List<Long> uids = s.identities.get(identity);
        User user;
        boolean made = false;
        if (tid != 0) {
            if (uids == null || !uids.contains(tid)) {
                throw new Fail("F_AUTH", "账号不属于该登录方式");
            }
            user = s.users.get(tid);
        } else if (uids != null && !uids.isEmpty()) {
            user = s.users.get(uids.get(0));
        } else {
            AccountRoutes.needRegister(s, identity);
            user = s.createUser(identity);
            made = true;
            if (identity.startsWith("phone:")) {
                String[] parts = identity.split(":", 3);
                user.phoneAreaCode = parts[1];
                user.phone = parts[2];
            }
        }
        JsonObject data = s.loginData(user, s.signIn(user));
        // The account a one-click sign-in makes for a number still lacks its profile.
        if (made && c.path.contains("/click/") && identity.startsWith("phone:")) data.addProperty("state", "LACK_INFO");
        return data;
    }

    /** LiveHotData of the running lives other than anchorId's (of guild anchors alone, if so), a page of them. */
    private static JsonObject recommended(State s, Call c, boolean guild) {
        List<JsonObject> live = new ArrayList<>();
        for (State.Live l : s.lives) {
            User u = s.users.get(l.uid);
            if (u == null || u.uid == c.lng("anchorId") || (guild && !s.guildUsers.contains(u.uid))) continue;
            if (c.user == null || !c.user.blacks.contains(u.uid)) live.add(s.anchor(c.user, u));
        }
        JsonArray anchors = new JsonArray();
        (c.num("limit", 0) > 0 ? page(live, c) : live).forEach(anchors::add);
        JsonObject o = new JsonObject();
        o.add("liveList", anchors);
        return o;
    }

    private static <T> List<T> page(List<T> list, Call c) {
        int offset = Math.max(0, c.num("offset", 0));
        int limit = c.num("limit", 20);
        return list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + limit));
    }

    private static JsonArray liveUsers(State s, User viewer, List<User> users) {
        JsonArray list = new JsonArray();
        for (User u : users) {
            JsonObject o = new JsonObject();
            o.add("user", s.userBase(u));
            o.add("relation", s.relation(viewer, u));
            o.addProperty("bio", u.bio);
            list.add(o);
        }
        return list;
    }
}
