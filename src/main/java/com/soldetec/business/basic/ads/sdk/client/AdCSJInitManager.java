/*
 * Holds one AdPrivacyController for the CSJ setup. The lazily created instance starts with
 * AdDefaultPrivacyControllerImpl. setAdCSJCustomController replaces it, and later
 * getPrivacyController calls return the replacement, null included.
 */
package com.soldetec.business.basic.ads.sdk.client;

public class AdCSJInitManager {
    private static AdCSJInitManager INSTANCE;
    private AdPrivacyController customController;

    private AdCSJInitManager() {
        customController = new AdDefaultPrivacyControllerImpl();
    }

    public static AdCSJInitManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdCSJInitManager();
        }
        return INSTANCE;
    }

    public AdPrivacyController getPrivacyController() {
        return customController;
    }

    public void setAdCSJCustomController(AdPrivacyController customController) {
        this.customController = customController;
    }
}
