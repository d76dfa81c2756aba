/*
 * Fallback adapter that answers every request with a failure. ad02 to ad05 and ad07 immediately
 * send an AdError with a fixed code to the listener. ad06 instead rolls the plugin back and
 * reconfigures it, up to retryCount times, and only then reports an error. ad08 and ad09 only log.
 * ad01 stores the context and configuration that the retry path reuses, and every request method
 * returns the same ADPR, whose rcy is false.
 */
package com.soldetec.business.basic.ads.sdk.client.p.i;

import android.content.Context;
import android.util.Log;

import com.soldetec.business.basic.ads.sdk.client.AdCommonListener;
import com.soldetec.business.basic.ads.sdk.client.AdError;
import com.soldetec.business.basic.ads.sdk.client.AdRequest;
import com.soldetec.business.basic.ads.sdk.client.SdkConfiguration;
import com.soldetec.business.basic.ads.sdk.client.l.CLTLG;
import com.soldetec.business.basic.ads.sdk.comm.config.PluginLoader;

import java.util.concurrent.atomic.AtomicInteger;

public class ADPDIM implements ADP{
    static final String TAG = "ADPDIM";
    /**
     * One shared result object, returned by every request method; rcy always reports false.
     */
    private ADPR adpr = new ADPR() {
        @Override
        public boolean rcy() {
            return false;
        }
    };
    private Context initContext;
    private SdkConfiguration initSdkConfiguration;
    /**
     * With the default of 0 the first ad06 call already reports the error and never retries.
     */
    private int retryCount = 0;

    /**
     * The counter is never reset, so retryCount is a budget for the whole life of this instance.
     */
    private AtomicInteger currentRetryCount = new AtomicInteger(0);
    public ADPDIM(){
    }
    public ADPDIM(int rc){
        this.retryCount = rc;
    }

    @Override
    public void ad01(Object c) {
        this.initContext = (Context) c;
    }

    @Override
    public ADPR ad02(Object pr, Object lis) {
        // lis must be an AdCommonListener; any other type throws ClassCastException, and null
        // throws NullPointerException.
        AdError error = new AdError(180003,"ad02 Error!");
        ((AdCommonListener)lis).onAdError(error);
        CLTLG.clientLog(TAG,"ad02 Error!");
        return adpr;
    }

    @Override
    public ADPR ad03(Object pr, Object lis) {
        AdError error = new AdError(180004,"ad03 Error!");
        ((AdCommonListener)lis).onAdError(error);
        CLTLG.clientLog(TAG,"ad03 Error!");
        return adpr;
    }

    @Override
    public ADPR ad04(Object pr, Object lis) {
        AdError error = new AdError(180034,"ad04 Error!");
        ((AdCommonListener)lis).onAdError(error);
        CLTLG.clientLog(TAG,"ad04 Error!");
        return adpr;
    }

    @Override
    public ADPR ad05(Object pr, Object lis) {
        AdError error = new AdError(180035,"ad05 Error!");
        ((AdCommonListener)lis).onAdError(error);
        CLTLG.clientLog(TAG,"ad05 Error!");
        return adpr;
    }

    @Override
    public ADPR ad06(Object request, Object lis) {
        // Example with rc 2: the first two ad06 calls each roll back and reconfigure, and from the
        // third call on the listener receives error 180006. The listener is not notified on a
        // retry call.
        if(currentRetryCount.get() < retryCount) {
            CLTLG.clientLog(TAG,"ad06 retry!");
            try {
                // A failed cast or any loader exception is caught and logged, and the finally
                // block still counts the attempt.
                PluginLoader loader = PluginLoader.getInstance(((AdRequest) request).getContext());
                loader.rollbackPlugin();
                // Reconfiguration happens only after the two-argument ad01 has stored both values.
                if (initContext != null && initSdkConfiguration != null) {
                    loader.configure(initContext, initSdkConfiguration);
                }
            } catch (Exception e) {
                CLTLG.clientLog(TAG, "ad06 Error=" + Log.getStackTraceString(e));
            } finally {
                currentRetryCount.incrementAndGet();
            }
        } else {
            AdError error = new AdError(180006, "ad06 Error!");
            ((AdCommonListener)lis).onAdError(error);
            CLTLG.clientLog(TAG, "ad06 Error!");
        }
        return adpr;
    }

    @Override
    public ADPR ad07(Object pr, Object lis) {
        AdError error = new AdError(180005,"ad07 Error!");
        ((AdCommonListener)lis).onAdError(error);
        CLTLG.clientLog(TAG,"ad07 Error!");
        return adpr;
    }

    @Override
    public int ad08(Object pr, Object lis, boolean canRecycle) {
        // Always returns 0 whatever the arguments.
        CLTLG.clientLog(TAG,"ad08 Error!");
        return 0;
    }

    @Override
    public void ad01(Object c, Object object2) {
        // The one-argument ad01 sets only the context and leaves the configuration null, which
        // makes ad06 skip reconfiguration.
        this.initContext = (Context) c;
        this.initSdkConfiguration = (SdkConfiguration)object2;
    }

    @Override
    public void ad09() {
        CLTLG.clientLog(TAG,"ad09 Error!");
    }

}
