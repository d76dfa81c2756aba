/*
 * Collects the settings for one ad request through the nested Builder, then passes the built
 * request to a plugin-side provider from PluginLoader, whose returned ADPR handle is kept so that
 * recycle can release it. Builder.build copies every Builder value into a new AdRequest and
 * rejects an empty codeId. Extension settings travel in a Bundle, and their int values can be
 * tested bit by bit with hasParameterBitValue against the masks in Parameters. The static methods
 * forward to ADCLTINT, NativeLibLoader, PluginManager, UpdateManager and PluginLoader for
 * initialisation, plugin updates, plugin directories and update timing.
 */
package com.soldetec.business.basic.ads.sdk.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soldetec.business.basic.ads.sdk.client.banner.BannerAdListener;
import com.soldetec.business.basic.ads.sdk.client.dl.AdDownloadConfirmListener;
import com.soldetec.business.basic.ads.sdk.client.dl.ist.AdInstallAppConfirmListener;
import com.soldetec.business.basic.ads.sdk.client.exception.AdSdkRuntimeException;
import com.soldetec.business.basic.ads.sdk.client.feedlist.AdSize;
import com.soldetec.business.basic.ads.sdk.client.feedlist.FeedListAdListener;
import com.soldetec.business.basic.ads.sdk.client.feedlist.FeedListNativeAdListener;
import com.soldetec.business.basic.ads.sdk.client.helper.lifecycle2.IRecycler;
import com.soldetec.business.basic.ads.sdk.client.interstitial.InterstitialAdListener;
import com.soldetec.business.basic.ads.sdk.client.l.CLTLG;
import com.soldetec.business.basic.ads.sdk.client.p.i.ADPR;
import com.soldetec.business.basic.ads.sdk.client.splash.SplashAdListener;
import com.soldetec.business.basic.ads.sdk.client.video.RewardVideoAdListener;
import com.soldetec.business.basic.ads.sdk.comm.core2.PluginManager;
import com.soldetec.business.basic.ads.sdk.comm.config.NativeLibLoader;
import com.soldetec.business.basic.ads.sdk.comm.config.PluginLoader;
import com.soldetec.business.basic.ads.sdk.comm.hotfix.ResultCallback;
import com.soldetec.business.basic.ads.sdk.comm.hotfix.UpdateManager;

import java.io.File;
import java.util.UUID;

/**
 * <p>Description: 广告请求参数类，Builder 模式，通过设置不同的参数，达到实例化指定的广告实例<p>
 */
public class AdRequest implements IRecycler {


    /**
     * Default ad count of a request and of its Builder.
     */
    static final int DEFAULT_AD_REQUEST_COUNT = 1;

    // 超时ms
    final static int DEFAULT_TIMEOUT_MS = 5000;

    /**
     * 广告请求参数的Builder类
     */
    public static class Builder {

        // ------------------------------------公共参数 start--------------------------------------------
        // 请求广告的类型，声明于Type类
        private AdRequest.Type adType = AdRequest.Type.UNKNOWN;
        // Activity
        private Activity activity;
        // 单次请求广告的个数，默认为1.
        private int adRequestCount = DEFAULT_AD_REQUEST_COUNT;
        // 请求广告尺寸，声明于AdSize类
        private AdSize adSize = AdSize.AUTO;
        // 广告位ID
        private String codeId;
        // 请求超时时间（ms）.默认5000ms。
        private int timeoutMs = DEFAULT_TIMEOUT_MS;
        // 设置SplashAd广告下方logo.
        private Bitmap splashBottomLogo;
        // 设置广告容器.
        private ViewGroup adContainer;
        // 激励视频广告，奖励物品数量
        private int rewardAmount = 0;
        // 激励视频广告奖励物品名称
        private String rewardName;
        // 激励视频广告:服务器端验证用户信息
        private String userID;
        // 支持刷新
        private int refresh = 0;
        // 仅加载广告数据，不进行展示
        private boolean onlyLoadData ;

        /** 扩展参数. 可根据 Parameters 中的“KEY_XXX” 与 "VALUE_XXX" 进行设置. */
        private Bundle extParameters = new Bundle();

