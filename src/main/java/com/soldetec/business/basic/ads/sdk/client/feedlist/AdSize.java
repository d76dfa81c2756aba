package com.soldetec.business.basic.ads.sdk.client.feedlist;

/**
 * Requested ad size in pixels; AUTO lets the ad choose.
 */
public class AdSize {
    public static final int AUTO_VALUE = -1;
    public static final AdSize AUTO = new AdSize(AUTO_VALUE, AUTO_VALUE);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
