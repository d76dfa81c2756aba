/*
 * Checked exception built from either a message or a wrapped cause.
 */
package com.soldetec.business.basic.ads.sdk.client.exception;

public class AdSdkException extends Exception {
    public AdSdkException(String message) {
        super(message);
    }

    public AdSdkException(Throwable cause) {
        super(cause);
    }
}
