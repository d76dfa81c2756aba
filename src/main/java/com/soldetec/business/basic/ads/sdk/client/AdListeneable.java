/*
 * Marker interface with no methods; EMPTY gives callers a shared instance that does nothing.
 */
package com.soldetec.business.basic.ads.sdk.client;

/**
 * 广告通用接口
 * 
 */
public interface AdListeneable {

	public static final AdListeneable EMPTY = new AdListeneable() {
	};

}
