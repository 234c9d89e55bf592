/*
 * Hashes bytes with a named MessageDigest algorithm. The MD5 helpers return raw bytes or an
 * uppercase hex string built by FormatUtil.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    public static byte[] digest(byte[] origin, String algorithm) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(origin);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An unknown algorithm gives an empty array instead of throwing, so md5Hex would then
            // return "".
            return new byte[0];
        }
    }

    public static byte[] md5(byte[] origin) {
        return digest(origin, "MD5");
    }

    public static String md5Hex(byte[] origin) {
        return FormatUtil.toHexString(md5(origin));
    }
}
