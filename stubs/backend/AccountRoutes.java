// Stand-in for the app's backend (see Backend): the account paths beside Routes' sign-in. A phone
// number comes as the app sends it (AES-encrypted with the app's key, which the server shares) and is
// kept in plain; the one-click access code names the carrier's number, so it reaches the same accounts
// as that number's SMS code. A WeChat or QQ sign-in without an account is answered F_NEED_REG with a
// registration token, which /tour/register trades for a new account with its profile (random avatars
// are the heads of the users held, random names two words). Accounts cancelled by SettingsRoutes'
// /logout are listed in their 15-day calm period with the accounts of their sign-in; signing one in
// restores it, /ptl/permanent/logout/account deletes them (this answer replaces SettingsRoutes'). A
// user switches among the accounts that share a sign-in with his. Changing the bound number moves the
// account to the new number. Before sign-up, the avatar upload (path "head") gets a token too.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.User;

final class AccountRoutes {

    /** The key the app encrypts phone numbers with (app.util.AesEncryptor). */
    private static final String PHONE_KEY = "YOUR_AES_KEY_16B";
    private static final long CALM_MILLIS = 15L * 24 * 3600 * 1000;
    private static final String[] NAME_FIRST = {"晚风", "星河", "月光", "橘子", "云朵", "海盐"};
    private static final String[] NAME_LAST = {"少年", "旅人", "小鹿", "汽水", "诗人", "过客"};
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;

