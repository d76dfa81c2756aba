package com.soldetec.business.basic.ads.sdk.comm.hotfix;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldetec.business.app.host.ApiHosts;
import com.soldetec.business.basic.ads.sdk.comm.core2.PluginManager;
import com.soldetec.business.basic.ads.sdk.comm.report.ErrorReporter;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the plug-in's hotfix info, downloads a newer jar and hands it to JarVerifier, which
 * loads it. The callback gets 1 with the info when a new plug-in was loaded, 0 when there was
 * nothing newer, -1 with the reason on failure. Versions and times are kept in preferences.
 */
public class UpdateManager {
    public static final String HOTFIX_URL = ApiHosts.BASE + "/adsdk/hotfix";
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("adsdk_update", Context.MODE_PRIVATE);
    }

    public void fetch(final Context context, final ResultCallback callback) {
        new Thread(() -> {
            try {
                String body = new String(get(HOTFIX_URL + "?plg_version=" + getPluginVersionCode(context)
                        + "&pkg=" + context.getPackageName()), "UTF-8");
                HotfixInfo info = HotfixInfo.fromJson(new JSONObject(body));
                prefs(context).edit().putLong("update_time", System.currentTimeMillis())
                        .putLong("update_interval", info.getUpdateInterval()).apply();
                if (info.getSdkVersionCode() <= getPluginVersionCode(context) || info.getDownloadUrl().isEmpty()) {
                    callback.callback(0, info);
                    return;
                }
                File jar = new File(PluginManager.getInstance().getPluginRootDir(context), "download.jar");
                try (OutputStream out = new FileOutputStream(jar)) {
                    out.write(get(info.getDownloadUrl()));
                }
                if (JarVerifier.verifyJar(context, jar, info, context.getPackageName())) {
                    setPluginVersionCode(context, info.getSdkVersionCode());
                    callback.callback(1, info);
                } else {
                    callback.callback(-1, "verify fail");
                }
                jar.delete();
            } catch (Exception e) {
                ErrorReporter.getInstance().report(context, 180031, e);
                callback.callback(-1, e.toString());
            }
        }, "adsdk-update").start();
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        try (InputStream in = conn.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    public int getPluginVersionCode(Context context) {
        return prefs(context).getInt("plugin_version", 0);
    }

    public void setPluginVersionCode(Context context, int versionCode) {
        prefs(context).edit().putInt("plugin_version", versionCode).apply();
    }

    public void setPluginType(Context context, int pluginType) {
        prefs(context).edit().putInt("plugin_type", pluginType).apply();
    }

    public long getPluginUpdateTime(Context context) {
        return prefs(context).getLong("update_time", 0);
    }

    public long getPluginUpdateInterval(Context context) {
        return prefs(context).getLong("update_interval", 0);
    }
}
