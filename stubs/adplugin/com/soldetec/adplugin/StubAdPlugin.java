/*
 * Stand-in for the ad plug-in (the ad networks behind the SDK client). It is built into its own jar,
 * which the backend stand-in serves as the plug-in update; its settings (version, package, fill,
 * eCPM, ad source, video, reward, show time) come from plugin.properties inside that jar. Each load
 * is answered on the main thread as an ad network does: loaded, then shown, exposure, reward and
 * dismissed, or an error where the settings say no fill.
 */
package com.soldetec.adplugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soldetec.business.basic.ads.sdk.client.AdCommonListener;
import com.soldetec.business.basic.ads.sdk.client.AdController;
import com.soldetec.business.basic.ads.sdk.client.AdError;
import com.soldetec.business.basic.ads.sdk.client.AdLoadListener;
import com.soldetec.business.basic.ads.sdk.client.AdRequest;
import com.soldetec.business.basic.ads.sdk.client.AppAdMiitInfo;
import com.soldetec.business.basic.ads.sdk.client.NativeAdData;
import com.soldetec.business.basic.ads.sdk.client.NativeAdListener;
import com.soldetec.business.basic.ads.sdk.client.banner.BannerAdListener;
import com.soldetec.business.basic.ads.sdk.client.feedlist.AdView;
import com.soldetec.business.basic.ads.sdk.client.feedlist.FeedListAdListener;
import com.soldetec.business.basic.ads.sdk.client.feedlist.FeedListNativeAdListener;
import com.soldetec.business.basic.ads.sdk.client.interstitial.InterstitialAdListener;
import com.soldetec.business.basic.ads.sdk.client.media.MediaAdView;
import com.soldetec.business.basic.ads.sdk.client.media.NativeAdMediaListener;
import com.soldetec.business.basic.ads.sdk.client.p.i.ADP;
import com.soldetec.business.basic.ads.sdk.client.p.i.ADPR;
import com.soldetec.business.basic.ads.sdk.client.splash.SplashAdListener;
import com.soldetec.business.basic.ads.sdk.client.splash.SplashAdListener2;
import com.soldetec.business.basic.ads.sdk.client.video.RewardAdController;
import com.soldetec.business.basic.ads.sdk.client.video.RewardVideoAdListener;
import com.soldetec.business.basic.ads.sdk.client.video.RewardVideoAdListener3;

