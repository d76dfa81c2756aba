package com.soldetec.business.basic.ads.sdk.client.video;

import android.app.Activity;
import android.view.View;

/**
 * Adds a hook for the listener to supply its own skip view for the given Activity.
 */
public interface RewardVideoAdListener2 extends RewardVideoAdListener {
    /**
     * RewardVideoAd 跳过view
     *
     * @param activity 当前Activity
     * @return 跳过view
     */
    View getSkipView(Activity activity);
}