        /**
         * Set only by the Dialog constructor and passed to the request unchanged.
         */
        private Dialog dialog;

        // 跳过展示按钮的view
        private View skipContainer;

        // 自定义跳过按钮的排版放置方式
        private FrameLayout.LayoutParams skipContainerLayoutParams;

        //声明当前上下文
        private Context context;
        //声明音量状态 true 音量打开，false 静音
        private boolean isVolumnOn = true ;

        // 视频相关设置
        private VideoSettings videoSettings = VideoSettings.DEFAULT;
        /**
         * Starts false here although the AdRequest field starts true; build always copies this
         * value, so a built request reports false unless setSupportVideo(true) was called.
         */
        private boolean isSupportVideo = false;

        /**
         * Stored as given, even when null; the request's getter later turns null into
         * AdDownloadConfirmListener.EMPTY.
         */
        private AdDownloadConfirmListener adDownloadConfirmListener;

        /**
         * 广告请求参数Builder构造方法，通过该方法可封装Activity参数。
         * @param activity Activity
         */
        public Builder(Activity activity) {
            this.activity = activity;
            // The request's context becomes the application context, while the Activity itself
            // stays reachable through getActivity.
            this.context = activity.getApplicationContext();
        }

        /**
         * Leaves activity and dialog null, so getActivity and getDialog on the built request
         * return null.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Dialog dialog) {
            this.dialog = dialog;
            // As with the Activity constructor, the dialog's application context is kept as
            // context, and activity stays null.
            this.context = dialog.getContext().getApplicationContext();
        }

        /**
         * Copies an existing request into a new Builder, including adType, which no setter can
         * change. onlyLoadData, skipContainerLayoutParams and dialog are not copied and keep their
         * Builder defaults. The download listener is read through its getter, so a null listener
         * comes back as AdDownloadConfirmListener.EMPTY.
         */
        public Builder(AdRequest srcAdRequest) {

            this.adType = srcAdRequest.getAdType();
            this.activity = srcAdRequest.getActivity();
            this.context = srcAdRequest.getContext();
            this.videoSettings = srcAdRequest.getVideoSettings();
            this.adRequestCount = srcAdRequest.getAdRequestCount();
            this.adSize = srcAdRequest.getAdSize();
            this.codeId = srcAdRequest.getCodeId();
            this.timeoutMs = srcAdRequest.getTimeoutMs();
            this.splashBottomLogo = srcAdRequest.getSplashBottomLogo();
            this.adContainer = srcAdRequest.getAdContainer();
            this.rewardAmount = srcAdRequest.getRewardAmount();
            this.rewardName = srcAdRequest.getRewardName();
            this.userID = srcAdRequest.getUserID();
            this.refresh = srcAdRequest.getRefresh();
            // A fresh Bundle, so appendParameter calls on this Builder do not add keys to the
            // source request's own Bundle.
            this.extParameters = new Bundle(srcAdRequest.getExtParameters());
            this.skipContainer = srcAdRequest.getSkipContainer();
            this.isVolumnOn = srcAdRequest.isVolumnOn();
            this.adDownloadConfirmListener = srcAdRequest.getAdDownloadConfirmListener();

            // Replaces the reference copied above with the result of rebuilding it through
            // VideoSettings.Builder; when the source has no settings, the null copied above stays.
            if (srcAdRequest.getVideoSettings() != null) {
                this.videoSettings = new VideoSettings.Builder(srcAdRequest.getVideoSettings()).build();
            }
            this.isSupportVideo = srcAdRequest.isSupportVideo();
        }

        /**
         * 设置广告容器
         * @param adContainer 容器
         * @return Builder
         */
        public Builder setAdContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        public Builder setAdDownloadConfirmListener(AdDownloadConfirmListener listener) {
            this.adDownloadConfirmListener = listener;
            return this;
        }

        /**
         * 设置请求广告的个数，默认为1.
         * @param adRequestCount 请求广告的个数，默认为1
         * @return Builder
         */
        public Builder setAdRequestCount(int adRequestCount) {
            // No range check: zero or negative counts pass through to the request unchanged.
            this.adRequestCount = adRequestCount;
            return this;
        }

