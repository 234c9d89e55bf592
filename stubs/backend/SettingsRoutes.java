// Stand-in for the app's backend (see Backend): the paths of the settings screens. A user's privacy
// and message notice switches and his youth mode (with its password) are kept per user; the version
// check answers the release the operator published, its package in FileStorage; feedback is kept; an
// upload token points at FileStorage; the customer service link is a page of the H5 base. /logout,
// which only the account cancellation calls, ends the session and takes the account out of its
// sign-in identities, so it can't be signed in again. The main screen's popup list is the operator's.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.Settings;
import backend.State.User;

final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        b.route("/user/info/update/float/window", c -> {
            s.settingsOf(c.requireUser()).closeFloatWindow = c.bool("close");
            return true;
        });
        b.route("/user/get/privacy", c -> s.userPrivacy(c.requireUser()));
        b.route("/user/set/privacy", c -> {
            Settings set = s.settingsOf(c.requireUser());
            if (c.param.has("showLocation")) set.showLocation = c.bool("showLocation");
            set.showFollow = c.num("showFollow", set.showFollow);
            set.heartbeatLine = c.num("heartbeatLine", set.heartbeatLine);
            set.unearthly = c.num("unearthly", set.unearthly);
            set.greetSwitch = c.num("greetSwitch", set.greetSwitch);
            set.friendAuth = c.num("friendAuth", set.friendAuth);
            set.chatLevelLimit = c.num("chatLevelLimit", set.chatLevelLimit);
            return null;
        });
        b.route("/pu/getMsgNoticeSwitch", c -> {
            Map<Integer, Integer> on = s.settingsOf(c.requireUser()).msgNotice;
            JsonObject o = new JsonObject();
            o.addProperty("interactMsg", on.get(1));
            o.addProperty("liveRemind", on.get(2));
            o.addProperty("dailyRecommend", on.get(3));
            o.addProperty("actSub", on.get(4));
            return o;
        });
        b.route("/pu/updateMsgNoticeSwitch", c -> {
            Map<Integer, Integer> on = s.settingsOf(c.requireUser()).msgNotice;
            int type = c.num("switchType", 0);
            if (!on.containsKey(type)) {
                throw new Fail("F_PARAM", "参数错误");
            }
            on.put(type, c.num("switchStatus", 0) == 1 ? 1 : 0);
            return null;
        });

        // ---- youth mode: switched on with a new four-digit password, off only with that password ----
        b.route("/youthMode/setMode", c -> {
            Settings set = s.settingsOf(c.requireUser());
            String pwd = c.str("pwd");
            if (c.num("switchStatus", 0) == 1) {
                if (!pwd.matches("\\d{4}")) {
                    throw new Fail("F_PARAM", "请输入4位数字密码");
                }
                set.youth = true;
                set.youthPwd = pwd;
            } else {
                checkYouthPwd(set, pwd);
                set.youth = false;
                set.youthPwd = "";
            }
            return null;
        });
        b.route("/youthMode/modePwd/get", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("pwd", s.settingsOf(c.requireUser()).youthPwd);
            return o;
        });
        b.route("/youthMode/check", c -> {
            checkYouthPwd(s.settingsOf(c.requireUser()), c.str("pwd"));
            return null;
        });

        b.route("/version", c -> {
            State.Release r = s.release;
            JsonObject o = new JsonObject();
            o.addProperty("update", r != null);
            if (r != null) {
                o.addProperty("version", r.version);
                o.addProperty("updateTips", r.updateTips);
                o.addProperty("force", r.force);
                o.addProperty("downloadUrl", FileStorage.get().url(r.path));
                o.addProperty("fileUniq", r.fileUniq);
            }
            return o;
        });
        b.route("/feedback", c -> {
            State.Feedback f = new State.Feedback();
            f.uid = c.requireUser().uid;
            f.text = c.str("text").trim();
            if (f.text.isEmpty()) {
                throw new Fail("F_PARAM", "请填写反馈内容");
            }
            f.imageList = c.str("imageList");
            f.contact = c.str("contact");
            f.time = System.currentTimeMillis();
            s.feedbacks.add(f);
            return null;
        });
        b.route("/file/get/token/v2", c -> {
            User u = c.requireUser();
            String name = c.str("filename").replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "/" + c.str("path").replaceAll("^/+|/+$", "") + "/" + u.uid + "-" + s.nextId() + "-" + name;
            String url = FileStorage.get().url(path.replace("//", "/"));
            JsonObject o = new JsonObject();
            o.addProperty("uploadUrl", url);
            o.addProperty("downloadUrl", url);
            o.addProperty("contentType", contentType(c.str("fileType"), name));
            return o;
        });
        b.route("/main/redirectCustomer", c -> s.h5Base + "customer/index.html?type=" + c.num("type", 1)
                + "&uid=" + c.requireUser().uid);

        // ---- account safety and cancellation ----
        b.route("/a/check/user/account/safe", c -> {
            // Changing the bound phone (secureType 1) needs no further check when there is one.
            if (c.requireUser().phone.isEmpty()) {
                throw new Fail("F_NOT_BIND_PHONE", "请先绑定手机号");
            }
            return null;
        });
        b.route("/ptl/logout/account/info", c -> {
            User u = c.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("jewelAmount", u.diamond);
            o.addProperty("scoreAmount", 0);
            o.addProperty("keyAmount", 0);
            o.addProperty("wishCoinAmount", 0);
            o.addProperty("bagGiftAmount", s.bags.getOrDefault(u.uid, Map.of()).values().stream().mapToLong(Long::longValue).sum());
            return o;
        });
        // Replaces Routes' answer (the session ends): the account cancellation is the one caller.
        b.route("/logout", c -> {
            User u = c.requireUser();
            s.sessions.values().removeIf(uid -> uid == u.uid);
            for (Iterator<Map.Entry<String, List<Long>>> it = s.identities.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, List<Long>> e = it.next();
                if (e.getValue().remove(Long.valueOf(u.uid))) {
                    s.cancelled.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(u.uid);
                }
            }
            return null;
        });
    }

    private static void checkYouthPwd(Settings set, String pwd) throws Fail {
        if (!set.youth || !set.youthPwd.equals(pwd)) {
            throw new Fail("F_PASSWORD", "密码错误");
        }
    }

    private static String contentType(String fileType, String name) {
        switch (fileType) {
            case "IMG":
                return name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            case "AUDIO":
                return "audio/mpeg";
            case "VIDEO":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }
}
