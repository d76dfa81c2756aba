/*
 * Holds one AdPrivacyController for the BD setup. The lazily created instance starts with
 * AdDefaultPrivacyControllerImpl. setAdBDCustomController replaces it, and later
 * getPrivacyController calls return the replacement, null included.
 */
package com.soldetec.business.basic.ads.sdk.client;

public class AdBDInitManager {
    private static AdBDInitManager INSTANCE;
    private AdPrivacyController customController;

    private AdBDInitManager() {
        customController = new AdDefaultPrivacyControllerImpl();
    }

    public static AdBDInitManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdBDInitManager();
        }
        return INSTANCE;
    }

    public AdPrivacyController getPrivacyController() {
        return customController;
    }

    public void setAdBDCustomController(AdPrivacyController customController) {
        this.customController = customController;
    }
}