        /**
         * 设置请求的adSize, 为null时使用AdSize.AUTO
         * @param adSize adSize
         * @return Builder
         */
        public Builder setAdSize(AdSize adSize) {

            // A null argument is mapped to AdSize.AUTO, so the stored size is never null through
            // this setter.
            if (adSize == null) {
                adSize = AdSize.AUTO;
            }
            this.adSize = adSize;
            return this;
        }

        /**
         * 设置广告位ID, 必须设置
         * @param codeId adId
         * @return Builder
         */
        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * 仅加载广告数据
         * @param onlyLoadData
         * @return
         */
        public Builder setOnlyLoadData(boolean onlyLoadData) {
            this.onlyLoadData = onlyLoadData;
            return this;
        }

        /**
         * Stored without any check and copied to the request by build.
         */
        public Builder setRefresh(int refresh) {
            this.refresh = refresh;
            return this;
        }

        /**
         * 激励视频广告，奖励物品数量
         * @param rewardAmount rewardAmount 奖励物品数量
         * @return Builder
         */
        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        /**
         * 激励视频广告，奖励物品名称
         * @param rewardName rewardName 奖励物品名称
         * @return Builder
         */
        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        // 跳过广告的按钮
        public Builder setSkipContainer(View skipContainer, FrameLayout.LayoutParams skipContainerLayoutParams) {
            // Both values are stored as given; nothing checks that a view comes with layout params
            // or the other way round.
            this.skipContainer = skipContainer;
            this.skipContainerLayoutParams = skipContainerLayoutParams;
            return this;
        }

        /**
         * 设置splash广告下方logo
         * @param splashBottomLogo splashBottomLogo 下方logo
         * @return Builder
         */
        public Builder setSplashBottomLogo(Bitmap splashBottomLogo) {
            this.splashBottomLogo = splashBottomLogo;
            return this;
        }

        public Builder setVolumnOn(boolean volumnOn){
            this.isVolumnOn = volumnOn;
            return this;
        }

        /**
         * 设置超时时间，默认为5000ms
         * @param timeoutMs
         * @return
         */
        public Builder setTimeoutMs(int timeoutMs) {
            // No range check: zero or a negative value reaches the request unchanged.
            this.timeoutMs = timeoutMs;
            return this;
        }

        /**
         * 激励视频广告服务器端验证用户信息
         * @param userID userID
         * @return Builder
         */
        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder setVideoSettings(VideoSettings videoSettings){
            this.videoSettings = videoSettings;
            return this;
        }

        public Builder setSupportVideo(boolean supportVideo){
            this.isSupportVideo = supportVideo;
            return this;
        }

        /**
         * Bundle puts overwrite an existing key whatever its type, so appendParameter("k", 1)
         * followed by appendParameter("k", "x") leaves only the String.
         */
        public Builder appendParameter(String key, String value) {
            this.extParameters.putString(key, value);
            return this;
        }

        // 指定拼接参数
        public Builder appendParameter(String key, int value) {
            this.extParameters.putInt(key, value);
            return this;
        }

        // 指定拼接参数
        public Builder appendParameter(String key, boolean value) {
            this.extParameters.putBoolean(key, value);
            return this;
        }

        /**
         * Each mapping in the given Bundle overwrites a key of the same name already collected
         * here.
         */
        public Builder appendParameters(Bundle parameters) {
            this.extParameters.putAll(parameters);
            return this;
        }

