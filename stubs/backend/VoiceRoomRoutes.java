// Stand-in for the app's backend (see Backend): the voice room paths. Entering a room puts the user
// in its audience (told to the room as ROOM_AUDIENCE, listed by /room/audiencesInfo) and answers the
// room (fullRoom) with its Agora channel token; a locked room lets in one who gives its password, its
// managers, and a knock its owner let in. A user's own rooms (built by a verified user, deleted,
// certified), their settings (name, theme, background, cover frame, welcome, play, mic mode and
// counting), the rooms he manages or collected, and the share card all come from the same in-memory
// rooms (State.Room and State.VoiceRoom). One agrees to the live agreement before opening his room.
// Managers pick the gifts the room offers for its interactive play.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.User;

/**
 * Registers the voice room paths on Backend, each one reading the call's parameters and reading or
 * changing the in-memory State rooms and their VoiceRoom settings, with room events pushed through
 * the relay. The helpers room, owned, managed and framed resolve the room a call names and check
 * that the caller owns or manages it before any change is made. fullRoom builds the room view that
 * entry, info, the room lists and the settings updates return, and infoChanged tells everyone in
 * the room about a settings change.
 */
final class VoiceRoomRoutes {

    /** The themes a room may be filed under, and the backgrounds and cover frames it may wear. */
    static final Map<Integer, String> THEMES = Map.of(1, "聊天", 2, "交友", 3, "唱歌", 4, "游戏");
    static final Map<Integer, String> BACKGROUNDS = Map.of(1, "星空", 2, "海边", 3, "森林");
    static final Map<Integer, String> FRAMES = Map.of(1, "金色边框", 2, "银色边框");
    /** How many rooms one not signed to a guild may keep. */
    static final int OWN_ROOMS = 1;
    static final int GUILD_ROOMS = 5;

