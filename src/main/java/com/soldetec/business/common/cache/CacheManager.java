/*
 * Holds one shared instance whose save writes the given string to the prefs store under one fixed
 * key.
 */
package com.soldetec.business.common.cache;

import com.soldetec.business.common.storage.prefs.PrefsCache;

/**
 * Keeps the last ciphertext that HouseCrypto made.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void save(String value) {
        // The key never changes, so each save replaces the previous value.
        PrefsCache.put("key_cache_cipher", value);
    }

}