        /**
         * The AdRequest is created, with its UUID and request time, before codeId is checked, so
         * when the check throws that instance is simply dropped. TextUtils.isEmpty rejects both
         * null and "". adType is UNKNOWN unless this Builder came from the copy constructor.
         */
        public AdRequest build() {
            AdRequest adRequest = new AdRequest(adType);
            if (TextUtils.isEmpty(codeId)) {
                throw new AdSdkRuntimeException("codeId is empty");
            }
            adRequest.context = this.context;
            adRequest.activity = this.activity;
            adRequest.adRequestCount = this.adRequestCount;
            adRequest.adSize = this.adSize;
            adRequest.codeId = this.codeId;
            adRequest.timeoutMs = this.timeoutMs;
            adRequest.splashBottomLogo = this.splashBottomLogo;
            adRequest.adContainer = this.adContainer;
            adRequest.rewardAmount = this.rewardAmount;
            adRequest.rewardName = this.rewardName;
            adRequest.userID = this.userID;
            adRequest.refresh = this.refresh;
            adRequest.onlyLoadData = this.onlyLoadData;

            // Copies into the request's own final Bundle, so parameters appended to the Builder
            // after build do not reach this request.
            adRequest.extParameters.putAll(this.extParameters);
            adRequest.skipContainer = this.skipContainer;
            adRequest.skipContainerLayoutParams = this.skipContainerLayoutParams;
            adRequest.isVolumnOn = this.isVolumnOn;
            // Passed by reference; if setVideoSettings(null) was called, the request holds null.
            adRequest.videoSettings = videoSettings;
            adRequest.isSupportVideo = isSupportVideo;
            adRequest.dialog = this.dialog;
            adRequest.adDownloadConfirmListener = this.adDownloadConfirmListener;
            return adRequest;
        }
    }

    /**
     * 广告类型，可根据该类型选择对应的广告，例如通过Type.BANNER选择Banner广告。
     */
    public static class Type {

        /**
         * The only state of a Type, fixed at construction and read through getIntValue.
         */
        private int valueInt;

        // Internal Use, 私有，只能用静态对象
        private Type(int type) {
            this.valueInt = type;
        }

        public int getIntValue() {
            return valueInt;
        }

        /**
         * The constructor is private, so these eight constants are the only Type instances and can
         * be compared with ==.
         */
        public static final Type SPLASH = new Type(2);
        public static final Type INFORMATION_FLOW = new Type(4);
        public static final Type BANNER = new Type(1);
        public static final Type INTERSTITIAL = new Type(3);
        public static final Type REWARD_VIDEO = new Type(5);
        public static final Type REWARD_VIDEO_DOWNLOAD = new Type(6);
        public static final Type FULL_SCREEN_VIDEO = new Type(7);

        /**
         * Default type for both the Builder and the request.
         */
        public static final Type UNKNOWN = new Type(-1);
    }

    /**
     * Keys and values for the extension Bundle filled by Builder.appendParameter.
     */
    public interface Parameters {

        /**
         * key: CLICK_ABLE_VIEWS
         * */
        String FEED_ABLE_VIEWS = "CLICK_ABLE_VIEWS";

        /**
         * key: CLICK_AREA_OPEN
         * */
        String SPLASH_CLICK_AREA_OPEN = "CLICK_AREA_OPEN";

        /**
         * 渠道控制参数,一级参数, 取值为 VALUE_SIPL_1 ~ VALUE_SIPL_5
         * */
        String KEY_SIPL = "com.sdk.key.SIPL";
        /**
         * Each SIPL value is a single bit, 1 << 16 up to 1 << 20.
         */
        int VALUE_SIPL_1 = 0x00010000;
        int VALUE_SIPL_2 = 0x00020000;
        int VALUE_SIPL_3 = 0x00040000;
        int VALUE_SIPL_4 = 0x00080000;
        int VALUE_SIPL_5 = 0x00100000;
        /**
         * -1 has every bit set, so it must not be treated as a mask.
         */
        int DEFAULT_VALUE_SIPL = -1;

        /**
         * 相关参数,一级参数, 取值为 VALUE_ESP_1 ~ VALUE_ESP_12 的按位组合.
         * VALUE_ESP_2 或 VALUE_ESP_3 表示支持缓存
         * */
        String KEY_ESP = "com.sdk.key.ESP";
        /**
         * The ESP values are single bits 1 << 4 to 1 << 15, so they can be combined with |. For
         * example, VALUE_ESP_2 | VALUE_ESP_5 gives 0x120. They do not overlap the SIPL bits.
         */
        int VALUE_ESP_1 = 0x00000010;
        int VALUE_ESP_2 = 0x00000020;
        int VALUE_ESP_3 = 0x00000040;
        int VALUE_ESP_4 = 0x00000080;
        int VALUE_ESP_5 = 0x00000100;
        int VALUE_ESP_6 = 0x00000200;
        int VALUE_ESP_7 = 0x00000400;
        int VALUE_ESP_8 = 0x00000800;
        int VALUE_ESP_9 = 0x00001000;
        int VALUE_ESP_10 = 0x00002000;
        int VALUE_ESP_11 = 0x00004000;
        int VALUE_ESP_12 = 0x00008000;
        int DEFAULT_VALUE_ESP = -1;