        // ---- sign-up ----
        b.route("/tour/random/head", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("maleHeadUrl", randomHead(s, "male"));
            o.addProperty("femaleHeadUrl", randomHead(s, "female"));
            return o;
        });
        b.route("/tour/random/nickName", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", NAME_FIRST[RANDOM.nextInt(NAME_FIRST.length)] + NAME_LAST[RANDOM.nextInt(NAME_LAST.length)]);
            return o;
        });
        b.route("/tour/register", c -> {
            String identity = s.registerTokens.remove(c.str("registerToken"));
            if (identity == null) {
                throw new Fail("F_AUTH", "注册已失效，请重新登录");
            }
            User u = s.createUser(identity);
            if (!c.str("name").isEmpty()) u.name = c.str("name");
            u.head = c.str("head");
            if (!c.str("gender").isEmpty()) u.gender = c.str("gender");
            if (c.lng("birthday") != 0) u.birthday = c.lng("birthday");
            return s.loginData(u, s.signIn(u));
        });
        b.route("/main/recommend/user/register", c -> {
            // Anchors live now whom the new user does not follow yet.
            User viewer = c.requireUser();
            JsonArray list = new JsonArray();
            for (State.Live l : s.lives) {
                User u = s.users.get(l.uid);
                if (u != null && u != viewer && !viewer.follows.contains(u.uid) && list.size() < c.num("limit", 9)) {
                    list.add(s.anchor(viewer, u));
                }
            }
            return list;
        });
        b.route("/relation/follow/multi", c -> {
            User u = c.requireUser();
            JsonElement tids = c.param.get("tids");
            if (tids != null && tids.isJsonArray()) {
                for (JsonElement t : tids.getAsJsonArray()) {
                    if (t.getAsLong() != u.uid && s.users.containsKey(t.getAsLong())) u.follows.add(t.getAsLong());
                }
            }
            return null;
        });
        Backend.Handler token = b.route("/file/get/token/v2", null);
        b.route("/file/get/token/v2", c -> c.user != null || !c.str("path").equals("head") ? token.handle(c)
                // The profile form of a new account uploads its avatar before the account signs in.
                : token.handle(new Call(c.path, c.body, new User())));

        // ---- switching account ----
        b.route("/ptl/change/relation/account/list", c -> {
            JsonArray list = new JsonArray();
            for (long uid : linked(s, c.requireUser())) list.add(account(s.users.get(uid)));
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        b.route("/ptl/login/change/relation/account", c -> {
            if (!linked(s, c.requireUser()).contains(c.lng("tid"))) {
                throw new Fail("F_AUTH", "账号不属于该登录方式");
            }
            User u = s.users.get(c.lng("tid"));
            return s.loginData(u, s.signIn(u));
        });

        // ---- cancelled accounts ----
        Backend.Handler cancel = b.route("/logout", null);
        b.route("/logout", c -> {
            Object done = cancel.handle(c);
            s.cancelledAt.put(c.user.uid, System.currentTimeMillis());
            return done;
        });
        b.route("/ptl/permanent/logout/account", c -> {
            List<Long> gone = s.cancelled.remove(logoutIdentity(s, c));
            if (gone == null) {
                throw new Fail("F_NOT_EXIST", "没有已注销的账号");
            }
            gone.forEach(uid -> {
                s.users.remove(uid);
                s.settings.remove(uid);
                s.cancelledAt.remove(uid);
            });
            c.message = "账号已永久注销";
            return null;
        });

        // ---- the bound phone ----
        b.route("/user/updateNumber/sendSms", c -> {
            c.requireUser();
            String key = phoneKey(c.str("contryCode"), c.str("phoneNumber"));
            String code = s.smsCode();
            s.smsCodes.put(key, code);
            System.out.println("[backend] SMS code for " + key + ": " + code);
            JsonObject o = new JsonObject();
            o.addProperty("smsCode", code);
            return o;
        });
        b.route("/user/updateNumber", c -> {
            User u = c.requireUser();
            String key = Routes.checkSms(s, c, true);
            if (!u.phone.isEmpty()) {
                s.identities.getOrDefault(phoneKey(u.phoneAreaCode, u.phone), new ArrayList<>()).remove(u.uid);
            }
            List<Long> owners = s.identities.computeIfAbsent(key, k -> new ArrayList<>());
            if (!owners.contains(u.uid)) owners.add(u.uid);
            String[] parts = key.split(":", 3);
            u.phoneAreaCode = parts[1];
            u.phone = parts[2];
            return null;
        });
    }

    /** A phone identity: the area code without its "+", the number in plain. */
    static String phoneKey(String area, String number) {
        return "phone:" + area.replace("+", "") + ":" + plain(number);
    }

    private static String plain(String number) {
        if (!number.startsWith("encrypt-")) return number;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PHONE_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(number.substring(8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return number;
        }
    }

    /** The one-click identity: the number the access code names; without one, the token (as a test's sign-in gives). */
    static String clickIdentity(Call c) throws Fail {
        String access = c.str("accessToken");
        if (access.isEmpty()) return Routes.identity("click:", c.str("token"));
        if (!access.startsWith("ydaccess_")) {
            throw new Fail("F_ONE_CLICK_AUTH", "一键登录验证失败");
        }
        return "phone:86:" + access.substring("ydaccess_".length());
    }

    /** A WeChat or QQ sign-in without an account must register first: its token leads to /tour/register. */
    static void needRegister(State s, String identity) throws Fail {
        if (!identity.startsWith("wx:") && !identity.startsWith("qq:")) return;
        String token = UUID.randomUUID().toString().replace("-", "");
        s.registerTokens.put(token, identity);
        JsonObject data = new JsonObject();
        data.addProperty("registerToken", token);
        data.addProperty("name", identity.startsWith("wx:") ? "微信用户" : "QQ用户");
        Fail fail = new Fail("F_NEED_REG", "需要注册");
        fail.data = data;
        throw fail;
    }

    /** Signing in a cancelled account (by its uid) restores it to its sign-ins. */
    static void restore(State s, String identity, long tid) {
        List<Long> cancelled = s.cancelled.get(identity);
        if (tid == 0 || cancelled == null || !cancelled.contains(tid)) return;
        for (Map.Entry<String, List<Long>> e : s.cancelled.entrySet()) {
            if (e.getValue().remove(tid)) s.identities.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(tid);
        }
        s.cancelled.values().removeIf(List::isEmpty);
        s.cancelledAt.remove(tid);
    }

    /** The identity's accounts in their calm period, each with the time it ends. */
    static JsonArray cancelled(State s, String identity) {
        JsonArray list = new JsonArray();
        for (long uid : s.cancelled.getOrDefault(identity, List.of())) {
            User u = s.users.get(uid);
            if (u == null) continue;
            JsonObject a = account(u);
            a.addProperty("endTime", s.cancelledAt.getOrDefault(uid, System.currentTimeMillis()) + CALM_MILLIS);
            list.add(a);
        }
        return list;
    }

    static JsonObject account(User u) {
        JsonObject a = new JsonObject();
        a.addProperty("uid", u.uid);
        a.addProperty("shortId", u.shortId);
        a.addProperty("name", u.name);
        a.addProperty("head", u.head);
        return a;
    }

    /** The accounts sharing a sign-in identity with the user's, his own first. */
    private static Set<Long> linked(State s, User user) {
        Set<Long> uids = new LinkedHashSet<>();
        uids.add(user.uid);
        for (List<Long> owners : s.identities.values()) {
            if (owners.contains(user.uid)) uids.addAll(owners);
        }
        return uids;
    }

    /** The sign-in a LogoutParam repeats (type 2 one-click, 3 WeChat, 4 QQ, else the phone and its code). */
    private static String logoutIdentity(State s, Call c) throws Fail {
        switch (c.num("type", 1)) {
            case 2:
                return clickIdentity(c);
            case 3:
                return Routes.identity("wx:", c.str("code"));
            case 4:
                return Routes.identity("qq:", c.str("QQToken"));
            default:
                return Routes.checkSms(s, c, true);
        }
    }

    private static String randomHead(State s, String gender) {
        List<String> heads = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u.gender.equals(gender) && !u.head.isEmpty()) heads.add(u.head);
        }
        return heads.isEmpty() ? "" : heads.get(RANDOM.nextInt(heads.size()));
    }
}
