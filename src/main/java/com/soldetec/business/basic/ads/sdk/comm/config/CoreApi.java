package com.soldetec.business.basic.ads.sdk.comm.config;

/**
 * The native core's plug-in loading: loadDex gives {class loader, dex path, plug-in class}, or null.
 */
public interface CoreApi {
    Object[] loadDex(String dexPath, String soPath, Object extra, ClassLoader parent, Object extra2, boolean async);
}
