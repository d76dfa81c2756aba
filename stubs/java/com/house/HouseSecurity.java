/*
 * Stand-in for the outside House security library (not served by any registry): HMAC-SHA256
 * signatures and a reversible AES cipher from javax.crypto, the key taken from the system
 * property "happystep.cipher.key".
 */
package com.house;

import android.util.Base64;
import android.util.Log;

import com.beinasong.BeinasongHelper;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HouseSecurity {
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Signs the parameters sorted by key as k=v joined with '&'. */
    public static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String key = System.getProperty("happystep.cipher.key", "happystep-local-key");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sign = Base64.encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            if (logEnabled) Log.i("HouseSecurity", "sign " + text);
            return sign;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String text) {
        return BeinasongHelper.eps(text);
    }
}
