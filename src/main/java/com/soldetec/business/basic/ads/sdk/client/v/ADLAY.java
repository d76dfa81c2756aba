/*
 * A FrameLayout that keeps the tap recording inherited from BSADLAY and forwards its window
 * attach, detach, visibility and draw steps to one ADLAYSTLSN listener, passing each lifecycle
 * step to CLTLG.i. The listener starts as ADLAYSTLSN.EMPTY, and setVslsapi replaces it with null
 * mapped back to EMPTY, so the overrides can call it without checks.
 */
package com.soldetec.business.basic.ads.sdk.client.v;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.soldetec.business.basic.ads.sdk.client.l.CLTLG;

public class ADLAY extends BSADLAY {

    static final String TAG = "ADLAY";

    ADLAYSTLSN listener = ADLAYSTLSN.EMPTY;

    public ADLAY(Context context) {
        this(context, null);
    }

    public ADLAY(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVslsapi(ADLAYSTLSN adlaystlsn) {
        this.listener = adlaystlsn == null ? ADLAYSTLSN.EMPTY : adlaystlsn;
    }

    @Override
    protected void onDetachedFromWindow() {
        CLTLG.i(TAG, "ONDCFMWD enter");
        // The listener hears of detachment before the superclass handles it.
        listener.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        CLTLG.i(TAG, "ONACDTOWD enter");
        listener.onAttachedToWindow();
        super.onAttachedToWindow();
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Any value other than VISIBLE, including GONE, is written as INVISIBLE.
        CLTLG.i(TAG, "ONWDVBTCG enter,visibility = " + (visibility == View.VISIBLE ? "VISIBLE" : "INVISIBLE"));
        listener.onWindowVisibilityChanged(visibility);
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The listener runs before super.dispatchDraw, so it gets the canvas before the children
        // are drawn onto it.
        listener.onDraw(canvas);
        super.dispatchDraw(canvas);
    }
}
