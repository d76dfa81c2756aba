/*
 * Gives empty bodies for every splash callback and for the event interceptor, so a subclass
 * overrides only the events it cares about.
 */
package com.soldetec.business.basic.ads.sdk.client.splash;

import com.soldetec.business.basic.ads.sdk.client.AdError;
import com.soldetec.business.basic.ads.sdk.client.AdEventInterceptor;

import java.util.Map;

public class SplashAdListenerAdapter implements AdEventInterceptor, SplashAdListener {

    @Override
    public void onAdError(AdError error) {
    }

    @Override
    public void onAdExposure() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
    }

    @Override
    public boolean interceptEvent(String event, Object feedbackUrl, Object tagId, Object outParam) {
        // Returning false reports every event as not intercepted.
        return false;
    }
}
