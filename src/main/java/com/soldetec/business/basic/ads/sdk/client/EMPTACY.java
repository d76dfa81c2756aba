/*
 * Presents a plain Context as an Activity, so code that asks an Activity for its LayoutInflater,
 * WindowManager or system services gets them from that Context. The constructor attaches the
 * Context as base and caches the inflater and the window manager.
 */
package com.soldetec.business.basic.ads.sdk.client;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.soldetec.business.basic.ads.sdk.client.exception.AdSdkRuntimeException;

public class EMPTACY extends Activity {
    Context context;
    WindowManager windowManager = null;
    LayoutInflater layoutInflater = null;
    public EMPTACY(Context context) {
        super();
        this.context = context;
        // Attaching the Context as base makes the inherited ContextWrapper methods not overridden
        // here delegate to it.
        attachBaseContext(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    @Override
    public WindowManager getWindowManager(){
        return windowManager;
    }

    //暂不支持
    @Override
    public Window getWindow(){
        // Throws AdSdkRuntimeException instead of returning null, so a caller that needs a Window
        // fails at this call.
        throw new AdSdkRuntimeException("not support getWindow");
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        return context.getSystemService(name);
    }

}
