/*
 * Stand-in for the outside XM common library (not served by any registry): it only keeps the
 * application context for XMParam.
 */
package com.xm.xmcommon.business.mdid;

import android.content.Context;

public class XMJLibraryHelper {
    private static Context context;

    public static void initEntry(Context base) {
        context = base;
    }

    public static Context getContext() {
        return context;
    }
}