import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class StubAdPlugin implements ADP {
    private static StubAdPlugin instance;
    private final Properties settings = new Properties();
    private final Handler main = new Handler(Looper.getMainLooper());
    public String plgVersionCode;
    public String plgPackageName;
    /** Screenshots handed on by the SDK (ad09). */
    public int screenshots;
    private Context context;

    public static synchronized StubAdPlugin getInstance() {
        if (instance == null) {
            instance = new StubAdPlugin();
        }
        return instance;
    }

    private StubAdPlugin() {
        try {
            // Uncached, so a newer jar at the same path gives its own settings.
            URLConnection connection = StubAdPlugin.class.getResource("/plugin.properties").openConnection();
            connection.setUseCaches(false);
            try (InputStream in = connection.getInputStream()) {
                settings.load(in);
            }
        } catch (Exception ignored) {
        }
        plgVersionCode = settings.getProperty("version", "1");
        plgPackageName = settings.getProperty("package", "");
    }

    private boolean on(String key, boolean def) {
        return Boolean.parseBoolean(settings.getProperty(key, String.valueOf(def)));
    }

    private long showMs() {
        return Long.parseLong(settings.getProperty("show_ms", "1000"));
    }

    /** Posts the load's answer: its ad when the settings fill, else a no-fill error; the handle recycles that ad. */
    private ADPR answer(Object listener, ADPR handle, Runnable loaded) {
        main.post(() -> {
            if (on("fill", true)) {
                loaded.run();
            } else {
                ((AdCommonListener) listener).onAdError(new AdError(40001, "no fill"));
            }
        });
        return handle;
    }

    @Override
    public void ad01(Object c) {
        context = (Context) c;
    }

    @Override
    public void ad01(Object c, Object config) {
        context = (Context) c;
    }

    @Override
    public ADPR ad02(Object request, Object lis) {
        AdRequest req = (AdRequest) request;
        SplashAdListener l = (SplashAdListener) lis;
        Ad ad = new Ad(req.getAdContainer()) {
            @Override
            void shown() {
                l.onAdShow();
                l.onAdExposure();
                main.postDelayed(() -> {
                    remove();
                    l.onAdDismissed();
                }, showMs());
            }
        };
        return answer(lis, ad, () -> {
            if (l instanceof SplashAdListener2) {
                ((SplashAdListener2) l).onAdLoaded(ad);
            }
            if (!req.isOnlyLoadData()) {
                ad.showAd();
            }
        });
    }

    @Override
    public ADPR ad03(Object request, Object lis) {
        InterstitialAdListener l = (InterstitialAdListener) lis;
        Ad ad = new Ad(null) {
            @Override
            void shown() {
                l.onAdShow();
                l.onAdExposure();
                l.onAdVideoPlay();
                main.postDelayed(() -> {
                    l.onAdVideoComplete();
                    l.onAdDismissed();
                }, showMs());
            }
        };
        return answer(lis, ad, () -> l.onAdLoaded(ad));
    }

    @Override
    public ADPR ad04(Object request, Object lis) {
        AdRequest req = (AdRequest) request;
        BannerAdListener l = (BannerAdListener) lis;
        Ad ad = new Ad(req.getAdContainer());
        return answer(lis, ad, () -> {
            ad.showAd();
            ad.view.setOnClickListener(v -> l.onAdClicked());
            l.onAdShow();
        });
    }

    @Override
    public ADPR ad05(Object request, Object lis) {
        RewardVideoAdListener l = (RewardVideoAdListener) lis;
        Ad ad = new Ad(null) {
            @Override
            void shown() {
                l.onAdShow();
                l.onAdExposure();
                main.postDelayed(() -> {
                    if (on("reward", true)) {
                        l.onAdVideoCompleted();
                        if (l instanceof RewardVideoAdListener3) {
                            ((RewardVideoAdListener3) l).onReward();
                        }
                    }
                    l.onAdDismissed();
                }, showMs());
            }
        };
        return answer(lis, ad, () -> {
            if (l instanceof RewardVideoAdListener3) {
                ((RewardVideoAdListener3) l).onAdLoaded(ad);
                ((RewardVideoAdListener3) l).onVideoCached(ad);
            }
        });
    }

    @Override
    public ADPR ad06(Object request, Object lis) {
        AdRequest req = (AdRequest) request;
        List<NativeAdData> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, req.getAdRequestCount()); i++) {
            list.add(new Native());
        }
        return answer(lis, recycleAll(list), () -> ((FeedListNativeAdListener) lis).onAdLoaded(list));
    }

    @Override
    public ADPR ad07(Object request, Object lis) {
        AdRequest req = (AdRequest) request;
        List<AdView> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, req.getAdRequestCount()); i++) {
            list.add(new Template());
        }
        return answer(lis, recycleAll(list), () -> ((FeedListAdListener) lis).onAdLoaded(list));
    }

    /** The handle of a feed load: recycles each of its ads. */
    private static ADPR recycleAll(List<?> ads) {
        return () -> {
            boolean any = false;
            for (Object ad : ads) {
                any |= ((Ad) ad).recycle();
            }
            return any;
        };
    }

    @Override
    public int ad08(Object activity, Object listener, boolean canRecycle) {
        // No app download of these ads is waiting to be installed.
        return 0;
    }

    @Override
    public void ad09() {
        screenshots++;
    }

    /** One filled ad: its eCPM, source and a plain coloured view it shows in its container. */
    class Ad implements RewardAdController, ADPR {
        final ViewGroup container;
        View view;
        boolean recycled;
        boolean shownOnce;

        Ad(ViewGroup container) {
            this.container = container;
        }

        void shown() {
        }

        void remove() {
            if (container != null && view != null) {
                container.removeView(view);
            }
        }

        @Override
        public boolean isReady() {
            return !recycled;
        }

        @Override
        public boolean showAd() {
            return showAd((ViewGroup) container);
        }

        @Override
        public boolean showAd(ViewGroup group) {
            if (recycled) {
                return false;
            }
            if (group != null) {
                view = new FrameLayout(group.getContext());
                view.setBackgroundColor(Color.rgb(255, 152, 0));
                group.addView(view, new ViewGroup.LayoutParams(-1, -1));
            }
            shownOnce = true;
            main.post(this::shown);
            return true;
        }

        @Override
        public boolean showAd(Activity activity) {
            return showAd((ViewGroup) null);
        }

        @Override
        public boolean hasShown() {
            return shownOnce;
        }

        @Override
        public long getExpireTimestamp() {
            return System.currentTimeMillis() + 30 * 60 * 1000L;
        }

        public String getECPM() {
            return settings.getProperty("ecpm", "1000");
        }

        public String getECPMLevel() {
            return "";
        }

        public void sendWinNotification(String price) {
        }

        public void sendLossNotification(String price, int reason, String winner) {
        }

        public Bundle getParameter() {
            Bundle bundle = new Bundle();
            bundle.putInt("SDKADSOURCE", Integer.parseInt(settings.getProperty("source", "100")));
            return bundle;
        }

        @Override
        public boolean rcy() {
            return recycle();
        }

        public boolean recycle() {
            if (recycled) {
                return false;
            }
            recycled = true;
            remove();
            return true;
        }

        public boolean isRecycled() {
            return recycled;
        }
    }

    /** A feed-template ad: a ready view. */
    class Template extends Ad implements AdView {
        Template() {
            super(null);
            view = new FrameLayout(context);
        }

        public View getView() {
            return view;
        }

        public void attach(Dialog dialog) {
        }

        public void render() {
            view.setBackgroundColor(Color.rgb(255, 152, 0));
        }
    }

    /** A self-rendered ad: texts and urls for the app's own layout. */
    class Native extends Ad implements NativeAdData {
        Native() {
            super(null);
        }

        public Map<String, Object> getExtraInfo() {
            return Collections.emptyMap();
        }

        public String getTitle() {
            return settings.getProperty("title", "Ad title");
        }

        public String getDesc() {
            return settings.getProperty("desc", "Ad description");
        }

        public List<String> getImageList() {
            return Collections.singletonList(getImageUrl());
        }

        public String getImageUrl() {
            return settings.getProperty("image", "");
        }

        public String getIconUrl() {
            return settings.getProperty("icon", "");
        }

        public Bitmap getAdSourceLogo() {
            return Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        }

        @SuppressWarnings("unchecked")
        public <T> T getTag() {
            return (T) this;
        }

        public String getAdSourceLogoUrl() {
            return "";
        }

        public AppAdMiitInfo getAppMiitInfo() {
            return null;
        }

        public int getDataSource() {
            return Integer.parseInt(settings.getProperty("source", "100"));
        }

        public void cancelDownload() {
        }

        public void changeDownloadStatus() {
        }

        public int getProgress() {
            return 0;
        }

        public void pauseDownload() {
        }

        public int getAppStatus() {
            return 0;
        }

        public void resumeDownload() {
        }

        public boolean isVideoAd() {
            return on("video", false);
        }

        public void bindMediaView(MediaAdView mediaView, NativeAdMediaListener listener) {
            View video = new FrameLayout(mediaView.getContext());
            video.setBackgroundColor(Color.DKGRAY);
            mediaView.addView(video);
        }

        public boolean isLoaded() {
            return true;
        }

        public boolean load(AdLoadListener l) {
            return true;
        }

        public boolean isAppAd() {
            return false;
        }

        public void attach(Activity activity) {
        }

        public void attach(Dialog dialog) {
        }

        public void resume() {
        }

        public View bindView(Activity activity, View rootView, ViewGroup.LayoutParams rootParams,
                             FrameLayout.LayoutParams splashParams, List<View> clickableViews,
                             NativeAdListener eventListener) {
            return bindView(activity, rootView, rootParams, splashParams, clickableViews, null, null,
                    null, null, eventListener, false);
        }

        public View bindView(Activity activity, View rootView, ViewGroup.LayoutParams rootParams,
                             FrameLayout.LayoutParams splashParams, List<View> clickableViews,
                             View closeView, NativeAdListener eventListener) {
            return bindView(activity, rootView, rootParams, splashParams, clickableViews, null, null,
                    null, closeView, eventListener, false);
        }

        public View bindView(Activity activity, View rootView, ViewGroup.LayoutParams rootParams,
                             FrameLayout.LayoutParams splashParams, List<View> clickableViews,
                             List<View> exposeViews, List<View> closeViews, View logoView,
                             View closeView, NativeAdListener eventListener, boolean showDownloadDialog) {
            if (clickableViews != null) {
                for (View v : clickableViews) {
                    v.setOnClickListener(x -> eventListener.onADClicked());
                }
            }
            main.post(eventListener::onADExposed);
            return rootView;
        }
    }
}
