package com.soldetec.business.basic.ads.sdk.client.helper.scr;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class UriObserver extends ContentObserver {

    private OnUriChangeListener listener;

    public UriObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        if (listener != null) {
            listener.change(selfChange, uri);
        }
    }

    public void setOnUriChangeListener(OnUriChangeListener listener) {
        this.listener = listener;
    }

    public interface OnUriChangeListener {
        void change(boolean selfChange, Uri uri);
    }
}
