/*
 * Reads the channel data that the Walle channel reader finds in the installed package: getChannel
 * returns the channel name, and getSmallVersion returns the smallVersion entry of the extra info.
 * Both return null for a null context. The static enabled flag is only stored and read here.
 */
package com.soldetec.business.app.util;

import android.content.Context;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.soldetec.business.R;
import com.soldetec.lib.common.util.StringUtils;

import java.util.Map;

/**
 *
 * 获取渠道
 */

public class ChannelUtils {

    private static boolean enabled = false;

    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        String channel = "";
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
        if (channelInfo != null) {
            channel = channelInfo.getChannel();
        }
        // A missing channel info and an empty channel name both fall back to the default_qid
        // string resource.
        if (StringUtils.isEmpty(channel)) {
            channel = context.getString(R.string.default_qid);
        }
        return channel;
    }

    public static String getSmallVersion(Context context) {
        if (context == null) {
            return null;
        }
        String smallVersion = null;
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
        if (channelInfo != null) {
            Map<String, String> extraInfo = channelInfo.getExtraInfo();
            if (extraInfo != null && extraInfo.size() > 0) {
                // smallVersion stays null unless there is channel info, a non-empty extra map and
                // this key.
                if (extraInfo.containsKey("smallVersion")) {
                    smallVersion = extraInfo.get("smallVersion");
                }
            }
        }
        return smallVersion;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        ChannelUtils.enabled = enabled;
    }
}
