/*
 * Default privacy controller that returns true for both the phone check and the MAC address check.
 */
package com.soldetec.business.basic.ads.sdk.client;

public class AdDefaultPrivacyControllerImpl implements AdPrivacyController {

    @Override
    public boolean isCanUsePhoneEnabled() {
        return true;
    }

    @Override
    public boolean isMacAddressEnabled() {
        return true;
    }
}
