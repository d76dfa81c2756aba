package com.soldetec.business.basic.ads.sdk.comm.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Two ways to load a native library: the system's loadLibrary, or by path from the app's
 * native library dir. Each returns whether the library is loaded.
 */
public class NativeLoader {
    public static class SystemLoader {
        public static boolean load(Context context, String name) {
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            try {
                System.loadLibrary(name);
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
    }

    public static class ReflectionLoader {
        public static boolean load(Context context, String name) {
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            try {
                File lib = new File(context.getApplicationInfo().nativeLibraryDir, "lib" + name + ".so");
                System.load(lib.getPath());
                return true;
            } catch (Throwable e) {
                return false;
            }
        }
    }
}
