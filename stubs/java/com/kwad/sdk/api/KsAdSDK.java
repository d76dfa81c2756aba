/*
 * Stand-in for the Kuaishou ad SDK's entry class: no such SDK is linked here, so it reports no version.
 */
package com.kwad.sdk.api;

public class KsAdSDK {
    public static String getSDKVersion() {
        return "";
    }
}
