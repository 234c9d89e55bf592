// Stand-in for the app's backend (see Backend): real-name verification. The app sends the name and
// id number (AES-encrypted as app.util.AesEncryptor does, with the key the app ships) to get a face
// check's order; the stand-in keeps them as sent. The face check itself never passes (the face SDK's
// stand-in has no camera), so the identity is never confirmed and saving it is refused. The SMS codes
// of a verification are handed back as /tour/sms does (whether one is needed: SettingsRoutes).
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.State.User;

final class AuthRoutes {

    /** The key app.util.AesEncryptor encrypts with. */
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    private AuthRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;
        // The codes sent to signed-in users for a verification: uid -> code.
        Map<Long, String> codes = new HashMap<>();

        b.route("/auth/getAuthInfos", c -> {
            User u = c.requireUser();
            State.Profile p = s.profile(u);
            JsonObject info = new JsonObject();
            info.addProperty("countryCode", u.phoneAreaCode);
            info.addProperty("number", u.phone);
            // Only a confirmed identity is shown back.
            info.addProperty("identityCardName", p.authStatus == 1 ? p.cardName : "");
            info.addProperty("identityCardNum", p.authStatus == 1 ? p.cardNum : "");
            JsonObject o = new JsonObject();
            o.addProperty("authStatus", p.authStatus);
            o.add("realNameInfo", info);
            return o;
        });
        b.route("/auth/faceAuth/config/withUserInfo/get", c -> {
            State.Profile p = s.profile(c.requireUser());
            String name = decrypt(c.str("userName"));
            String number = decrypt(c.str("idNo"));
            if (name.isEmpty()) throw new Fail("F_ILLEGAL_PARAMS", "请输入真实姓名");
            if (!number.matches("\\d{17}[\\dXx]")) throw new Fail("F_ILLEGAL_PARAMS", "身份证号格式不正确");
            p.cardName = name;
            p.cardNum = number;
            return faceOrder(s, c);
        });
        b.route("/auth/faceAuth/config/get", c -> {
            if (s.profile(c.requireUser()).cardNum.isEmpty()) throw new Fail("F_ILLEGAL_PARAMS", "请先填写实名信息");
            return faceOrder(s, c);
        });
        // No face check passes here, so no order is ever confirmed.
        b.route("/auth/faceAuth/result/get", c -> {
            c.requireUser();
            throw new Fail("F_FACE_AUTH", "人脸认证未通过");
        });
        Backend.Handler save = c -> {
            State.Profile p = s.profile(c.requireUser());
            if (p.authStatus != 1) throw new Fail("F_FACE_AUTH", "人脸认证未通过");
            return null;
        };
        b.route("/auth/saveAuthInfos", save);
        b.route("/auth/check/saveAuthInfos", save);
        b.route("/a/check/user/certification", c -> {
            // The two elements must match the confirmed identity.
            State.Profile p = s.profile(c.requireUser());
            if (p.authStatus != 1 || !p.cardName.equals(decrypt(c.str("cardName"))) || !p.cardNum.equals(decrypt(c.str("cardNum")))) {
                throw new Fail("F_AUTH", "姓名/身份证信息不匹配");
            }
            return null;
        });
        b.route("/auth/sendVerificationCode", c -> {
            User u = c.requireUser();
            String code = s.smsCode();
            codes.put(u.uid, code);
            System.out.println("[backend] verification code for " + u.uid + ": " + code);
            JsonObject o = new JsonObject();
            o.addProperty("smsCode", code);
            return o;
        });
        b.route("/ptl/sms/check", c -> {
            User u = c.requireUser();
            if (!c.str("smsCode").equals(codes.get(u.uid))) throw new Fail("F_SMSCODE", "验证码错误");
            codes.remove(u.uid);
            return null;
        });
    }

    /** The order of a face check (FaceAuthConfigResp), signed over its order, nonce and user. */
    private static JsonObject faceOrder(State s, Call c) throws Fail {
        String order = "face-" + s.nextId();
        String nonce = Long.toHexString(System.nanoTime());
        String user = String.valueOf(c.user.uid);
        JsonObject o = new JsonObject();
        o.addProperty("agreementNo", order);
        o.addProperty("faceId", order);
        o.addProperty("keyLicence", "imlive-face-licence");
        o.addProperty("openApiAppId", "imlive");
        o.addProperty("openApiAppVersion", "1.0.0");
        o.addProperty("openApiNonce", nonce);
        o.addProperty("openApiSign", sha1(order + nonce + user));
        o.addProperty("openApiUserId", user);
        return o;
    }

    private static String sha1(String text) throws Fail {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new Fail("F_UNKNOWN", "签名失败");
        }
    }

    /** A value as AesEncryptor.encrypt sent it ("encrypt-" + base64 of AES/ECB), in plain text. */
    static String decrypt(String value) throws Fail {
        if (value.isEmpty()) return "";
        if (!value.startsWith("encrypt-")) return value;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = Base64.getMimeDecoder().decode(value.substring("encrypt-".length()));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("F_ILLEGAL_PARAMS", "数据无法解密");
        }
    }
}
