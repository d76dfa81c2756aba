/*
 * Checked exception with empty, message and cause constructors, each passed straight to Exception.
 */
package com.soldetec.business.basic.ads.sdk.client.exception;

public class BaseException extends Exception {
    public BaseException() {
        super();
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }

}
