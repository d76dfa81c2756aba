/*
 * Privacy switches held by each ad init manager, one for phone use and one for MAC address use.
 */
package com.soldetec.business.basic.ads.sdk.client;

public interface AdPrivacyController {

    boolean isCanUsePhoneEnabled();

    boolean isMacAddressEnabled();
}
