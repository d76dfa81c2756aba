/*
 * Holds one AdPrivacyController for the KS setup. The lazily created instance starts with
 * AdDefaultPrivacyControllerImpl. setAdKSCustomController replaces it, and later
 * getPrivacyController calls return the replacement, null included.
 */
package com.soldetec.business.basic.ads.sdk.client;

public class AdKSInitManager {
    private static AdKSInitManager INSTANCE;
    private AdPrivacyController customController;

    private AdKSInitManager() {
        customController = new AdDefaultPrivacyControllerImpl();
    }

    public static AdKSInitManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdKSInitManager();
        }
        return INSTANCE;
    }

    public AdPrivacyController getPrivacyController() {
        return customController;
    }

    public void setAdKSCustomController(AdPrivacyController customController) {
        this.customController = customController;
    }
}
