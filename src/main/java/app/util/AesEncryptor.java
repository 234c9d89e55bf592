/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding under a fixed key. The ciphertext is
 * Base64-encoded and given an "encrypt-" prefix.
 */
package app.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static String encrypt(String str){
        String encryptKey = "YOUR_AES_KEY_16B";
        String encryStr0 = "";
        try {
            // Null, empty or whitespace-only input gives an empty string, and so does any
            // encryption failure, instead of an exception.
            if (str != null && !str.trim().equals("")){
                encryStr0 = "encrypt-"+encryptAes(str, encryptKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryStr0;
    }

    public static String encryptAes(String msg, String passwd) throws Exception {
        return base64Encode(aesEncryptBytes(msg, passwd));
    }
    public static byte[] aesEncryptBytes(String msg, String passwd) throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is the password's default-charset bytes, so its length must be 16, 24 or 32
        // bytes or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(passwd.getBytes(), "AES"));
        return cipher.doFinal(msg.getBytes("utf-8"));
    }

    public static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes,Base64.DEFAULT).trim();
    }
}
