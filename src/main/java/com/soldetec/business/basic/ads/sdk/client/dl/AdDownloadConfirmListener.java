package com.soldetec.business.basic.ads.sdk.client.dl;

/**
 * Asked before an ad starts an app download; onDownloadConfirm returns whether it may start.
 * DEFAULT lets every download start, EMPTY lets none.
 */
public interface AdDownloadConfirmListener {
    boolean onDownloadConfirm(String appName);

    AdDownloadConfirmListener DEFAULT = appName -> true;

    AdDownloadConfirmListener EMPTY = appName -> false;
}