        /** default int value. */
        int DEFAULT_VALUE = -1;
    }


    /**
     * Forwards to ADCLTINT.ad01; the overload below also passes a SdkConfiguration.
     */
    public static void init(Context context) {
        ADCLTINT.ad01(context);
    }

    /**
     * 使用配置初始化
     */
    public static void init(Context context, SdkConfiguration configuration) {
        ADCLTINT.ad01(context, configuration);
    }

    /**
     * 满足条件时进行更新，否则直接回调 "req unCond"
     */
    public static void update(Context context, final UCB ucb){
        // The supported branch hands the callback to UpdateManager.fetch, and the boolean returned
        // by ucb.clb goes back to UpdateManager as the result of ResultCallback.callback.
        if(NativeLibLoader.checkDeviceSupport(context)){
            UpdateManager.getInstance().fetch(context, new ResultCallback(){
                @Override
                public boolean callback(int code, Object paramObject) {
                    return ucb.clb(code, paramObject);
                }
            });
        }else{
            // The unsupported branch calls back at once, on the calling thread and before update
            // returns, with code 0, then logs under TAG.
            ucb.clb(0,"req unCond");
            CLTLG.i( TAG, "req unCond ");
        }
    }

    /**
     * Both directory getters only forward to the PluginManager singleton for the given context.
     */
    public static File getBASEDir(Context context){
        return PluginManager.getInstance().getPluginRootDir(context);
    }

    public static File getPSODir(Context context){
        return PluginManager.getInstance().getConfiguredDir(context);
    }

    /**
     * Plugin type, update time and update interval are all stored and read through the
     * UpdateManager singleton.
     */
    public static void savePlgTp(Context context, int pluginType){
        UpdateManager.getInstance().setPluginType(context, pluginType);
    }

    public static long getPTime(Context context){
        return UpdateManager.getInstance().getPluginUpdateTime(context);
    }

    public static long getUInterval(Context context){
        return UpdateManager.getInstance().getPluginUpdateInterval(context);
    }

    /**
     * Uses the Adp of the PluginLoader instance for this activity and returns the int result of
     * ad08 unchanged.
     */
    public static int setInstallAppListener(Activity activity, AdInstallAppConfirmListener installConfirmListener, boolean b) {
        return PluginLoader.getInstance(activity).getAdp().ad08(activity, installConfirmListener, b);
    }

    static final String TAG = "AdRequest";


    /** Please use {@link Builder} to create a ad request instance. */
    private AdRequest(Type type) {
        // Field initialisers run first, so adType is briefly UNKNOWN before this assignment, and
        // requestTime already holds the construction time. Each instance gets a new random
        // requestId, so a request rebuilt with Builder(AdRequest) has a different id and time from
        // its source.
        this.adType = type;
        this.requestId = UUID.randomUUID().toString();
    }

    // --------------------------请求参数 start--------------------------------------------------------
    // ---------------------------公共参数---------------------
    // 请求广告的类型，声明于Type类
    Type adType = Type.UNKNOWN;
    // 请求广告的尺寸，声明于AdSize类
    private AdSize adSize = AdSize.AUTO;
    // 请求广告的个数
    private int adRequestCount = DEFAULT_AD_REQUEST_COUNT;
    // 广告位ID
    private String codeId;
    // 请求超时时间(ms)
    private int timeoutMs = DEFAULT_TIMEOUT_MS;
    // 请求时间(ms)
    private long requestTime = System.currentTimeMillis();
    // 请求id
    private String requestId;
    // 展示加载成功时间
    private long loadTime;
    // 仅加载广告数据，不进行展示
    private boolean onlyLoadData ;
    //声明音量状态 true 音量打开，false 静音
    private boolean isVolumnOn = true ;

