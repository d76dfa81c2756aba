/*
 * Declares an empty interface in this package with no methods.
 */
package com.soldetec.business.basic.ads.sdk.client.s;

public interface SIPLInterface_4 {
}
