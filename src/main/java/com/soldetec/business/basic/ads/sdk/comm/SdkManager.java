/*
 * Exposes a static initSdk hook whose body does nothing.
 */
package com.soldetec.business.basic.ads.sdk.comm;

public class SdkManager {

    public static void initSdk(){
    }


}