    /**
     * Copied from the Builder and read through getRefresh.
     */
    private int refresh = 0;

    /** 扩展参数. */
    private final Bundle extParameters = new Bundle();

    private Dialog dialog;

    // ---------------------------Splash相关参数----------------------
    private Bitmap splashBottomLogo;

    // ---------------------------Reward_video相关参数----------------------
    private int rewardAmount;
    private String rewardName;
    private String userID;

    // 跳过按钮view
    private View skipContainer;
    //自定义跳过按钮排版方式
    private FrameLayout.LayoutParams skipContainerLayoutParams;

    // ---------------------------Feedlist_ad相关参数-----------------
    // 广告容器
    private ViewGroup adContainer;

    //当前的上下文
    private Context context;
    private Activity activity;

    //视频相关设置
    private VideoSettings videoSettings = VideoSettings.DEFAULT;
    /**
     * Starts true, but build always overwrites it with the Builder's value.
     */
    private boolean isSupportVideo = true;


    /**
     * Handle returned by the most recent load call; recycle delegates to it.
     */
    private ADPR adpRequest;

    private AdListeneable adClientListener;
    private AdDownloadConfirmListener adDownloadConfirmListener;

    public AdDownloadConfirmListener getAdDownloadConfirmListener() {
        // Callers never receive null: a missing listener becomes AdDownloadConfirmListener.EMPTY.
        return adDownloadConfirmListener == null ?
                AdDownloadConfirmListener.EMPTY : adDownloadConfirmListener;
    }

    /**
     * 返回请求广告的个数
     * @return 请求个数
     */
    public int getAdRequestCount() {
        return adRequestCount;
    }

    /**
     * 返回请求广告的尺寸
     */
    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * 返回广告类型，可通过该方法获取需要展示哪种类型的广告（例如通过Type.BANNER判断是否是Banner广告）
     */
    public Type getAdType() {
        return adType;
    }

    /**
     * Callback for update; the default clb ignores its arguments and returns false, so callers
     * override it to see the result code and object.
     */
    public static class UCB{
        public boolean clb(int code, Object ret){
            return false;
        }
    }

    /**
     * 返回adId
     * @return adid
     */
    public String getCodeId() {
        return codeId;
    }

    /**
     * 返回所创建的AdRequest对应的超时时间，单位ms
     * @return
     */
    public int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * 返回加载时间
     * @return start load timestamp
     */
    public long getLoadTime() {
        return loadTime;
    }

    /**
     * 返回创建AdRequest时的时间戳,单位毫秒
     * @return start load timestamp
     */
    public long getRequestTime() {
        return requestTime;
    }

