/*
 * Unchecked exception built from either a message or a wrapped cause, adding no state.
 */
package com.soldetec.business.basic.ads.sdk.client.exception;

public class AdSdkRuntimeException extends RuntimeException {
    public AdSdkRuntimeException(String message) {
        super(message);
    }

    public AdSdkRuntimeException(Throwable cause) {
        super(cause);
    }
}
