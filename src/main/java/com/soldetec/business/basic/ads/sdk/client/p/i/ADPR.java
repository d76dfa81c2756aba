/*
 * Result returned by the adapter's request calls; rcy reports a single boolean, which ADPDIM
 * always answers as false.
 */
package com.soldetec.business.basic.ads.sdk.client.p.i;

public interface ADPR {
    public boolean rcy();
}
