/*
 * Checks AesEncryptor.encrypt by undoing it here. The output must start with "encrypt-", and the
 * rest, Base64-decoded and decrypted with AES/ECB/PKCS5Padding under the expected key, must give
 * back the phone number. Blank and null input must both give an empty string.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The phone number of an SMS login is sent AES-encrypted, marked by a prefix; blank input sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class AesEncryptorTest {

    @Test
    public void encryptsWithPrefixAndDecryptsBack() throws Exception {
        String sent = AesEncryptor.encrypt("13800138000");
        assertTrue(sent.startsWith("encrypt-"));
        // Decoding starts after the eight characters of the prefix.
        byte[] cipherText = Base64.decode(sent.substring("encrypt-".length()), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"));
        assertEquals("13800138000", new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8));
    }

    @Test
    public void blankInputGivesEmptyString() {
        assertEquals("", AesEncryptor.encrypt("   "));
        assertEquals("", AesEncryptor.encrypt(null));
    }
}
