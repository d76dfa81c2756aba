package com.soldetec.business.app.account.manager;

import android.content.Context;
import android.text.TextUtils;

import com.soldetec.business.common.storage.prefs.PrefsCache;

/**
 * The logged-in account, kept in PrefsCache.
 */
public class AccountManager {
    private static AccountManager instance;

    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public String getUserId() {
        return PrefsCache.getString("key_account_user_id", "");
    }

    public String getAccountSecret() {
        return PrefsCache.getString("key_account_secret", "");
    }

    public String getAccountSession() {
        return PrefsCache.getString("key_account_session", "");
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserId());
    }

    public void login(String userId, String secret, String session) {
        PrefsCache.put("key_account_user_id", userId);
        PrefsCache.put("key_account_secret", secret);
        PrefsCache.put("key_account_session", session);
    }

    public boolean hasLoginFlag() {
        return isLoggedIn();
    }
}