    /**
     * 返回请求id, 创建AdRequest时随机生成
     */
    public String getRequestId() {
        return requestId;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * 获取Spalsh广告时设置的Logo
     *
     * @return Logo
     */
    public Bitmap getSplashBottomLogo() {
        return splashBottomLogo;
    }


    /**
     * 激励视频广告，奖励用户物品数量
     * @return 奖励物品数量
     */
    public int getRewardAmount() {
        return rewardAmount;
    }

    /**
     * 激励视频广告，奖励用户物品名称
     * @return 奖励物品名称
     */
    public String getRewardName() {
        return rewardName;
    }

    /**
     * 激励视频广告，服务器端验证用户信息
     * @return userId
     */
    public String getUserID() {
        return userID;
    }

    public int getRefresh() {
        return refresh;
    }

    /**
     * True when the KEY_ESP int has the VALUE_ESP_2 or VALUE_ESP_3 bit set. For example, a stored
     * 0x20 or 0x60 gives true, while 0x100 or a missing key gives false.
     */
    public boolean isSupportCache() {
        return
                hasParameterBitValue(Parameters.KEY_ESP, Parameters.VALUE_ESP_2) ||
                hasParameterBitValue(Parameters.KEY_ESP, Parameters.VALUE_ESP_3);
    }

    /**
     * 返回跳过按钮view
     * @return skip view
     */
    public View getSkipContainer() {
        return skipContainer;
    }

    /**
     * 获取AdSDK需要的context
     * @return context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 是否仅加载广告数据
     * @return true 仅加载数据
     */
    public boolean isOnlyLoadData() {
        return onlyLoadData;
    }

    public FrameLayout.LayoutParams getSkipContainerLayoutParams() {
        return skipContainerLayoutParams;
    }

    /**
     * 获取AdSDK Dialog
     * @return
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Checks only that the key is present, not the type of its value.
     */
    public boolean hasParameter(String key) {
        return extParameters.containsKey(key);
    }

    /**
     * Requires the key first, so a missing key gives false instead of letting the default -1, with
     * every bit set, match any mask. For example, KEY_ESP stored as 0x120 with value 0x20 gives
     * 0x120 & 0x20 = 0x20, which is true; with 0x40 it gives 0, which is false.
     */
    public boolean hasParameterBitValue(String key, int value) {
        return
                (!isRecycled()) &&
                hasParameter(key) &&
                ((getExtParameters().getInt( key,  Parameters.DEFAULT_VALUE) & value) != 0);
    }

    /** 获取扩展参数. */
    public Bundle getExtParameters() {
        return extParameters;
    }

    /**
     * 返回音量状态
     * @return boolean  true 音量打开，false 静音
     */
    public boolean isVolumnOn() {
        return isVolumnOn;
    }

    public VideoSettings getVideoSettings() {
        return videoSettings;
    }

    public boolean isSupportVideo() {
        return isSupportVideo;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public AdListeneable getAdClientListener() {
        return adClientListener;
    }

    /**
     * 信息流广告接口
     * @param feedListAdView adListener
     * @return AdRequest
     */
    public AdRequest loadFeedListAd(FeedListAdListener feedListAdView) {
        // Each load method looks up the PluginLoader instance for this request's context, passes
        // the request and listener to the matching Adp method and stores the returned handle. A
        // second load on the same request replaces the handle, so recycle reaches only the latest
        // one.
        this.adpRequest = PluginLoader.getInstance(context).getAdp().ad07(this,feedListAdView);
        return this;
    }

    /**
     * 信息流原生广告接口
     * @param feedNativeList adListener
     * @return AdRequest
     */
    public  AdRequest loadFeedListNativeAd(FeedListNativeAdListener feedNativeList) {
        this.adpRequest = PluginLoader.getInstance(context).getAdp().ad06(this, feedNativeList);
        return this;
    }

    /**
     * Banner广告接口
     * @param adListener adListener 广告接口回调
     * @return AdRequest
     */
    public AdRequest loadBannerAd(BannerAdListener adListener) {
        this.adpRequest = PluginLoader.getInstance(context).getAdp().ad04(this,adListener);
        return this;
    }

    /**
     * splash广告接口
     * @param splashAdListener 闪屏广告回调接口
     * @return AdRequest
     */
    public AdRequest loadSplashAd(SplashAdListener splashAdListener) {
        // Splash loading goes through ad02, following the same store-the-handle pattern.
        this.adpRequest = PluginLoader.getInstance(context).getAdp().ad02(this,splashAdListener);
        return this;
    }

    /**
     * 插屏广告接口
     * @param adListener 插屏广告回调接口
     * @return AdRequest
     */
    public AdRequest loadInterstitialAd(InterstitialAdListener adListener) {
        this.adpRequest = PluginLoader.getInstance(context).getAdp().ad03(this,adListener);//内部注册广告的回调引用给发起请求广告的页面对象
        return this;

    }

    /**
     * 激励视频广告接口
     * @param adListener
     *
     * @return AdRequest
     */
    public AdRequest loadRewardVideoAd(RewardVideoAdListener adListener) {
        // Reward video loading goes through ad05 and returns this request for chaining.
        this.adpRequest = PluginLoader.getInstance(context).getAdp().ad05(this,adListener);//内部注册广告的回调引用给发起请求广告的页面对象
        return this;
    }

    @Override
    public boolean recycle() {
        // Without a prior load there is no handle, and recycle reports false.
        if(adpRequest != null){
            return adpRequest.rcy();
        }
        return false;
    }

    @Override
    public boolean isRecycled() {
        // Reports false in every case, including after recycle has run.
        return false;
    }
}
