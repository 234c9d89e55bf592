// Stand-in for the app's backend (see Backend): the paths of a user's homepage and of the "me" tab's
// records. A visit by another user is recorded and listed to the homepage's owner; the lives and
// voice rooms a user enters are his watch records; the gift wall is the gift catalogue with what
// the user received of each; intimacy relations are those State holds, each side may hide his. The
// profile answers (/user/get, /user/set) gain the details the edit page sets, the voice intro, tags
// and friends; friend requests, reports and the blacklist are kept here too.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;
import backend.State.User;

final class ProfileRoutes {

    /** The tag groups offered (name, at least one needed, more than one allowed) and their tags. */
    private static final Object[][] TAG_GROUPS = {
            {"交友目的", true, false, new String[] {"找聊友", "找对象", "随便看看"}},
            {"性格", false, true, new String[] {"开朗", "温柔", "幽默", "安静"}},
            {"爱好", false, true, new String[] {"唱歌", "旅行", "游戏", "电影"}},
    };
    private static final int MAX_TAGS = 5;

    private ProfileRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/user/visit/record", c -> {
            User viewer = c.requireUser();
            User target = target(s, c);
            if (target != viewer) {
                long now = System.currentTimeMillis();
                s.visitors.computeIfAbsent(target.uid, k -> new LinkedHashMap<>()).put(viewer.uid, now);
                State.Visit v = s.visits.computeIfAbsent(target.uid, k -> new LinkedHashMap<>())
                        .computeIfAbsent(viewer.uid, k -> new State.Visit());
                v.visitor = viewer.uid;
                v.recordId = s.nextId();
                v.time = now;
                v.count++;
                // A new visitor gets the owner's first automatic greeting when she has them on (ChatRoutes' /user/anchor/sayHi/*).
                JsonObject sayHi = s.sayHi.get(target.uid);
                if (v.count == 1 && sayHi != null && sayHi.get("enabled").getAsBoolean() && !sayHi.getAsJsonArray("list").isEmpty()) {
                    JsonObject hi = sayHi.getAsJsonArray("list").get(0).getAsJsonObject();
                    String type = hi.get("type").getAsString();
                    String content = hi.get("content").getAsString();
                    String text = "TEXT".equals(type) ? content : "AUDIO".equals(type) ? "[语音]" : "[图片]";
                    JsonObject greet = new JsonObject();
                    greet.addProperty("type", type);
                    greet.addProperty("text", text);
                    greet.addProperty("url", content);
                    greet.addProperty("isSayHiMsg", true);
                    greet.addProperty("knockOpen", true);
                    s.chat(target.uid, viewer.uid, "USER_GREET", greet, text);
                }
            }
            return null;
        });
        b.route("/user/visit/record/list", c -> {
            // Who visited the signed-in user's homepage, the latest visit first.
            User u = c.requireUser();
            List<State.Visit> list = new ArrayList<>(s.visits.getOrDefault(u.uid, Map.of()).values());
            list.sort((a, b2) -> Long.compare(b2.recordId, a.recordId));
            JsonArray records = new JsonArray();
            for (State.Visit v : page(list, c)) {
                JsonObject o = new JsonObject();
                o.addProperty("recordId", v.recordId);
                o.add("userInfo", s.userBase(s.users.get(v.visitor)));
                o.addProperty("visitNum", v.count);
                o.addProperty("visitTime", v.time);
                records.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("checkLimit", false);
            o.add("recordList", records);
            o.addProperty("lastRecordId", list.isEmpty() ? 0 : list.get(0).recordId);
            return o;
        });
        b.route("/user/visit/record/clear", c -> {
            // Forgets the visits up to lastRecordId; later ones stay.
            User u = c.requireUser();
            long last = c.lng("lastRecordId");
            s.visits.getOrDefault(u.uid, new LinkedHashMap<>()).values().removeIf(v -> v.recordId <= last);
            return null;
        });

        // What a user watched: the lives and voice rooms he enters.
        Handler liveEntry = b.handler("/live/entry");
        b.route("/live/entry", c -> {
            JsonObject answer = (JsonObject) liveEntry.handle(c);
            if (c.lng("blackLiveUid") == 0) {
                watched(s, c.user, "LIVE", answer.getAsJsonObject("fullLive").getAsJsonObject("live").get("uid").getAsLong());
            }
            return answer;
        });
        Handler roomEntry = b.handler("/room/entry");
        b.route("/room/entry", c -> {
            Object answer = roomEntry.handle(c);
            watched(s, c.user, "ROOM", c.lng("unRoomId"));
            return answer;
        });
        b.route("/module/watch/list", c -> {
            // Newest first, before lastRecordId; type 1 voice rooms only, 2 lives only.
            User u = c.requireUser();
            long before = c.lng("lastRecordId");
            int type = c.num("type", -1);
            int limit = c.num("limit", 10);
            List<State.Watch> all = s.watches.getOrDefault(u.uid, List.of());
            JsonArray list = new JsonArray();
            long last = -1;
            for (int i = all.size() - 1; i >= 0 && list.size() < limit; i--) {
                State.Watch w = all.get(i);
                if (before != 0 && w.recordId >= before) continue;
                if ((type == 1 && !w.module.equals("ROOM")) || (type == 2 && !w.module.equals("LIVE"))) continue;
                list.add(watch(s, u, w));
                last = w.recordId;
            }
            JsonObject o = new JsonObject();
            o.addProperty("lastRecordId", list.size() < limit ? -1 : last);
            o.add("moduleWatchDetails", list);
            return o;
        });
        b.route("/module/watch/clear", c -> {
            s.watches.remove(c.requireUser().uid);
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
        // A user card's counts: the gifts of his gift wall lit, of all, and the medals he shows.
        b.route("/user/wall/stat", c -> {
            c.requireUser();
            User target = target(s, c);
            Map<Long, Long> received = s.giftsReceived.getOrDefault(target.uid, Map.of());
            JsonObject wall = new JsonObject();
            wall.addProperty("lightUpNum", s.gifts.stream().filter(g -> received.getOrDefault(g.gid, 0L) > 0).count());
            wall.addProperty("totalNum", s.gifts.size());
            JsonObject o = new JsonObject();
            o.add("giftWallStat", wall);
            o.addProperty("labelNum", s.profile(target).medalsShown.size());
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
            o.add("labelList", PropsRoutes.medalWall(s, target));
            o.addProperty("labelNum", s.profile(target).medalsShown.size());
            o.add("user", user);
            return o;
        });

        // ---- intimacy relations ----
        // On a homepage: the relations of tid, those he hides shown as hidden; on the manage page: all of his own.
        b.route("/pr/levelRelation/list", c -> {
            c.requireUser();
            return relations(s, target(s, c), c);
        });
        b.route("/relation/levelRelation/list/all", c -> {
            c.requireUser();
            return relations(s, target(s, c), c);
        });
        b.route("/pr/levelRelation/detail", c -> {
            c.requireUser();
            State.LevelRelation r = relation(s, c.lng("recordId"));
            User a = s.users.get(r.uid);
            User t = s.users.get(r.relateUid);
            JsonObject o = new JsonObject();
            o.addProperty("uuid", a.uid);
            o.addProperty("userName", a.name);
            o.addProperty("userHead", a.head);
            o.addProperty("targetUuid", t.uid);
            o.addProperty("targetUserName", t.name);
            o.addProperty("targetUserHead", t.head);
            o.addProperty("rank", r.level);
            o.addProperty("heartbeatValue", r.heartbeat);
            return o;
        });
        b.route("/relation/levelRelation/hidden", c -> {
            // One side hides (or shows again) the relation on his homepage.
            User u = c.requireUser();
            State.LevelRelation r = relation(s, c.lng("recordId"));
            if (r.uid != u.uid && r.relateUid != u.uid) {
                throw new Fail("F_PERMISSION", "不是你的关系");
            }
            if (c.bool("hidden")) r.hiddenBy.add(u.uid); else r.hiddenBy.remove(u.uid);
            return c.bool("hidden");
        });

        // ---- the profile's details, voice intro and tags ----
        Handler get = b.handler("/user/get");
        b.route("/user/get", c -> {
            JsonObject o = (JsonObject) get.handle(c);
            long tid = c.lng("tid");
            return withProfile(s, c.user, tid == 0 ? c.user : s.users.get(tid), o);
        });
        Handler set = b.handler("/user/set");
        b.route("/user/set", c -> {
            User u = c.requireUser();
            JsonElement name = c.param.get("name");
            if (name != null && !name.isJsonNull() && name.getAsString().trim().isEmpty()) {
                throw new Fail("F_ILLEGAL_PARAMS", "昵称不能为空");
            }
            // The first photo is the avatar.
            JsonElement photos = c.param.get("photoList");
            if (photos != null && photos.isJsonArray() && photos.getAsJsonArray().size() > 0) {
                u.head = photos.getAsJsonArray().get(0).getAsString();
            }
            State.Profile p = s.profile(u);
            if (c.num("height", 0) > 0) p.height = c.num("height", 0);
            if (c.num("weight", 0) > 0) p.weight = c.num("weight", 0);
            if (!c.str("vocation").isEmpty()) p.vocation = c.str("vocation");
            if (!c.str("homeProvince").isEmpty()) {
                p.homeProvince = c.str("homeProvince");
                p.homeCity = c.str("homeCity");
            }
            c.message = "修改成功";
            return withProfile(s, u, u, (JsonObject) set.handle(c));
        });
        b.route("/user/info/tag/config", c -> {
            State.Profile p = s.profile(c.requireUser());
            JsonArray groups = new JsonArray();
            long id = 1;
            for (Object[] g : TAG_GROUPS) {
                JsonObject group = new JsonObject();
                group.addProperty("classifyId", id * 100);
                group.addProperty("classifyName", (String) g[0]);
                group.addProperty("requiredField", (Boolean) g[1]);
                group.addProperty("multipleField", (Boolean) g[2]);
                group.addProperty("bgColor", "#FF7BA5");
                JsonArray tags = new JsonArray();
                long tagId = id * 100;
                for (String name : (String[]) g[3]) {
                    JsonObject tag = tag(++tagId, name);
                    tag.addProperty("selected", p.tagIds.contains(tagId));
                    tags.add(tag);
                }
                group.add("tagMetaInfos", tags);
                groups.add(group);
                id++;
            }
            JsonObject o = new JsonObject();
            o.add("classifyInfos", groups);
            o.addProperty("maxTagAmount", MAX_TAGS);
            o.add("myTagMetaInfos", tags(p));
            return o;
        });
        b.route("/user/info/tag/update", c -> {
            State.Profile p = s.profile(c.requireUser());
            List<Long> ids = new ArrayList<>();
            JsonElement e = c.param.get("tagMetaIds");
            if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(t -> ids.add(t.getAsLong()));
            for (long tagId : ids) {
                if (tagName(tagId) == null) throw new Fail("F_ILLEGAL_PARAMS", "标签不存在");
            }
            if (ids.size() > MAX_TAGS) throw new Fail("F_ILLEGAL_PARAMS", "最多可选" + MAX_TAGS + "个标签");
            p.tagIds.clear();
            p.tagIds.addAll(ids);
            return true;
        });
        // A voice intro is saved at once: none waits for review.
        b.route("/user/info/voice/audit", c -> {
            c.requireUser();
            return false;
        });
        b.route("/user/info/voice/tips", c -> "你好，很高兴认识你，我喜欢唱歌和旅行，希望在这里遇到有趣的你。");
        b.route("/user/info/voice/update", c -> {
            State.Profile p = s.profile(c.requireUser());
            if (c.str("voiceUrl").isEmpty()) throw new Fail("F_ILLEGAL_PARAMS", "录音不能为空");
            p.voiceUrl = c.str("voiceUrl");
            p.voiceDuration = c.num("voiceDuration", 0);
            return null;
        });
        b.route("/review/resource", c -> {
            c.requireUser();
            s.reviews.add(c.str("resourceKey"));
            return null;
        });

        // ---- friends, reports, the blacklist ----
        b.route("/report", c -> {
            User u = c.requireUser();
            if (c.str("reason").isEmpty()) throw new Fail("F_ILLEGAL_PARAMS", "请选择举报原因");
            if (!s.users.containsKey(c.lng("uid"))) throw new Fail("F_NOT_EXIST", "用户不存在");
            State.Report r = new State.Report();
            r.from = u.uid;
            r.tid = c.lng("uid");
            r.type = c.str("type");
            r.reason = c.str("reason");
            r.content = c.str("text");
            r.contentId = c.str("contentId");
            s.reports.add(r);
            return null;
        });
        b.route("/relation/list/black", c -> {
            User u = c.requireUser();
            List<User> list = new ArrayList<>();
            u.blacks.forEach(id -> list.add(s.users.get(id)));
            JsonArray users = new JsonArray();
            for (User t : page(list, c)) {
                JsonObject o = new JsonObject();
                o.add("user", s.userBase(t));
                o.add("relation", s.relation(u, t));
                users.add(o);
            }
            return users;
        });
    }

    /** A profile answer (UserInfo) of target as viewer sees it, with the details, tags and friends kept here. */
    private static JsonObject withProfile(State s, User viewer, User target, JsonObject info) {
        State.Profile p = s.profile(target);
        JsonObject detail = info.getAsJsonObject("detail");
        // The avatar is the first photo: with none added yet, the photos are his avatar ("" before he has one).
        if (detail.getAsJsonArray("photoList").size() == 0) {
            detail.getAsJsonArray("photoList").add(target.head);
        }
        detail.addProperty("height", p.height);
        detail.addProperty("weight", p.weight);
        detail.addProperty("vocation", p.vocation);
        detail.addProperty("homeProvince", p.homeProvince);
        detail.addProperty("homeCity", p.homeCity);
        // A voice intro recorded here takes the place of the one he came with (State.User's).
        if (!p.voiceUrl.isEmpty()) {
            detail.addProperty("voiceUrl", p.voiceUrl);
            detail.addProperty("voiceDuration", p.voiceDuration);
        }
        info.getAsJsonObject("user").addProperty("headwearUrl", PropsRoutes.headwearUrl(s, target));
        info.add("tagList", tags(p));
        info.addProperty("friendCount", s.friendsOf(target.uid).size());
        info.getAsJsonObject("relation").addProperty("friend", viewer != null && s.friendsOf(target.uid).contains(viewer.uid));
        // A guild's anchor sets her own automatic greetings (the settings screen's entry).
        info.addProperty("sayHi", viewer == target && s.guildUsers.contains(target.uid));
        return info;
    }

    private static JsonArray tags(State.Profile p) {
        JsonArray list = new JsonArray();
        for (long id : p.tagIds) {
            JsonObject tag = tag(id, tagName(id));
            tag.addProperty("selected", true);
            list.add(tag);
        }
        return list;
    }

    private static JsonObject tag(long id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("tagId", id);
        o.addProperty("tagName", name);
        o.addProperty("bgColor", "#FF7BA5");
        return o;
    }

    /** Tag ids are the group's number times 100 plus the tag's place in it, from 1. */
    private static String tagName(long id) {
        int group = (int) (id / 100) - 1;
        int index = (int) (id % 100) - 1;
        if (group < 0 || group >= TAG_GROUPS.length || index < 0) return null;
        String[] names = (String[]) TAG_GROUPS[group][3];
        return index < names.length ? names[index] : null;
    }

    private static void watched(State s, User u, String module, long moduleId) {
        List<State.Watch> list = s.watches.computeIfAbsent(u.uid, k -> new ArrayList<>());
        list.removeIf(w -> w.module.equals(module) && w.moduleId == moduleId);
        State.Watch w = new State.Watch();
        w.recordId = s.nextId();
        w.module = module;
        w.moduleId = moduleId;
        w.time = System.currentTimeMillis();
        list.add(w);
    }

    /** ModuleWatchDetails: the anchor of a live or the voice room, whether it runs now and the viewer follows it. */
    private static JsonObject watch(State s, User viewer, State.Watch w) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.recordId);
        o.addProperty("module", w.module);
        o.addProperty("unModuleId", w.moduleId);
        o.addProperty("watchDate", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(w.time)));
        if (w.module.equals("LIVE")) {
            User anchor = s.users.get(w.moduleId);
            o.addProperty("moduleId", anchor.shortId);
            o.addProperty("moduleName", anchor.name);
            o.addProperty("moduleCover", anchor.head);
            o.addProperty("living", s.liveOf(anchor.uid) != null);
            o.addProperty("follow", viewer.follows.contains(anchor.uid));
        } else {
            State.Room room = null;
            for (State.Room r : s.rooms) if (r.roomId == w.moduleId) room = r;
            o.addProperty("moduleId", w.moduleId);
            o.addProperty("moduleName", room == null ? "" : room.name);
            o.addProperty("moduleCover", room == null ? "" : room.coverUrl);
            o.addProperty("living", room != null);
            o.addProperty("follow", room != null && s.voice(room).collectors.contains(viewer.uid));
        }
        return o;
    }

    private static JsonArray relations(State s, User owner, Call c) {
        List<State.LevelRelation> mine = new ArrayList<>();
        for (State.LevelRelation r : s.levelRelations) {
            if (r.uid == owner.uid || r.relateUid == owner.uid) mine.add(r);
        }
        int offset = Math.max(0, c.num("offset", 0));
        int limit = c.num("limit", 20);
        JsonArray list = new JsonArray();
        for (State.LevelRelation r : mine.subList(Math.min(offset, mine.size()), Math.min(mine.size(), offset + limit))) {
            User other = s.users.get(r.uid == owner.uid ? r.relateUid : r.uid);
            JsonObject o = new JsonObject();
            o.addProperty("recordId", r.recordId);
            o.addProperty("relateUid", other.uid);
            o.addProperty("userName", other.name);
            o.addProperty("userHead", other.head);
            o.addProperty("relationName", r.name);
            o.addProperty("level", r.level);
            o.addProperty("levelTag", r.name);
            o.addProperty("exp", r.heartbeat);
            o.addProperty("expireTime", r.expireTime);
            o.addProperty("hiddenRelation", r.hiddenBy.contains(owner.uid));
            list.add(o);
        }
        return list;
    }

    private static State.LevelRelation relation(State s, long recordId) throws Fail {
        for (State.LevelRelation r : s.levelRelations) {
            if (r.recordId == recordId) return r;
        }
        throw new Fail("F_NOT_EXIST", "关系不存在");
    }

    private static <T> List<T> page(List<T> list, Call c) {
        int offset = Math.max(0, c.num("offset", 0));
        int limit = c.num("limit", 20);
        return list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + limit));
    }

    /** The user tid names (0: the signed-in user). */
    static User target(State s, Call c) throws Fail {
        User u = c.lng("tid") == 0 ? c.user : s.users.get(c.lng("tid"));
        if (u == null) {
            throw new Fail("F_NOT_EXIST", "用户不存在");
        }
        return u;
    }
}
