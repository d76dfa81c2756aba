/*
 * Stand-in for the outside Beinasong cipher library (not served by any registry): a reversible
 * AES cipher from javax.crypto, its key taken from the system property "happystep.cipher.key".
 */
package com.beinasong;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BeinasongHelper {
    private static Cipher cipher(int mode) throws Exception {
        String key = System.getProperty("happystep.cipher.key", "happystep-local-key");
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"));
        return cipher;
    }

    public static String eps(String text) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String dr(String text) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> ep(Map<String, String> params) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            out.put(entry.getKey(), eps(entry.getValue()));
        }
        return out;
    }
}
