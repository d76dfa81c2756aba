/*
 * Contract through which ADLAY reports attach, detach, window visibility and draw events; EMPTY
 * ignores all four and is the default ADLAY starts with.
 */
package com.soldetec.business.basic.ads.sdk.client.v;

import android.graphics.Canvas;

public interface ADLAYSTLSN {
     /**
      * Receives the raw View visibility constant.
      */
     void onWindowVisibilityChanged(int visibility);

    void onAttachedToWindow();

    void onDetachedFromWindow();
    
    /**
     * 在子视图绘制之前回调
     *
     * @param canvas 画布
     */
    void onDraw(Canvas canvas);

    public static ADLAYSTLSN EMPTY = new ADLAYSTLSN() {

        @Override
        public void onWindowVisibilityChanged(int visibility) {
        }

        @Override
        public void onAttachedToWindow() {
        }

        @Override
        public void onDetachedFromWindow() {
        }

        @Override
        public void onDraw(Canvas canvas) {
        }
    };
}
