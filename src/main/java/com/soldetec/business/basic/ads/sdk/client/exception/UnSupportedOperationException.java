/*
 * Checked BaseException that takes only a caller-supplied message and no cause.
 */
package com.soldetec.business.basic.ads.sdk.client.exception;

public class UnSupportedOperationException extends BaseException {

    /**
     * 不支持的操作
     *
     * @param message: 自定义message
     */
    public UnSupportedOperationException(String message) {
        super(message);
    }
}
