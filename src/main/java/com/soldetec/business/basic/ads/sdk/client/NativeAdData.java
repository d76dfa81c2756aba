/*
 * Combines the common data, media and loader interfaces into one native ad type. It adds whether
 * the ad is an app download, attachment to an Activity or Dialog, resume, and three bindView
 * overloads that connect a caller-supplied root view to click handling and to a NativeAdListener.
 */
package com.soldetec.business.basic.ads.sdk.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public interface NativeAdData extends NativeAdDataComm, NativeMediaAdData, NativeAdLoader {
    boolean isAppAd();//是否是APP下载类广告
    void attach(Activity activity);
    void attach(Dialog dialog);
    void resume();
    /**
     * The shortest overload takes clickable views and a listener, with no close view or exposure
     * views.
     */
    View bindView(Activity activity,
                  View rootView,
                  ViewGroup.LayoutParams rootViewLayoutParams,
                  FrameLayout.LayoutParams splashAvertResourceParams,
                  List<View> clickableViews,
                  NativeAdListener eventListener);
    View bindView(Activity activity,
                  View rootView,
                  ViewGroup.LayoutParams rootViewLayoutParams,
                  FrameLayout.LayoutParams splashAvertResourceParams,
                  List<View> clickableViews,
                  View closeView,
                  NativeAdListener eventListener);

    /**
     * The widest overload takes separate lists of clickable, exposure and closing views, a logo
     * view, a close view, and a flag for showing a download dialog.
     */
    View bindView(Activity activity,
                  View rootView,
                  ViewGroup.LayoutParams rootViewLayoutParams,
                  FrameLayout.LayoutParams splashAvertResourceParams,
                  List<View> clickableViews,
                  List<View> exposeViews,
                  List<View> closeViews,
                  View advLogoView,
                  View closeView,
                  NativeAdListener eventListener,
                  boolean showDownloadDialog);
}
