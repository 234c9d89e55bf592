// Stand-in for the app's backend (see Backend): a video live room as its viewers use it. Entering
// (a viewer watches one live at a time; a kicked viewer is turned away, a muted one told so), the
// live's info and leaving; likes, greetings, quick phrases and the world barrage (free ones first,
// then paid in diamonds from the one wallet, WalletRoutes.spend, shown to every app in the style /pm/appStyles gives); the room's functions
// and its share link, shares and the day's tasks with their rewards. What a change means for the
// others goes out through the Relay, as the server's messages (LIVE_LIKE, APP_CHAT_WORLD, ...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

import backend.Backend.Fail;
import backend.State.User;

final class LiveRoutes {

    /** How long a viewer's link-mic may last (ms). */
    private static final long VOICE_CALL_LIMIT = 30 * 60 * 1000L;

    private LiveRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        // ---- entering and leaving ----
        b.route("/live/entry", c -> {
            // By the live's id the viewer joins its audience (and leaves any other); by the anchor's uid
            // (black room) he only sees the anchor's live, or that he has none running.
            User viewer = c.requireUser();
            long black = c.lng("blackLiveUid");
            State.Live l = black > 0 ? s.liveOf(black) : liveById(s, c.lng("lid"));
            JsonObject full = new JsonObject();
            JsonObject detail = new JsonObject();
            boolean forbidden = false;
            if (l != null) {
                State.LiveRoom room = s.liveRoom(l);
                if (room.kicked.contains(viewer.uid)) throw new Fail("F_FORBIDDEN", "你被主播踢出房间，本场直播无法再进入");
                if (black == 0 && l.audience.add(viewer.uid)) {
                    for (State.Live other : s.lives) {
                        if (other != l) other.audience.remove(viewer.uid);
                    }
                    s.relay.live(l.uid, "LIVE_ACTION", s.relay.action(viewer, "进入直播间"));
                }
                forbidden = room.forbidden.contains(viewer.uid);
                full.add("live", s.live(l));
                detail.addProperty("startTime", l.startTime);
            } else if (black > 0 && s.users.containsKey(black)) {
                JsonObject live = new JsonObject();
                live.addProperty("uid", black);
                live.addProperty("onLive", false);
                full.add("live", live);
                detail.addProperty("stopTime", System.currentTimeMillis());
            } else {
                throw new Fail("F_NOT_FOUND", "直播已结束");
            }
            full.add("detail", detail);
            JsonObject o = new JsonObject();
            o.add("fullLive", full);
            o.addProperty("forbidden", forbidden);
            o.addProperty("chatWorldNum", freeBarrages(s, viewer));
            o.addProperty("chatWorldPrice", s.worldBarragePrice);
            o.addProperty("chatWorldOriginalPrice", s.worldBarragePrice);
            return o;
        });
        b.route("/live/info", c -> {
            State.Live l = live(s, c.lng("lid"));
            JsonObject token = new JsonObject();
            token.addProperty("appid", "imlive-live");
            token.addProperty("channel", "live_" + l.lid);
            token.addProperty("token", "");
            token.addProperty("username", c.user == null ? "" : String.valueOf(c.user.uid));
            JsonObject o = new JsonObject();
            o.add("agoraChannelToken", token);
            o.addProperty("pk", AnchorRoutes.runningOrNull(s, 0, l.uid) != null);
            o.addProperty("cooperate", false);
            return o;
        });
        b.route("/live/exit", c -> {
            User viewer = c.requireUser();
            State.Live l = liveById(s, c.lng("lid"));
            if (l != null) l.audience.remove(viewer.uid);
            return null;
        });
        // A room of the swipe list still running (state 1) or ended (0).
        b.route("/live/web/check", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("state", liveById(s, c.lng("tid")) != null ? 1 : 0);
            return o;
        });

        // ---- likes, greetings, quick phrases, the world barrage ----
        b.route("/live/like", c -> {
            User u = c.requireUser();
            State.Live l = live(s, c.lng("lid"));
            State.LiveRoom room = s.liveRoom(l);
            room.likes++;
            JsonObject count = new JsonObject();
            count.addProperty("likeUid", u.uid);
            count.addProperty("count", room.likes);
            s.relay.live(l.uid, "LIVE_LIKE_COUNT", count);
            s.relay.live(l.uid, "LIVE_LIKE", s.relay.action(u, "点亮了爱心"));
            return null;
        });
        b.route("/live/liveGreet", c -> {
            User u = c.requireUser();
            State.Live l = s.liveOf(c.lng("tid"));
            if (l == null) throw new Fail("F_NOT_FOUND", "直播已结束");
            if (!s.liveRoom(l).greeted.add(u.uid)) throw new Fail("F_DUPLICATE", "已经打过招呼了");
            JsonObject chat = s.relay.action(u, "主播好呀~");
            s.relay.live(l.uid, "LIVE_CHAT", chat);
            return null;
        });
        b.route("/live/chat/quickPhrase", c -> {
            JsonArray list = new JsonArray();
            s.quickPhrases.forEach(list::add);
            return list;
        });
        b.route("/live/chat/getChatWorldNum", c -> worldNum(s, c.requireUser()));
        // A tap on a room's entry (its gift panel, guards, chat input, a card), counted for the room.
        b.route("/user/interaction", c -> {
            c.requireUser();
            s.interactions.computeIfAbsent(c.str("module") + ":" + c.lng("unModuleId"), k -> new java.util.HashMap<>())
                    .merge(c.str("type"), 1, Integer::sum);
            return null;
        });
        b.route("/live/chat/world", c -> {
            // A free barrage first; else it costs diamonds. Everyone's app shows it, in the world style.
            User u = c.requireUser();
            String text = c.str("body").trim();
            if (text.isEmpty()) throw new Fail("F_ILLEGAL_PARAMS", "内容不能为空");
            int free = freeBarrages(s, u);
            if (free > 0) {
                s.freeBarrages.put(u.uid, free - 1);
            } else {
                WalletRoutes.spend(s, u, s.worldBarragePrice);
            }
            JsonObject style = new JsonObject();
            style.addProperty("styleKey", s.worldBarrageStyle);
            style.addProperty("text", text);
            style.addProperty("showImg", u.head);
            JsonObject barrage = s.relay.action(u, text);
            barrage.add("contentStyle", style);
            s.relay.app("APP_CHAT_WORLD", barrage);
            return worldNum(s, u);
        });
        b.route("/pm/appStyles", c -> {
            // The world barrage's style: a plain translucent box 270x36, the sender's head 28dp square.
            JsonObject bg = new JsonObject();
            bg.addProperty("bgUrl", "");
            bg.addProperty("bgColor", "#99000000");
            bg.addProperty("width", 270);
            bg.addProperty("high", 36);
            JsonObject head = new JsonObject();
            head.addProperty("width", 28);
            head.addProperty("high", 28);
            JsonObject config = new JsonObject();
            config.add("bgConfig", bg);
            config.add("imgShowConfig", head);
            config.add("iconConfig", new JsonObject());
            JsonObject world = new JsonObject();
            world.addProperty("keyword", s.worldBarrageStyle);
            world.addProperty("style", config.toString());
            JsonArray danmaku = new JsonArray();
            danmaku.add(world);
            JsonObject o = new JsonObject();
            o.add("bulletinStyles", new JsonArray());
            o.add("danmakuStyles", danmaku);
            o.add("slideStyles", new JsonArray());
            return o;
        });

        // ---- the room's functions, share, tasks ----
        b.route("/live/liveresource/list", c -> {
            // Link-mic (a viewer asks, the anchor opens his link list), then userType 0: a viewer's "more" panel with share and tasks; 1: the anchor's.
            JsonArray list = new JsonArray();
            list.add(resource(s, 1, "连麦", "mike"));
            if (c.num("userType", 0) == 0) {
                JsonObject more = resource(s, 2, "更多", "more");
                JsonArray children = new JsonArray();
                children.add(resource(s, 3, "分享", "live_share"));
                children.add(resource(s, 4, "任务", "task"));
                more.add("children", children);
                list.add(more);
            } else {
                // The anchor's bar: "more" opens his tools page.
                list.add(resource(s, 2, "更多", "more"));
            }
            return list;
        });
        b.route("/share/getInfo", c -> {
            c.requireUser();
            User anchor = s.users.get(c.lng("tid"));
            JsonObject o = new JsonObject();
            o.addProperty("title", anchor == null ? "来看直播" : anchor.name + "的直播间");
            o.addProperty("content", "快来一起看直播吧");
            o.addProperty("img", anchor == null ? "" : anchor.head);
            o.addProperty("link", s.h5Base + "share/live.html");
            return o;
        });
        b.route("/live/share", c -> {
            User u = c.requireUser();
            State.Live l = live(s, c.lng("anchorUid"));
            s.liveRoom(l).shares.merge(u.uid, 1, Integer::sum);
            s.relay.live(l.uid, "LIVE_SYS", s.relay.action(u, "分享了直播间"));
            return null;
        });
        b.route("/live/assignment", c -> {
            User u = c.requireUser();
            JsonArray list = new JsonArray();
            for (long tid = 1; tid <= 3; tid++) list.add(task(s, u, tid));
            return list;
        });
        b.route("/live/assignment/reward", c -> {
            User u = c.requireUser();
            long tid = c.lng("assignmentId");
            if (tid < 1 || tid > 3) throw new Fail("F_NOT_EXIST", "任务不存在");
            JsonObject task = task(s, u, tid);
            if (task.get("state").getAsInt() != 1) throw new Fail("F_ILLEGAL_PARAMS", "任务还未完成");
            s.tasksRewarded.computeIfAbsent(u.uid, k -> new java.util.HashSet<>()).add(tid);
            u.coin += task.get("gold").getAsLong();
            c.message = "领取成功";
            return null;
        });
        // ---- link-mic with the anchor (a viewer asks or is invited; linked, he speaks in the live's channel) ----
        b.route("/voice/entrance", c -> {
            // The viewer's own state: linked (4), waiting in the queue (3) or nothing (0, no title).
            User u = c.requireUser();
            State.LiveRoom room = s.liveRoom(live(s, c.lng("anchorUuid")));
            JsonObject o = new JsonObject();
            int place = room.voiceApplies.indexOf(u.uid);
            if (room.voiceLinked.contains(u.uid)) {
                o.addProperty("type", 4);
                o.addProperty("title", "连麦中");
            } else if (place >= 0) {
                o.addProperty("type", 3);
                o.addProperty("title", "排队中 第" + (place + 1) + "位");
            } else {
                o.addProperty("type", 0);
                o.addProperty("title", "");
            }
            o.addProperty("num", room.voiceApplies.size());
            o.addProperty("avatarUrl", u.head);
            return o;
        });
        b.route("/voice/applyCall", c -> {
            User u = c.requireUser();
            State.Live l = live(s, c.lng("anchorUuid"));
            State.LiveRoom room = s.liveRoom(l);
            if (room.voiceLinked.contains(u.uid) || room.voiceApplies.contains(u.uid)) {
                throw new Fail("F_DUPLICATE", "已经申请过了");
            }
            room.voiceApplies.add(u.uid);
            s.relay.liveTo(l.uid, l.uid, "LIVE_VOICE_NOTICE", s.relay.action(u, u.name + "申请连麦"));
            c.message = "申请成功，等待主播同意";
            return voiceToken(l, u);
        });
        b.route("/voice/cancelApplyCall", c -> {
            User u = c.requireUser();
            State.Live l = live(s, c.lng("anchorUuid"));
            s.liveRoom(l).voiceApplies.remove(u.uid);
            c.message = "已取消排队";
            return null;
        });
        b.route("/voice/user/waitUser", c -> {
            User u = c.requireUser();
            State.LiveRoom room = s.liveRoom(live(s, c.lng("anchorUuid")));
            JsonObject o = new JsonObject();
            o.addProperty("curRank", room.voiceApplies.indexOf(u.uid) + 1);
            o.addProperty("count", room.voiceApplies.size());
            o.addProperty("privilege", 3);
            o.add("voiceUserList", voiceUsers(s, room.voiceApplies, Set.of()));
            return o;
        });
        // The anchor's link list: who asked (from the offset pageNum), and the viewers he may invite (1: invited).
        b.route("/voice/anchor/applyUser", c -> {
            State.LiveRoom room = s.liveRoom(anchorsLive(s, c));
            JsonObject o = new JsonObject();
            o.addProperty("count", room.voiceApplies.size());
            o.add("voiceUserList", voiceUsers(s, room.voiceApplies.stream().skip(c.num("pageNum", 0)).limit(c.num("pageSize", 15)).toList(), Set.of()));
            return o;
        });
        b.route("/voice/anchor/activeUser", c -> {
            State.Live l = anchorsLive(s, c);
            State.LiveRoom room = s.liveRoom(l);
            JsonObject o = new JsonObject();
            o.add("voiceUserList", voiceUsers(s, l.audience.stream().filter(uid -> uid != l.uid && !room.voiceLinked.contains(uid))
                    .skip(c.num("offset", 0)).limit(c.num("limit", 50)).toList(), room.voiceInvites));
            return o;
        });
        // The anchor takes a viewer who asked, or invites one; the invited viewer agrees or refuses.
        b.route("/voice/anchor/agreeInvite", c -> {
            State.Live l = anchorsLive(s, c);
            User user = s.users.get(c.lng("userUuid"));
            if (user == null || !s.liveRoom(l).voiceApplies.contains(user.uid)) throw new Fail("F_NOT_EXIST", "用户已取消申请");
            link(s, l, user);
            return voiceToken(l, user);
        });
        b.route("/voice/invite", c -> {
            State.Live l = anchorsLive(s, c);
            User user = s.users.get(c.lng("userUuid"));
            if (user == null || !l.audience.contains(user.uid)) throw new Fail("F_NOT_EXIST", "用户不在直播间");
            s.liveRoom(l).voiceInvites.add(user.uid);
            JsonObject invite = new JsonObject();
            invite.addProperty("text", "主播邀请你连麦");
            s.relay.liveTo(l.uid, user.uid, "LIVE_VOICE_INVITE", invite);
            return voiceToken(l, user);
        });
        b.route("/voice/user/agreeInvite", c -> {
            User u = c.requireUser();
            State.Live l = live(s, c.lng("anchorUuid"));
            if (!s.liveRoom(l).voiceInvites.contains(u.uid)) throw new Fail("F_EXPIRE", "邀请已失效");
            link(s, l, u);
            return voiceToken(l, u);
        });
        b.route("/voice/refuseInvite", c -> {
            User u = c.requireUser();
            State.Live l = live(s, c.lng("anchorUuid"));
            s.liveRoom(l).voiceInvites.remove(u.uid);
            s.relay.liveTo(l.uid, l.uid, "LIVE_VOICE_NOTICE", s.relay.action(u, u.name + "拒绝了连麦邀请"));
            c.message = "已拒绝";
            JsonObject o = new JsonObject();
            o.addProperty("status", true);
            return o;
        });
        b.route("/voice/user/closeCall", c -> {
            User u = c.requireUser();
            unlink(s, live(s, c.lng("anchorUuid")), u);
            c.message = "已挂断";
            JsonObject o = new JsonObject();
            o.addProperty("status", true);
            return o;
        });
        b.route("/voice/anchor/closeCall", c -> {
            State.Live l = anchorsLive(s, c);
            User user = s.users.get(c.lng("userUuid"));
            if (user != null) unlink(s, l, user);
            c.message = "已挂断";
            JsonObject o = new JsonObject();
            o.addProperty("status", true);
            return o;
        });
        // Silence: type 2 mutes one's microphone, 1 opens it again; the room sees the mic's state.
        b.route("/voice/user/silence", c -> silence(s, live(s, c.lng("anchorUuid")), c.requireUser(), c.num("type", 1)));
        b.route("/voice/anchor/silence", c -> {
            State.Live l = anchorsLive(s, c);
            User user = s.users.get(c.lng("userUuid"));
            if (user == null) throw new Fail("F_NOT_EXIST", "用户不存在");
            return silence(s, l, user, c.num("type", 1));
        });
        b.route("/voice/user/callingUser", c -> {
            State.Live l = live(s, c.lng("anchorUuid"));
            JsonArray list = new JsonArray();
            for (long uid : s.liveRoom(l).voiceLinked) list.add(callingUser(s, l, s.users.get(uid)));
            return list;
        });
        b.route("/voice/user/callInfo", c -> callingUser(s, live(s, c.lng("anchorUuid")), c.requireUser()));
        b.route("/voice/anchor/callInfo", c -> {
            State.Live l = live(s, c.lng("lid"));
            User user = s.users.get(c.lng("userUuid"));
            if (user == null) throw new Fail("F_NOT_EXIST", "用户不存在");
            return callingUser(s, l, user);
        });
        b.route("/voice/listWindow", c -> windows(s, live(s, c.lng("anchorUuid"))));

        // ---- the user's card and the room's management ----
        b.route("/live/user/cardInfo", c -> {
            User viewer = c.requireUser();
            User target = s.users.get(c.lng("tid"));
            if (target == null) throw new Fail("F_NOT_EXIST", "用户不存在");
            long anchorUid = c.lng("anchorUuid");
            State.Live l = s.liveOf(anchorUid);
            Set<Long> admins = admins(s, anchorUid);
            boolean power = viewer.uid == anchorUid || admins.contains(viewer.uid);
            boolean managed = target.uid != anchorUid && target.uid != viewer.uid
                    && (viewer.uid == anchorUid || !admins.contains(target.uid));
            JsonObject o = new JsonObject();
            o.add("user", s.userBase(target));
            o.add("detail", s.userDetail(target));
            o.add("relation", s.relation(viewer, target));
            o.addProperty("followCount", target.follows.size());
            o.addProperty("fansCount", s.fansCount(target));
            o.addProperty("giftReceiveCount", s.received(target));
            o.addProperty("giftSendCount", s.giftSenders.values().stream().mapToLong(m -> m.getOrDefault(target.uid, 0L)).sum());
            o.addProperty("onLive", s.liveOf(target.uid) != null);
            o.addProperty("admin", admins.contains(target.uid));
            o.addProperty("forbidden", l != null && s.liveRoom(l).forbidden.contains(target.uid));
            o.addProperty("kick", power && managed);
            o.addProperty("forbid", power && managed);
            o.addProperty("management", viewer.uid == anchorUid && target.uid != anchorUid);
            o.addProperty("viewMember", viewer.uid == anchorUid);
            o.addProperty("guardUserCount", s.guards.getOrDefault(target.uid, Map.of()).size());
            o.addProperty("trueLoveUserCount", fansClub(s, target.uid).size());
            return o;
        });
        b.route("/live/user/newForbid", c -> forbid(s, c, c.lng("roomId"), c.lng("uid"), c.bool("status")));
        b.route("/live/user/forbid", c -> forbid(s, c, anchorOf(s, c.lng("lid")), c.lng("tid"), c.bool("onoff")));
        b.route("/live/user/kick", c -> {
            // From the card (roomId = the anchor, uid) or by the live's id (lid, tid).
            long anchorUid = c.param.has("roomId") ? c.lng("roomId") : anchorOf(s, c.lng("lid"));
            User target = s.users.get(c.param.has("uid") ? c.lng("uid") : c.lng("tid"));
            State.Live l = managedLive(s, c, anchorUid, target);
            s.liveRoom(l).kicked.add(target.uid);
            l.audience.remove(target.uid);
            s.relay.liveTo(l.uid, target.uid, "LIVE_KICK", onoff(true, "你被踢出房间，本场直播无法再进入"));
            s.relay.live(l.uid, "LIVE_SYS", s.relay.action(target, target.name + "被踢出了直播间"));
            c.message = "已踢出";
            return null;
        });
        b.route("/live/user/setAdmin", c -> admin(s, c, c.lng("roomId"), c.lng("uid"), c.bool("status")));
        b.route("/live/user/setadmin", c -> admin(s, c, anchorOf(s, c.lng("lid")), c.lng("tid"), c.bool("onoff")));
        b.route("/live/audiencesInfo", c -> {
            // The viewers of the live (blackLiveUid names its anchor), its admins among them, paged.
            c.requireUser();
            State.Live l = live(s, c.lng("blackLiveUid") > 0 ? c.lng("blackLiveUid") : c.lng("lid"));
            Set<Long> admins = admins(s, l.uid);
            JsonArray audience = new JsonArray();
            JsonArray adminList = new JsonArray();
            int offset = c.num("offset", 0);
            int limit = c.num("limit", 20);
            int i = 0;
            for (long uid : l.audience) {
                JsonObject u = s.userBase(s.users.get(uid));
                if (admins.contains(uid)) adminList.add(u);
                if (i++ >= offset && audience.size() < limit) audience.add(u);
            }
            JsonObject o = new JsonObject();
            o.add("audienceList", audience);
            o.add("adminList", adminList);
            o.add("vipList", new JsonArray());
            o.addProperty("audienceCount", l.audience.size());
            return o;
        });

        // ---- guards, fans club, wishes ----
        b.route("/guard/info/users", c -> {
            User anchor = s.users.get(c.lng("tid"));
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, Long> g : s.guards.getOrDefault(c.lng("tid"), Map.of()).entrySet()) {
                if (g.getValue() < System.currentTimeMillis()) continue;
                User u = s.users.get(g.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("userUuid", u.uid);
                o.addProperty("userName", u.name);
                o.addProperty("headUrl", u.head);
                o.addProperty("guardType", 1);
                o.addProperty("consumeGold", GUARD_PRICE);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("size", list.size());
            o.addProperty("remark", "守护主播，专属身份");
            o.addProperty("h5Url", page(s, "guard/rules.html"));
            o.addProperty("guardStarUserUrl", list.size() > 0 ? list.get(0).getAsJsonObject().get("headUrl").getAsString() : "");
            if (anchor == null) throw new Fail("F_NOT_EXIST", "主播不存在");
            return o;
        });
        b.route("/guard/info/user/message", c -> {
            User u = c.requireUser();
            User anchor = s.users.get(c.lng("tid"));
            if (anchor == null) throw new Fail("F_NOT_EXIST", "主播不存在");
            long until = s.guards.getOrDefault(anchor.uid, Map.of()).getOrDefault(u.uid, 0L);
            long left = until - System.currentTimeMillis();
            JsonObject o = new JsonObject();
            o.addProperty("userUid", u.uid);
            o.addProperty("userName", u.name);
            o.addProperty("userHeadUrl", u.head);
            o.addProperty("anchorHeadUrl", anchor.head);
            o.addProperty("guardType", left > 0 ? 1 : 0);
            o.addProperty("guardTime", 30);
            o.addProperty("remainTime", left > 0 ? (int) ((left + 86399999) / 86400000) : 0);
            o.addProperty("h5Url", page(s, "guard/index.html?anchorUid=" + anchor.uid));
            return o;
        });
        b.route("/guard/info/buy/guardUrl", c -> {
            c.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("url", page(s, "guard/index.html?anchorUid=" + s.users.values().stream()
                    .filter(a -> s.liveOf(a.uid) != null && s.liveOf(a.uid).audience.contains(c.user.uid))
                    .mapToLong(a -> a.uid).findFirst().orElse(0)));
            return o;
        });
        b.route("/guard/info/buy/guard", c -> {
            // The guard page's purchase: 30 days of guarding the anchor, paid in diamonds.
            User u = c.requireUser();
            User anchor = s.users.get(c.lng("anchorUuid"));
            if (anchor == null) throw new Fail("F_NOT_EXIST", "主播不存在");
            WalletRoutes.spend(s, u, GUARD_PRICE);
            Map<Long, Long> guards = s.guards.computeIfAbsent(anchor.uid, k -> new java.util.LinkedHashMap<>());
            long from = Math.max(System.currentTimeMillis(), guards.getOrDefault(u.uid, 0L));
            guards.put(u.uid, from + 30L * 86400000);
            State.Live l = s.liveOf(anchor.uid);
            if (l != null) s.relay.live(l.uid, "LIVE_SYS", s.relay.action(u, u.name + "开通了守护"));
            c.message = "开通成功";
            return null;
        });
        b.route("/live/get/h5/url", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", page(s, c.str("h5Key").toLowerCase() + "/index.html"));
            return o;
        });
        b.route("/true/love/user/joinList", c -> {
            // The fans clubs of the anchors the user gave gifts enough.
            User u = c.requireUser();
            JsonArray list = new JsonArray();
            for (User anchor : s.users.values()) {
                if (!fansClub(s, anchor.uid).contains(u.uid)) continue;
                JsonObject o = new JsonObject();
                o.add("anchorInfo", s.userBase(anchor));
                o.addProperty("groupName", anchor.name);
                o.addProperty("groupLevel", 1);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("trueLovelist", list);
            return o;
        });
        b.route("/anchor/wish/get/wish/list", c -> {
            // Each wish with the count still missing: its target less the gifts received since it was made.
            JsonArray list = new JsonArray();
            for (State.Wish w : s.wishes.getOrDefault(c.lng("tid"), java.util.List.of())) {
                State.Gift g = gift(s, w.gid);
                JsonObject o = new JsonObject();
                o.addProperty("gid", w.gid);
                o.addProperty("giftName", g.name);
                o.addProperty("giftUrl", "");
                o.addProperty("amount", Math.max(0, w.target - received(s, c.lng("tid"), w)));
                o.addProperty("repayName", w.repay);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        b.route("/anchor/wish/add/wish/list", c -> {
            // The anchor's wishes, replacing those he had: a gift, how many, what he gives back.
            User u = c.requireUser();
            java.util.List<State.Wish> wishes = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement e : c.param.getAsJsonArray("wishList")) {
                JsonObject item = e.getAsJsonObject();
                State.Wish w = new State.Wish();
                w.gid = item.get("gid").getAsLong();
                w.target = item.get("amount").getAsInt();
                w.repay = item.has("repayName") ? item.get("repayName").getAsString() : "";
                w.base = s.giftsReceived.getOrDefault(u.uid, Map.of()).getOrDefault(w.gid, 0L);
                gift(s, w.gid);
                wishes.add(w);
            }
            s.wishes.put(u.uid, wishes);
            return null;
        });
        b.route("/g/check/WishGift", c -> {
            // A wish still open for that gift: the board opens on the gift's tab (1).
            c.requireUser();
            State.Wish wish = null;
            for (State.Wish w : s.wishes.getOrDefault(c.lng("tid"), java.util.List.of())) {
                if (w.gid == c.lng("gid")) wish = w;
            }
            if (wish == null) throw new Fail("F_REFRESH", "心愿已更新");
            if (received(s, c.lng("tid"), wish) >= wish.target) throw new Fail("F_REFRESH", "心愿已达成");
            JsonObject o = new JsonObject();
            o.addProperty("gid", wish.gid);
            o.addProperty("type", 1);
            return o;
        });

        // ---- blind boxes: a gift the anchor's finished tasks put in the room, opened once by each viewer ----
        b.route("/audience/opend/blind/box", c -> openBox(s, c.requireUser(), c.lng("joinId"), c.lng("liveUuid")));
        b.route("/audience/mail/opend/blind/box", c -> {
            JsonObject result = openBox(s, c.requireUser(), c.lng("joinId"), c.lng("liveUuid"));
            JsonObject o = new JsonObject();
            o.addProperty("text", result.get("text").getAsString());
            o.addProperty("url", "");
            return o;
        });

        // ---- red packets: shared out among the room's viewers who open them ----
        b.route("/redPacket/verify", c -> {
            User u = c.requireUser();
            State.RedPacket p = openPacket(s, c.lng("unModuleId"), u);
            JsonObject o = new JsonObject();
            o.addProperty("state", p == null ? -1 : 1);
            o.addProperty("redPackId", p == null ? 0 : p.id);
            o.addProperty("type", 2);
            o.addProperty("validRepackNum", p == null ? 0 : 1);
            o.addProperty("waitSeconds", 0);
            return o;
        });
        b.route("/redPacket/detail", c -> {
            User u = c.requireUser();
            State.RedPacket p = latestPacket(s, c.lng("unModuleId"));
            JsonObject o = new JsonObject();
            if (p != null) o.add("redpackInfoVo", packet(s, p, u));
            return o;
        });
        b.route("/redPacket/obtained", c -> {
            User u = c.requireUser();
            State.RedPacket p = packetById(s, c.lng("redpackId"));
            if (p == null) throw new Fail("F_NOT_EXIST", "红包不存在");
            if (p.taken.containsKey(u.uid)) throw new Fail("F_DUPLICATE", "已经领过了");
            if (p.taken.size() >= p.count) throw new Fail("F_NOT_ENOUGH", "红包已被抢完");
            long left = p.diamonds - p.taken.values().stream().mapToLong(Long::longValue).sum();
            long share = left / (p.count - p.taken.size());
            p.taken.put(u.uid, share);
            u.diamond += share;
            State.Live l = s.liveOf(p.anchor);
            if (l != null) {
                JsonObject reward = s.relay.action(u, u.name + "抢到了" + share + "钻石");
                reward.addProperty("redPackId", p.id);
                s.relay.live(l.uid, "LIVE_LUCKY_REDPACK_REWARD", reward);
            }
            JsonObject o = new JsonObject();
            o.add("prize", prize(share));
            o.addProperty("hasThank", false);
            return o;
        });
        b.route("/redPacket/prizeUser", c -> {
            State.RedPacket p = packetById(s, c.lng("redpackId"));
            JsonArray list = new JsonArray();
            if (p != null) {
                for (Map.Entry<Long, Long> e : p.taken.entrySet()) {
                    JsonObject o = prize(e.getValue());
                    o.add("user", s.userBase(s.users.get(e.getKey())));
                    list.add(o);
                }
            }
            return list;
        });
        b.route("/redPacket/thank", c -> {
            User u = c.requireUser();
            State.RedPacket p = packetById(s, c.lng("redpackId"));
            if (p == null || !p.taken.containsKey(u.uid)) throw new Fail("F_NOT_EXIST", "没有领到这个红包");
            State.Live l = s.liveOf(p.anchor);
            if (l != null) s.relay.live(l.uid, "LIVE_CHAT", s.relay.action(u, "谢谢老板的红包"));
            return null;
        });
        b.route("/lucky/redpack/record", c -> {
            State.RedPacket p = packetById(s, c.lng("lrpId"));
            JsonArray list = new JsonArray();
            if (p != null) {
                for (Map.Entry<Long, Long> e : p.taken.entrySet()) {
                    User u = s.users.get(e.getKey());
                    JsonObject o = new JsonObject();
                    o.addProperty("nickname", u.name);
                    o.addProperty("avatar", u.head);
                    o.addProperty("amountStr", e.getValue() + "钻石");
                    list.add(o);
                }
            }
            return list;
        });
        b.route("/redPacket/turning/list", c -> {
            // The lives with a red packet still open, for the rolling entry of the home page.
            JsonArray list = new JsonArray();
            for (State.RedPacket p : s.redPackets) {
                State.Live l = s.liveOf(p.anchor);
                if (l == null || p.taken.size() >= p.count) continue;
                JsonObject o = new JsonObject();
                o.addProperty("coverUrl", l.coverUrl);
                o.addProperty("module", "LIVE");
                o.addProperty("moduleId", l.uid);
                o.addProperty("unModuleId", l.uid);
                o.addProperty("name", s.users.get(p.sender).name + "的红包");
                list.add(o);
            }
            return list;
        });

        // ---- what the room asks on entering: the anchor's level, ads, the viewer's effects, the VIP offer ----
        b.route("/live/level/getDetail", c -> {
            User anchor = s.users.get(c.lng("tid"));
            if (anchor == null) throw new Fail("F_NOT_EXIST", "主播不存在");
            long received = s.received(anchor);
            int level = (int) (received / 100) + 1;
            JsonObject o = new JsonObject();
            o.addProperty("uid", anchor.uid);
            o.addProperty("name", anchor.name);
            o.addProperty("level", level);
            o.addProperty("levelName", "Lv." + level);
            o.addProperty("currStream", received % 100);
            o.addProperty("totalStream", 100);
            return o;
        });
        b.route("/live/liveAdvertisement", c -> new JsonArray());
        b.route("/user/get/effectConfig", c -> {
            c.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("showCar", 1);
            o.addProperty("showGiftEffect", 1);
            return o;
        });
        b.route("/live/get/live/chargeUrl", c -> {
            c.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("url", "");
            return o;
        });

        // ---- liveview2: a new user's gift pack, the first charge the stand-in offers (State.firstCharge) ----
        // A viewer who never paid finds it on the room's function bar; it is paid in the WeChat or Alipay app.
        Backend.Handler functions = b.handler("/live/liveresource/list");
        b.route("/live/liveresource/list", c -> {
            JsonArray list = (JsonArray) functions.handle(c);
            if (c.num("userType", 0) == 0 && c.user != null && newUserGift(s, c.user) != null) {
                list.add(resource(s, 5, "新人礼包", "new_user_gift"));
            }
            return list;
        });
        b.route("/charge/activity/listBeauty", c -> {
            JsonArray list = new JsonArray();
            JsonObject pack = newUserGift(s, c.requireUser());
            if (pack != null) list.add(pack);
            return list;
        });
    }

    /** The gift pack (BeautyListInfo) offered to a user who never paid; null: none. */
    private static JsonObject newUserGift(State s, User u) {
        int[] offer = s.firstCharge;
        if (offer == null || s.orders.stream().anyMatch(o -> o.uid == u.uid && o.paid)) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", offer[0]);
        o.addProperty("url", s.h5Base + "img/new_user_gift.png");
        o.addProperty("title", "新人礼包：" + offer[1] + "元得" + offer[0] + "钻石");
        o.addProperty("content", "原价" + offer[2] + "元");
        o.addProperty("activityPrice", offer[1] * 100L);
        o.addProperty("wxCode", "N" + offer[0] + "-WEIXIN");
        o.addProperty("aliCode", "N" + offer[0] + "-ALIPAY");
        o.addProperty("status", 0);
        return o;
    }

    /** Diamonds thirty days of guarding cost; the worth of gifts that makes a giver one of the fans club. */
    static final long GUARD_PRICE = 100;
    static final long FANS_CLUB_WORTH = 10;

    /** An H5 page of the stand-in as the app's router opens it (a web view). */
    private static String page(State s, String path) {
        return "popolive://webview?url=" + java.net.URLEncoder.encode(s.h5Base + path, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The token of the live's channel, in which a linked viewer speaks. */
    private static JsonObject voiceToken(State.Live l, User u) {
        JsonObject token = new JsonObject();
        token.addProperty("appid", "imlive-live");
        token.addProperty("channel", "live_" + l.lid);
        token.addProperty("token", "");
        token.addProperty("username", String.valueOf(u.uid));
        return token;
    }

    /** The running live of the calling anchor. */
    private static State.Live anchorsLive(State s, Backend.Call c) throws Fail {
        User anchor = c.requireUser();
        State.Live l = s.liveOf(anchor.uid);
        if (l == null) throw new Fail("F_NOT_POWER", "只有主播可以操作");
        return l;
    }

    private static JsonArray voiceUsers(State s, java.util.List<Long> uids, Set<Long> invited) {
        JsonArray list = new JsonArray();
        for (long uid : uids) {
            User w = s.users.get(uid);
            JsonObject o = new JsonObject();
            o.addProperty("uuid", w.uid);
            o.addProperty("nickname", w.name);
            o.addProperty("avatarUrl", w.head);
            o.addProperty("status", invited.contains(uid) ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    private static void link(State s, State.Live l, User u) {
        State.LiveRoom room = s.liveRoom(l);
        room.voiceApplies.remove(u.uid);
        room.voiceInvites.remove(u.uid);
        if (!room.voiceLinked.contains(u.uid)) room.voiceLinked.add(u.uid);
        room.voiceSince.putIfAbsent(u.uid, System.currentTimeMillis());
        JsonObject start = new JsonObject();
        start.addProperty("text", u.name + "上麦了");
        start.addProperty("uuid", u.uid);
        s.relay.live(l.uid, "LIVE_VOICE_START", start);
        s.relay.live(l.uid, "LIVE_VOICE_WINDOW", windowList(s, l));
    }

    private static void unlink(State s, State.Live l, User u) {
        State.LiveRoom room = s.liveRoom(l);
        if (!room.voiceLinked.remove(u.uid)) return;
        room.voiceSilenced.remove(u.uid);
        room.voiceSince.remove(u.uid);
        JsonObject end = new JsonObject();
        end.addProperty("text", u.name + "下麦了");
        end.addProperty("uuid", u.uid);
        s.relay.live(l.uid, "LIVE_VOICE_END", end);
        s.relay.live(l.uid, "LIVE_VOICE_WINDOW", windowList(s, l));
    }

    private static JsonObject silence(State s, State.Live l, User u, int type) throws Fail {
        State.LiveRoom room = s.liveRoom(l);
        if (!room.voiceLinked.contains(u.uid)) throw new Fail("F_NOT_EXIST", "不在连麦中");
        if (type == 2) room.voiceSilenced.add(u.uid); else room.voiceSilenced.remove(u.uid);
        int mike = room.voiceSilenced.contains(u.uid) ? 1 : 0;
        JsonObject m = new JsonObject();
        m.addProperty("text", u.name + (mike == 1 ? "关闭了麦克风" : "打开了麦克风"));
        m.addProperty("type", mike);
        m.addProperty("uuid", u.uid);
        s.relay.live(l.uid, "LIVE_VOICE_MIKE", m);
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        return o;
    }

    private static JsonObject callingUser(State s, State.Live l, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", u.uid);
        o.addProperty("nickname", u.name);
        o.addProperty("avatarUrl", u.head);
        o.addProperty("mikeStatus", s.liveRoom(l).voiceSilenced.contains(u.uid) ? 1 : 0);
        // A link lasts at most VOICE_CALL_LIMIT: how long it has run, and what is left (ms).
        long since = System.currentTimeMillis() - s.liveRoom(l).voiceSince.getOrDefault(u.uid, System.currentTimeMillis());
        o.addProperty("callDuration", since);
        o.addProperty("leftDuration", Math.max(0, VOICE_CALL_LIMIT - since));
        return o;
    }

    private static JsonArray windows(State s, State.Live l) {
        JsonArray list = new JsonArray();
        State.LiveRoom room = s.liveRoom(l);
        for (long uid : room.voiceLinked) {
            User u = s.users.get(uid);
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("nickname", u.name);
            o.addProperty("avatarUrl", u.head);
            o.addProperty("mikeStatus", room.voiceSilenced.contains(uid) ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    private static JsonObject windowList(State s, State.Live l) {
        JsonObject o = new JsonObject();
        o.add("voiceWindowList", windows(s, l));
        return o;
    }

    private static JsonObject onoff(boolean on, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("on", on);
        o.addProperty("text", text);
        return o;
    }

    private static long anchorOf(State s, long lid) {
        State.Live l = liveById(s, lid);
        return l == null ? 0 : l.uid;
    }

    /** The anchor's running live, where the caller (the anchor or one of his admins) may manage the target. */
    private static State.Live managedLive(State s, Backend.Call c, long anchorUid, User target) throws Fail {
        User u = c.requireUser();
        State.Live l = s.liveOf(anchorUid);
        if (l == null) throw new Fail("F_NOT_FOUND", "直播已结束");
        if (target == null) throw new Fail("F_NOT_EXIST", "用户不存在");
        Set<Long> admins = admins(s, anchorUid);
        boolean power = u.uid == anchorUid || admins.contains(u.uid);
        if (!power || target.uid == anchorUid || (u.uid != anchorUid && admins.contains(target.uid))) {
            throw new Fail("F_NOT_POWER", "没有权限");
        }
        return l;
    }

    /** The anchor's room admins, kept from one live to the next (State.anchorAdmins, his admin list's). */
    private static Set<Long> admins(State s, long anchorUid) {
        return s.anchorAdmins.getOrDefault(anchorUid, Map.of()).keySet();
    }

    /** A mute in the anchor's running live, kept on his muted list; off live he may take one off that list. */
    private static Object forbid(State s, Backend.Call c, long anchorUid, long uid, boolean on) throws Fail {
        User target = s.users.get(uid);
        boolean offLive = !on && c.requireUser().uid == anchorUid && s.liveOf(anchorUid) == null;
        State.Live l = offLive ? null : managedLive(s, c, anchorUid, target);
        Map<Long, Long> muted = s.liveMuted.computeIfAbsent(anchorUid, k -> new java.util.LinkedHashMap<>());
        if (on) muted.put(uid, System.currentTimeMillis()); else muted.remove(uid);
        if (l != null) {
            if (on) s.liveRoom(l).forbidden.add(uid); else s.liveRoom(l).forbidden.remove(uid);
            s.relay.liveTo(l.uid, uid, "LIVE_FORBID", onoff(on, on ? "你已被禁言" : "你已被解除禁言"));
        }
        c.message = on ? "禁言成功" : "已解除禁言";
        return null;
    }

    private static Object admin(State s, Backend.Call c, long anchorUid, long uid, boolean on) throws Fail {
        User anchor = c.requireUser();
        User target = s.users.get(uid);
        if (anchor.uid != anchorUid) throw new Fail("F_NOT_POWER", "只有主播可以设置房管");
        if (target == null || target.uid == anchorUid) throw new Fail("F_NOT_EXIST", "用户不存在");
        Map<Long, Long> admins = s.anchorAdmins.computeIfAbsent(anchorUid, k -> new java.util.LinkedHashMap<>());
        if (on) admins.put(uid, System.currentTimeMillis()); else admins.remove(uid);
        State.Live l = s.liveOf(anchorUid);
        if (l != null) s.relay.liveTo(l.uid, uid, "LIVE_ADMIN", onoff(on, on ? "你已被设为房管" : "你已被取消房管"));
        c.message = on ? "设置成功" : "已取消房管";
        return null;
    }

    /** The anchor's fans club: those who gave him gifts worth ten diamonds or more. */
    static Set<Long> fansClub(State s, long anchorUid) {
        Set<Long> members = new java.util.LinkedHashSet<>();
        s.giftSenders.getOrDefault(anchorUid, Map.of()).forEach((uid, worth) -> {
            if (worth >= FANS_CLUB_WORTH) members.add(uid);
        });
        return members;
    }

    private static State.Gift gift(State s, long gid) throws Fail {
        for (State.Gift g : s.gifts) {
            if (g.gid == gid) return g;
        }
        throw new Fail("F_NOT_EXIST", "礼物不存在");
    }

    private static long received(State s, long anchorUid, State.Wish w) {
        return s.giftsReceived.getOrDefault(anchorUid, Map.of()).getOrDefault(w.gid, 0L) - w.base;
    }

    private static JsonObject openBox(State s, User u, long boxId, long anchorUid) throws Fail {
        State.BlindBox box = null;
        for (State.BlindBox b : s.blindBoxes) {
            if (b.id == boxId && b.anchor == anchorUid) box = b;
        }
        if (box == null) throw new Fail("F_NOT_EXIST", "盲盒不存在");
        if (!box.opened.add(u.uid)) throw new Fail("F_DUPLICATE", "盲盒已经打开过了");
        State.Gift g = gift(s, box.gid);
        s.bags.computeIfAbsent(u.uid, k -> new java.util.HashMap<>()).merge(g.gid, 1L, Long::sum);
        JsonObject o = new JsonObject();
        o.addProperty("giftName", g.name);
        o.addProperty("giftUrl", "");
        o.addProperty("text", "恭喜获得" + g.name + "×1，已放入背包");
        return o;
    }

    private static State.RedPacket packetById(State s, long id) {
        for (State.RedPacket p : s.redPackets) {
            if (p.id == id) return p;
        }
        return null;
    }

    private static State.RedPacket latestPacket(State s, long anchorUid) {
        State.RedPacket latest = null;
        for (State.RedPacket p : s.redPackets) {
            if (p.anchor == anchorUid) latest = p;
        }
        return latest;
    }

    /** The room's red packet the user may still open. */
    private static State.RedPacket openPacket(State s, long anchorUid, User u) {
        State.RedPacket p = latestPacket(s, anchorUid);
        return p != null && !p.taken.containsKey(u.uid) && p.taken.size() < p.count ? p : null;
    }

    /** RedpackInfoVo: a packet to open at once (type 2, no task, no wait), or what the user got from it. */
    private static JsonObject packet(State s, State.RedPacket p, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("redPackId", p.id);
        o.addProperty("type", 2);
        o.add("user", s.userBase(s.users.get(p.sender)));
        JsonArray prizes = new JsonArray();
        prizes.add(prize(p.diamonds));
        o.add("prizeList", prizes);
        o.addProperty("taskSkip", true);
        o.addProperty("waitSeconds", 0);
        if (p.taken.containsKey(u.uid)) o.add("obtainPrize", prize(p.taken.get(u.uid)));
        return o;
    }

    /** A red packet's prize: its name, how many, and the unit the app writes after the count. */
    private static JsonObject prize(long diamonds) {
        JsonObject o = new JsonObject();
        o.addProperty("name", "钻石");
        o.addProperty("num", diamonds);
        o.addProperty("numDesc", "");
        o.addProperty("iconUrl", "");
        return o;
    }

    static State.Live liveById(State s, long lid) {
        for (State.Live l : s.lives) {
            if (l.lid == lid) return l;
        }
        return null;
    }

    /** The running live of that id, or of the anchor of that uid. */
    static State.Live live(State s, long id) throws Fail {
        State.Live l = liveById(s, id);
        if (l == null) l = s.liveOf(id);
        if (l == null) throw new Fail("F_NOT_FOUND", "直播已结束");
        return l;
    }

    private static int freeBarrages(State s, User u) {
        return s.freeBarrages.getOrDefault(u.uid, 1);
    }

    private static JsonObject worldNum(State s, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("chatWorldNum", freeBarrages(s, u));
        o.addProperty("normalWorldNum", freeBarrages(s, u));
        o.addProperty("allModuleWorldPrice", s.worldBarragePrice);
        return o;
    }

    /** A room menu entry (live, union and voice rooms): its id, word, link and icon under /h5/img/. */
    static JsonObject resource(State s, long id, String name, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("url", url);
        o.addProperty("imgUrl", s.h5Base + "img/" + url + ".png");
        return o;
    }

    /** Task 1: publish a moment, 2: send a gift, 3: share a live room; done (state 1) once, rewarded (2). */
    private static JsonObject task(State s, User u, long tid) {
        String[] names = {"发布一条动态", "送出一个礼物", "分享直播间"};
        long done;
        if (tid == 1) {
            done = s.moments.stream().filter(m -> m.uid == u.uid).count();
        } else if (tid == 2) {
            done = s.giftSenders.values().stream().filter(from -> from.containsKey(u.uid)).count();
        } else {
            done = s.liveRooms.values().stream().mapToLong(r -> r.shares.getOrDefault(u.uid, 0)).sum();
        }
        boolean rewarded = s.tasksRewarded.getOrDefault(u.uid, Set.of()).contains(tid);
        JsonObject o = new JsonObject();
        o.addProperty("tid", tid);
        o.addProperty("type", tid);
        o.addProperty("name", names[(int) tid - 1]);
        o.addProperty("description", "完成可得" + 10 * tid + "金币");
        o.addProperty("progress", Math.min(done, 1));
        o.addProperty("target", 1);
        o.addProperty("gold", 10 * tid);
        o.addProperty("state", rewarded ? 2 : done > 0 ? 1 : 0);
        return o;
    }
}
