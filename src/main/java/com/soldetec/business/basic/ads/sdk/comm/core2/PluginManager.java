package com.soldetec.business.basic.ads.sdk.comm.core2;

import android.content.Context;

import java.io.File;

/**
 * Where the plug-in lives in the app's private files.
 */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public File getPluginRootDir(Context context) {
        File dir = new File(context.getFilesDir(), "adplg");
        dir.mkdirs();
        return dir;
    }

    /** Where the native parts and optimised dex of the plug-in go. */
    public File getConfiguredDir(Context context) {
        File dir = new File(getPluginRootDir(context), "pso");
        dir.mkdirs();
        return dir;
    }

    public String getNamedDexDir(Context context, String name) {
        return new File(getConfiguredDir(context), name).getPath();
    }

    /** The installed plug-in jar. */
    public File getPluginFile(Context context) {
        return new File(getPluginRootDir(context), "plugin.jar");
    }

    /** Whether the plug-in's real classes are released from the jar on load (always, here). */
    public boolean resolveReleaseRealPlugin(Context context) {
        return true;
    }
}
