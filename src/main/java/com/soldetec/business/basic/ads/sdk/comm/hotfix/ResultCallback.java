package com.soldetec.business.basic.ads.sdk.comm.hotfix;

public interface ResultCallback {
    boolean callback(int code, Object data);
}
