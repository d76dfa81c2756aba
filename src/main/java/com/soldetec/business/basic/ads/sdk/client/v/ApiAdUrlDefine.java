/*
 * Mutable record of one tap on an ad view: BSADLAY fills the down and up coordinates, both
 * timestamps and the view size, and toString prints every field.
 */
package com.soldetec.business.basic.ads.sdk.client.v;

public class ApiAdUrlDefine {

    public int downX;
    public int downY;
    public int upX;
    public int upY;

    public int viewWidth;
    public int viewHeight;
    /**
     * Wall-clock milliseconds taken from System.currentTimeMillis at touch down and touch up.
     */
    public long eventStartTime;
    public long eventEndTime;
    public String clickId;

    @Override
    public String toString() {
        return "ApiAdUrlDefine{" +
                "downX=" + downX +
                ", downY=" + downY +
                ", upX=" + upX +
                ", upY=" + upY +
                ", viewWidth=" + viewWidth +
                ", viewHeight=" + viewHeight +
                ", eventStartTime=" + eventStartTime +
                ", eventEndTime=" + eventEndTime +
                ", clickId='" + clickId + '\'' +
                '}';
    }
}
