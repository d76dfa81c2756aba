/*
 * Thin static front over BeinasongHelper: encryptMap transforms a whole parameter map, and
 * encryptString and decryptString handle single strings, with no added null or error handling.
 */
package com.soldetec.business.crypto;

import com.beinasong.BeinasongHelper;

import java.util.Map;

public class BeinasongCrypto {

    public static Map<String, String> encryptMap(Map<String, String> params) {
        return BeinasongHelper.ep(params);
    }

    public static String encryptString(String string) {
        return BeinasongHelper.eps(string);
    }

    public static String decryptString(String string) {
        return BeinasongHelper.dr(string);
    }

}
