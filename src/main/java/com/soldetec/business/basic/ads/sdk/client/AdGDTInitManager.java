/*
 * Holds one AdPrivacyController for the GDT setup. The lazily created instance starts with
 * AdDefaultPrivacyControllerImpl. setAdGDTCustomController replaces it, and later
 * getPrivacyController calls return the replacement, null included.
 */
package com.soldetec.business.basic.ads.sdk.client;

public class AdGDTInitManager {
    private static AdGDTInitManager INSTANCE;
    private AdPrivacyController customController;

    private AdGDTInitManager() {
        customController = new AdDefaultPrivacyControllerImpl();
    }

    public static AdGDTInitManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdGDTInitManager();
        }
        return INSTANCE;
    }

    public AdPrivacyController getPrivacyController() {
        return customController;
    }

    public void setAdGDTCustomController(AdPrivacyController customController) {
        this.customController = customController;
    }
}
