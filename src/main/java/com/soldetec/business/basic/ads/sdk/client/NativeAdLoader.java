/*
 * Lets callers check whether an ad is loaded and start a load that reports to an AdLoadListener.
 */
package com.soldetec.business.basic.ads.sdk.client;

public interface NativeAdLoader {
    boolean isLoaded();

    boolean load(AdLoadListener l);
}
