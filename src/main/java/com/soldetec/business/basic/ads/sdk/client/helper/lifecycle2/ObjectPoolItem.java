/*
 * Minimal pool contract: one recycle method that returns a boolean outcome.
 */
package com.soldetec.business.basic.ads.sdk.client.helper.lifecycle2;

public interface ObjectPoolItem {
    boolean recycle();
}
