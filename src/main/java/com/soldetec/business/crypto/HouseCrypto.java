/*
 * Static front over HouseSecurity for turning logging on or off, signing parameter maps and
 * encrypting text; encryptAndCache also saves each ciphertext through CacheManager before
 * returning it.
 */
package com.soldetec.business.crypto;

import com.house.HouseSecurity;
import com.soldetec.business.common.cache.CacheManager;

import java.util.Map;

public class HouseCrypto {

    public static void setLogEnabled(boolean enabled) {
        HouseSecurity.setLogEnabled(enabled);
    }

    public static String signParams(Map<String, String> params) {
        return HouseSecurity.sign(params);
    }

    public static String encryptAndCache(String text) {
        // A failure in either step, including a failed cache save after successful encryption, is
        // printed and returns an empty string instead of throwing.
        try {
            String ret = HouseSecurity.encrypt(text);
            //存储密文
            CacheManager.getInstance().save(ret);
            return ret;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }
}
