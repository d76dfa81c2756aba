package com.soldetec.business.basic.ads.sdk.comm.config;

import android.content.Context;

import com.soldetec.business.basic.ads.sdk.client.SdkConfiguration;
import com.soldetec.business.basic.ads.sdk.client.helper.scr.CsUtl;
import com.soldetec.business.basic.ads.sdk.client.l.CLTLG;
import com.soldetec.business.basic.ads.sdk.client.p.i.ADP;
import com.soldetec.business.basic.ads.sdk.client.p.i.ADPDIM;
import com.soldetec.business.basic.ads.sdk.client.p.i.CLTCORE;
import com.soldetec.business.basic.ads.sdk.comm.core2.PluginManager;
import com.soldetec.business.basic.ads.sdk.comm.hotfix.UpdateManager;
import com.soldetec.adplugin.core.JarCoreApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * Holds the ad plug-in (ADP). It loads the installed plug-in jar on first use; with none, every
 * load is answered by ADPDIM, which retries the feed-native load RETRY_COUNT times.
 */
public class PluginLoader {
    static final int RETRY_COUNT = 2;
    private static PluginLoader instance;

    private final Context context;
    private SdkConfiguration config;
    private ADP adp;
    private boolean pluginLoaded;

    private PluginLoader(Context context) {
        this.context = context;
        // The native core: with its library absent the plain class-loader core of stubs/ serves.
        CLTCORE.init(context);
        CsUtl.getInstance().register(context);
    }

    public static synchronized PluginLoader getInstance(Context context) {
        if (instance == null) {
            instance = new PluginLoader(context.getApplicationContext());
        }
        return instance;
    }

    public static PluginLoader getInstanceWithConfig(Context context, SdkConfiguration config) {
        PluginLoader loader = getInstance(context);
        loader.config = config;
        CLTLG.init(config);
        return loader;
    }

    /** The native core when its library loaded, else the plain class-loader core of stubs/. */
    public static CoreApi getCoreApi() {
        if (CLTCORE.isReady()) {
            return (dexPath, soPath, extra, parent, extra2, async) ->
                    CLTCORE.nad0002(dexPath, soPath, extra, parent, extra2, async);
        }
        return new JarCoreApi();
    }

    public synchronized ADP getAdp() {
        if (adp == null) {
            adp = loadInstalled();
            if (adp == null) {
                adp = new ADPDIM(RETRY_COUNT);
            }
        }
        return adp;
    }

    public synchronized boolean isPluginLoaded() {
        return pluginLoaded;
    }

    /** Installs a verified plug-in; it serves at once when updateNow is 1, else from the next start. */
    public synchronized void loadPlugin(File file, ADP plugin, int updateNow) throws Exception {
        File installed = PluginManager.getInstance().getPluginFile(context);
        if (!file.getCanonicalPath().equals(installed.getCanonicalPath())) {
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(installed)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
        }
        if (updateNow == 1) {
            use(plugin);
        }
    }

    /** Drops the installed plug-in; loads are answered by ADPDIM from then on. */
    public synchronized void rollbackPlugin() {
        if (pluginLoaded) {
            PluginManager.getInstance().getPluginFile(context).delete();
            UpdateManager.getInstance().setPluginVersionCode(context, 0);
            pluginLoaded = false;
            adp = null;
        }
    }

    public synchronized void configure(Context context, SdkConfiguration config) {
        this.config = config;
        getAdp().ad01(context, config);
    }

    private void use(ADP plugin) {
        adp = plugin;
        pluginLoaded = true;
        if (config != null) {
            plugin.ad01(context, config);
        } else {
            plugin.ad01(context);
        }
    }

    private ADP loadInstalled() {
        File jar = PluginManager.getInstance().getPluginFile(context);
        if (!jar.isFile()) {
            return null;
        }
        try {
            Object[] loaded = getCoreApi().loadDex(jar.getPath(), PluginManager.getInstance().getConfiguredDir(context).getPath(),
                    null, PluginLoader.class.getClassLoader(), null, true);
            Method getInstance = ((Class<?>) loaded[2]).getDeclaredMethod("getInstance");
            pluginLoaded = true;
            return (ADP) getInstance.invoke(null);
        } catch (Exception e) {
            CLTLG.clientLog("PluginLoader", "load installed plugin failed: " + e);
            return null;
        }
    }
}
