/*
 * Holds one AdPrivacyController for the JH setup. The lazily created instance starts with
 * AdDefaultPrivacyControllerImpl. setAdJHCustomController replaces it, and later
 * getPrivacyController calls return the replacement, null included.
 */
package com.soldetec.business.basic.ads.sdk.client;

public class AdJHInitManager {
    private static AdJHInitManager INSTANCE;
    private AdPrivacyController customController;

    private AdJHInitManager() {
        customController = new AdDefaultPrivacyControllerImpl();
    }

    public static AdJHInitManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdJHInitManager();
        }
        return INSTANCE;
    }

    public AdPrivacyController getPrivacyController() {
        return customController;
    }

    public void setAdJHCustomController(AdPrivacyController customController) {
        this.customController = customController;
    }
}