    private VoiceRoomRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/room/config/getLockStatus", c -> {
            User u = c.requireUser();
            State.Room r = room(s, c);
            return !s.voice(r).password.isEmpty() && !manager(s, r, u.uid);
        });
        b.route("/room/entry", c -> {
            User u = c.requireUser();
            State.Room r = room(s, c);
            State.VoiceRoom v = s.voice(r);
            if (v.kicked.containsKey(u.uid)) throw new Fail("F_FORBIDDEN", "你已被踢出该房间");
            if (v.blacks.contains(u.uid)) throw new Fail("F_FORBIDDEN", "你已被房间拉黑");
            if (!v.password.isEmpty() && !manager(s, r, u.uid) && !r.audience.contains(u.uid)) {
                boolean knocked = c.bool("fromKnock") && v.letIn.remove(u.uid);
                if (!knocked && !v.password.equals(c.str("password"))) throw new Fail("F_ROOM_PASSWORD", "房间密码错误");
            }
            if (r.audience.add(u.uid)) s.relay.room(r.roomId, "ROOM_ACTION", s.relay.action(u, "进入房间"));
            s.relay.room(r.roomId, "ROOM_AUDIENCE", UnionRoutes.audience(s, r.audience));
            JsonObject o = new JsonObject();
            o.add("fullRoom", fullRoom(s, u, r));
            o.add("token", token(r, u));
            o.addProperty("hotValueSum", v.giftValue);
            o.add("bannerList", new JsonArray());
            o.add("webViewBannerList", new JsonArray());
            return o;
        });
        b.route("/room/audiencesInfo", c -> {
            // Those in the room, paged, and its managers among them.
            c.requireUser();
            State.Room r = room(s, c);
            int offset = c.num("offset", 0);
            int limit = c.num("limit", 20);
            JsonArray list = new JsonArray();
            JsonArray admins = new JsonArray();
            int i = 0;
            for (long uid : r.audience) {
                User a = s.users.get(uid);
                if (a == null) continue;
                if (uid != r.owner && manager(s, r, uid)) admins.add(s.userBase(a));
                if (i++ >= offset && list.size() < limit) list.add(s.userBase(a));
            }
            JsonObject o = new JsonObject();
            o.add("audienceList", list);
            o.add("adminList", admins);
            o.add("vipList", new JsonArray());
            o.addProperty("audienceCount", r.audience.size());
            return o;
        });
        b.route("/room/info", c -> {
            User u = c.requireUser();
            State.Room r = room(s, c);
            JsonObject o = new JsonObject();
            o.add("fullRoom", fullRoom(s, u, r));
            o.add("token", token(r, u));
            o.addProperty("knockApplyNum", manager(s, r, u.uid) ? s.voice(r).knocks.size() : 0);
            return o;
        });
        b.route("/room/share/getShareInfo", c -> {
            State.Room r = room(s, c);
            JsonObject o = new JsonObject();
            o.addProperty("title", r.name);
            o.addProperty("img", r.coverUrl);
            o.addProperty("link", s.h5Base + "share/room.html?id=" + r.roomId);
            o.addProperty("content", "快来" + r.name + "一起聊天吧");
            return o;
        });
        // A share made from the room is told to the room.
        b.route("/room/share/sendShareMessage", c -> {
            User u = c.requireUser();
            State.Room r = room(s, c);
            s.relay.room(r.roomId, "ROOM_ACTION", s.relay.action(u, "分享了房间"));
            return true;
        });
        b.route("/room/dating/addTime/list", c -> s.datingAddTimeMinutes);

        // The live agreement (AnchorRoutes answers it), agreed to before one opens his room or a live.

        // ---- my rooms ----
        b.route("/room/config/list", c -> {
            User u = c.requireUser();
            JsonArray list = new JsonArray();
            for (State.Room r : s.rooms) {
                if (r.owner == u.uid) list.add(fullRoom(s, u, r));
            }
            boolean guild = s.guildUsers.contains(u.uid);
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("guildUser", guild);
            o.addProperty("maxFlag", list.size() >= (guild ? GUILD_ROOMS : OWN_ROOMS));
            o.addProperty("maxDescribe", "最多可创建" + (guild ? GUILD_ROOMS : OWN_ROOMS) + "个房间");
            return o;
        });
        b.route("/room/config/build", c -> {
            User u = c.requireUser();
            if (s.profile(u).authStatus != 1) throw new Fail("F_NOT_REAL_NAME", "请先完成实名认证");
            long own = s.rooms.stream().filter(r -> r.owner == u.uid).count();
            if (own >= (s.guildUsers.contains(u.uid) ? GUILD_ROOMS : OWN_ROOMS)) throw new Fail("F_FAILURE", "房间数量已达上限");
            String name = c.str("roomName").trim();
            if (name.isEmpty() || name.length() > 15) throw new Fail("F_ILLEGAL_PARAMS", "房间名称需为1到15个字");
            State.Room r = s.openRoom(u, name);
            r.coverUrl = c.str("coverUrl").isEmpty() ? u.head : c.str("coverUrl");
            State.VoiceRoom v = s.voice(r);
            if (THEMES.containsKey(c.num("tagId", 0))) v.tagId = c.num("tagId", 0);
            if (BACKGROUNDS.containsKey(c.num("bgId", 0))) v.bgId = c.num("bgId", 0);
            v.indexUnShow = c.num("indexUnshow", 0) == 1;
            c.message = "创建成功";
            return null;
        });
        b.route("/room/config/delete", c -> {
            State.Room r = owned(s, c);
            s.rooms.remove(r);
            s.voiceRooms.remove(r.roomId);
            c.message = "删除成功";
            return null;
        });
        b.route("/room/config/authentication", c -> {
            State.Room r = owned(s, c);
            State.VoiceRoom v = s.voice(r);
            if (!s.guildUsers.contains(r.owner)) throw new Fail("F_NOT_POWER", "签约公会后可申请认证");
            if (v.authStatus != -1) throw new Fail("F_DUPLICATE", "已申请过认证");
            v.authStatus = 0;
            return null;
        });
        b.route("/room/config/admin/list", c -> {
            User u = c.requireUser();
            List<State.Room> list = new ArrayList<>();
            for (State.Room r : s.rooms) {
                if (s.voice(r).admins.containsKey(u.uid)) list.add(r);
            }
            return page(s, u, list, c);
        });
        b.route("/room/config/collect/list", c -> {
            User u = c.requireUser();
            List<State.Room> list = new ArrayList<>();
            for (State.Room r : s.rooms) {
                if (s.voice(r).collectors.contains(u.uid)) list.add(r);
            }
            return page(s, u, list, c);
        });
        // Collecting from inside the room is told to the room.
        b.route("/room/config/collect", c -> {
            User u = c.requireUser();
            State.Room r = room(s, c);
            boolean collect = c.bool("collectFlag");
            if (collect) {
                s.voice(r).collectors.add(u.uid);
                if (c.bool("onRoom") && r.audience.contains(u.uid)) s.relay.room(r.roomId, "ROOM_ACTION", s.relay.action(u, "收藏了房间"));
            } else {
                s.voice(r).collectors.remove(u.uid);
            }
            return null;
        });
        b.route("/room/config/un/collect", c -> {
            s.voice(room(s, c)).collectors.remove(c.requireUser().uid);
            return null;
        });

        // ---- themes, backgrounds, cover frames ----
        b.route("/room/config/listRoomTheme", c -> {
            JsonArray list = new JsonArray();
            for (int id = 1; THEMES.containsKey(id); id++) {
                JsonObject o = new JsonObject();
                o.addProperty("tagId", id);
                o.addProperty("tagName", THEMES.get(id));
                list.add(o);
            }
            return list;
        });
        b.route("/room/config/listRoomBackground", c -> {
            User u = c.requireUser();
            int using = c.lng("unRoomId") == 0 ? 0 : s.voice(room(s, c)).bgId;
            JsonArray list = new JsonArray();
            for (int id = 1; BACKGROUNDS.containsKey(id); id++) {
                JsonObject o = new JsonObject();
                o.addProperty("backgroundId", id);
                o.addProperty("backgroundName", BACKGROUNDS.get(id));
                o.addProperty("backgroundImage", s.h5Base + "img/room_bg_" + id + ".png");
                o.addProperty("previewUrl", s.h5Base + "img/room_bg_" + id + ".png");
                o.addProperty("isUsing", id == using);
                list.add(o);
            }
            return list;
        });
        b.route("/room/config/updateRoomBackground", c -> {
            State.Room r = managed(s, c);
            int id = c.num("backgroundId", 0);
            if (!BACKGROUNDS.containsKey(id)) throw new Fail("F_ILLEGAL_PARAMS", "背景不存在");
            s.voice(r).bgId = id;
            infoChanged(s, r, "bg", "房间背景已更换");
            return bg(s, id);
        });
        b.route("/module/frame/list", c -> {
            State.Room r = framed(s, c);
            JsonArray list = new JsonArray();
            for (int id = 1; FRAMES.containsKey(id); id++) {
                JsonObject o = new JsonObject();
                o.addProperty("frameId", id);
                o.addProperty("frameName", FRAMES.get(id));
                o.addProperty("frameUrl", s.h5Base + "img/room_frame_" + id + ".png");
                o.addProperty("overTime", 30L * 24 * 3600 * 1000);
                o.addProperty("use", s.voice(r).frameId == id);
                list.add(o);
            }
            return list;
        });
        b.route("/module/frame/select", c -> {
            State.Room r = framed(s, c);
            if (!FRAMES.containsKey((int) c.lng("frameId"))) throw new Fail("F_ILLEGAL_PARAMS", "装扮不存在");
            s.voice(r).frameId = c.lng("frameId");
            return true;
        });
        b.route("/module/frame/cancel", c -> {
            State.Room r = framed(s, c);
            if (s.voice(r).frameId == c.lng("frameId")) s.voice(r).frameId = 0;
            return true;
        });

        // ---- settings ----
        b.route("/room/config/fetchRoomConfigInfo", c -> fullRoom(s, c.requireUser(), managed(s, c)));
        b.route("/room/config/updateRoomConfigInfo", c -> {
            User u = c.requireUser();
            State.Room r = managed(s, c);
            State.VoiceRoom v = s.voice(r);
            String value = c.str("val");
            switch (c.str("type")) {
                case "roomName":
                    if (value.trim().isEmpty() || value.length() > 15) throw new Fail("F_ILLEGAL_PARAMS", "房间名称需为1到15个字");
                    r.name = value.trim();
                    infoChanged(s, r, "name", "房间名称已修改为" + r.name);
                    break;
                case "roomMetaTag":
                    if (!THEMES.containsKey(Integer.parseInt(value))) throw new Fail("F_ILLEGAL_PARAMS", "主题不存在");
                    v.tagId = Integer.parseInt(value);
                    infoChanged(s, r, "tag", "房间主题已修改为" + THEMES.get(v.tagId));
                    break;
                case "coverUrl":
                    r.coverUrl = value.split(",")[0];
                    break;
                case "indexUnShow":
                    v.indexUnShow = value.equals("1");
                    break;
                case "mikeCntSwitch":
                    v.mikeCntSwitch = value.equals("1");
                    break;
                case "mikeCntHour":
                    v.mikeCntHour = Integer.parseInt(value);
                    break;
                case "welcomeDesc":
                    v.welcomeDesc = value;
                    c.message = "欢迎语已保存";
                    break;
                case "gameDesc":
                    v.gameDesc = value;
                    c.message = "房间玩法已保存";
                    break;
                case "onMikeType":
                    if (!value.equals("1") && !value.equals("2")) throw new Fail("F_ILLEGAL_PARAMS", "不支持的上麦模式");
                    v.onMikeType = Integer.parseInt(value);
                    infoChanged(s, r, "mikeType", v.onMikeType == 2 ? "房间切换为排麦模式" : "房间切换为自由麦模式");
                    break;
                default:
                    throw new Fail("F_ILLEGAL_PARAMS", "不支持的设置");
            }
            return fullRoom(s, u, r);
        });
        // ---- interactive gifts: which of the gifts a room offers for its play ----
        b.route("/room/config/interact/list", c -> {
            State.VoiceRoom v = s.voice(managed(s, c));
            JsonArray all = new JsonArray();
            JsonArray selected = new JsonArray();
            for (State.Gift g : s.gifts) {
                JsonObject gift = new JsonObject();
                gift.addProperty("gid", g.gid);
                gift.addProperty("name", g.name);
                gift.addProperty("price", g.price);
                gift.addProperty("priceUnit", "钻");
                gift.addProperty("iconUrl", s.h5Base + "img/gift_" + g.gid + ".png");
                JsonObject o = new JsonObject();
                o.add("giftInfo", gift);
                o.addProperty("selected", v.interactGifts.contains(g.gid));
                all.add(o);
                if (v.interactGifts.contains(g.gid)) selected.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("allInteractGift", all);
            o.add("selectInteractGift", selected);
            return o;
        });
        b.route("/room/config/interact/update", c -> {
            State.VoiceRoom v = s.voice(managed(s, c));
            for (com.google.gson.JsonElement gid : c.param.getAsJsonArray("unSelectGiftCodeList")) v.interactGifts.remove(gid.getAsLong());
            for (com.google.gson.JsonElement gid : c.param.getAsJsonArray("selectGiftCodeList")) {
                if (s.gifts.stream().noneMatch(g -> g.gid == gid.getAsLong())) throw new Fail("F_ILLEGAL_PARAMS", "礼物不存在");
                v.interactGifts.add(gid.getAsLong());
            }
            return null;
        });
        b.route("/room/config/mic/show/update", c -> {
            State.Room r = managed(s, c);
            s.voice(r).micShow = c.bool("showMic");
            infoChanged(s, r, "micShow", c.bool("showMic") ? "麦位展示已开启" : "麦位展示已关闭");
            return null;
        });
    }

    static State.Room room(State s, Call c) throws Fail {
        long id = c.lng("unRoomId");
        for (State.Room r : s.rooms) {
            if (r.roomId == id) return r;
        }
        throw new Fail("F_NOT_EXIST", "房间不存在");
    }

    /** The room of the call, if the caller owns it. */
    static State.Room owned(State s, Call c) throws Fail {
        State.Room r = room(s, c);
        if (r.owner != c.requireUser().uid) throw new Fail("F_NOT_POWER", "只有房主可以操作");
        return r;
    }

    /** The room of the call, if the caller owns or manages it. */
    static State.Room managed(State s, Call c) throws Fail {
        State.Room r = room(s, c);
        if (!manager(s, r, c.requireUser().uid)) throw new Fail("F_NOT_POWER", "只有房主和管理员可以操作");
        return r;
    }

    /** The room a frame call names as its module (ROOM, unModuleId), which the caller owns. */
    private static State.Room framed(State s, Call c) throws Fail {
        long id = c.lng("unModuleId");
        for (State.Room r : s.rooms) {
            if (r.roomId == id && r.owner == c.requireUser().uid) return r;
        }
        throw new Fail("F_NOT_POWER", "只有房主可以装扮房间");
    }

    static boolean manager(State s, State.Room r, long uid) {
        return r.owner == uid || s.voice(r).admins.containsKey(uid);
    }

    static String role(State s, State.Room r, long uid) {
        return r.owner == uid ? "MASTER" : s.voice(r).admins.containsKey(uid) ? "ADMIN" : "AUDIENCE";
    }

    /** A change of the room's settings, told to those in it as the room's info. */
    static void infoChanged(State s, State.Room r, String changeType, String text) {
        State.VoiceRoom v = s.voice(r);
        JsonObject info = new JsonObject();
        info.addProperty("roomId", r.roomId);
        info.addProperty("unRoomId", r.roomId);
        info.addProperty("name", r.name);
        info.addProperty("uid", r.owner);
        info.addProperty("coverUrl", r.coverUrl);
        info.addProperty("bgUrl", s.h5Base + "img/room_bg_" + v.bgId + ".png");
        info.addProperty("locked", v.password.isEmpty() ? 0 : 1);
        info.addProperty("onMikeType", v.onMikeType);
        info.addProperty("mikeCntSwitch", v.mikeCntSwitch ? 1 : 0);
        info.addProperty("micShow", v.micShow);
        info.add("tag", tag(v.tagId));
        JsonObject o = new JsonObject();
        o.addProperty("changeType", changeType);
        o.addProperty("text", text);
        o.add("roomInfo", info);
        s.relay.room(r.roomId, "ROOM_INFO_CHANGE", o);
    }

    private static JsonObject tag(int id) {
        JsonObject tag = new JsonObject();
        tag.addProperty("tagId", id);
        tag.addProperty("name", THEMES.get(id));
        return tag;
    }

    private static JsonObject bg(State s, int id) {
        JsonObject bg = new JsonObject();
        bg.addProperty("bgId", id);
        bg.addProperty("name", BACKGROUNDS.get(id));
        bg.addProperty("bgUrl", s.h5Base + "img/room_bg_" + id + ".png");
        return bg;
    }

    /** One page (offset, limit) of rooms as their lists show them. */
    private static JsonObject page(State s, User u, List<State.Room> rooms, Call c) {
        int limit = c.num("limit", 20);
        int offset = c.num("offset", 0);
        JsonArray list = new JsonArray();
        for (int i = offset; i < rooms.size() && i < offset + limit; i++) list.add(fullRoom(s, u, rooms.get(i)));
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** The room as one inside it sees it: the list view plus the viewer's role and the room's settings. */
    static JsonObject fullRoom(State s, User viewer, State.Room r) {
        State.VoiceRoom v = s.voice(r);
        JsonObject o = s.room(viewer, r);
        o.addProperty("role", role(s, r, viewer.uid));
        o.add("tag", tag(v.tagId));
        o.add("bg", bg(s, v.bgId));
        o.addProperty("follow", v.collectors.contains(viewer.uid));
        o.addProperty("locked", !v.password.isEmpty());
        o.addProperty("authStatus", v.authStatus);
        o.addProperty("onMikeType", v.onMikeType);
        o.addProperty("mikeCntSwitch", v.mikeCntSwitch);
        o.addProperty("mikeCntHour", v.mikeCntHour);
        o.addProperty("indexUnShow", v.indexUnShow);
        o.addProperty("welcomeDesc", v.welcomeDesc);
        o.addProperty("gameDesc", v.gameDesc);
        o.addProperty("micShow", v.micShow);
        JsonObject config = new JsonObject();
        config.addProperty("onMikeType", v.onMikeType);
        config.addProperty("mikeCntSwitch", v.mikeCntSwitch ? 1 : 0);
        config.addProperty("mikeCntHour", v.mikeCntHour);
        config.addProperty("indexShow", !v.indexUnShow);
        o.add("config", config);
        if (v.frameId != 0) o.addProperty("moduleFrameUrl", s.h5Base + "img/room_frame_" + v.frameId + ".png");
        JsonObject game = new JsonObject();
        game.addProperty("inGame", s.relaxGames.containsKey(r.roomId));
        game.addProperty("otpPermission", viewer.uid == r.owner);
        o.add("relaxGameInfo", game);
        return o;
    }

    private static JsonObject token(State.Room r, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("appid", "imlive-voice");
        o.addProperty("channel", "room_" + r.roomId);
        o.addProperty("token", "room_" + r.roomId + ":" + u.uid);
        o.addProperty("username", String.valueOf(u.uid));
        return o;
    }
}
