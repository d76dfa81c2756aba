/*
 * Base FrameLayout that records the latest tap on itself into its public ApiAdUrlDefine, then
 * passes every touch event on unchanged. ACTION_DOWN stores the coordinates and start time;
 * ACTION_UP stores the coordinates, end time and the view's size at that moment.
 */
package com.soldetec.business.basic.ads.sdk.client.v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public abstract class BSADLAY extends FrameLayout {


    public ApiAdUrlDefine APIULDF = new ApiAdUrlDefine();

    public BSADLAY(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX and getY are relative to this view and are truncated to int, so 12.7
                // becomes 12.
                APIULDF.downX = (int) ev.getX();
                APIULDF.downY = (int) ev.getY();
                APIULDF.eventStartTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                APIULDF.upX = (int) ev.getX();
                APIULDF.upY = (int) ev.getY();
                APIULDF.eventEndTime = System.currentTimeMillis();
                APIULDF.viewWidth = getWidth();
                APIULDF.viewHeight = getHeight();
                break;
            default:
                // Every path returns the superclass result, so recording never alters touch
                // dispatch.
                return super.dispatchTouchEvent(ev);

        }
        return super.dispatchTouchEvent(ev);
    }

}
