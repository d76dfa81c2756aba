/*
 * Pool item that also reports a recycled state. TAG labels its log lines.
 */
package com.soldetec.business.basic.ads.sdk.client.helper.lifecycle2;

public interface IRecycler extends ObjectPoolItem {

    String TAG = "Recycler";

    boolean isRecycled();
}
