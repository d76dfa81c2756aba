/*
 * Watches the media store and treats a newly added file whose path contains a screenshot-style
 * keyword as a capture event. One lazily created instance owns a background handler thread and the
 * observers built on it. register stores the context and registers for the external video and
 * image URIs. Each change callback queries the newest row and compares its date with the last
 * accepted one; a match sets a flag and, if the plugin is loaded, forwards the event through the
 * adapter's ad09. isSc later turns that flag into a 0 or 1 result, which getmSc reads back.
 */
package com.soldetec.business.basic.ads.sdk.client.helper.scr;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.soldetec.business.basic.ads.sdk.client.l.CLTLG;
import com.soldetec.business.basic.ads.sdk.comm.config.PluginLoader;

import java.util.Arrays;
import java.util.List;

public class CsUtl implements UriObserver.OnUriChangeListener {
    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * guarantees it is built once even when several threads call at the same time.
     */
    private static final class Holder {
        private static final CsUtl INSTANCE = new CsUtl();
    }
    public static CsUtl getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * If creating the thread or the observers throws, the error is logged and the observer fields
     * stay null.
     */
    private CsUtl() {
        try {
            // 开启一个子线程来对媒体文件变化进行监听处理
            HandlerThread handlerThread = new HandlerThread("uriobserver");
            // The thread is started and not quit anywhere in this class, so it stays alive for the
            // life of the process.
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            videoObserver = new UriObserver(handler);
            videoObserver.setOnUriChangeListener(this);
            imageObserver = new UriObserver(handler);
            imageObserver.setOnUriChangeListener(this);
        } catch (Exception e) {
            CLTLG.clientLog(TAG, "" + Log.getStackTraceString(e));
        }
    }

    private String TAG = CsUtl.class.getSimpleName();

    // 截屏关键字
    private static final String[] KEYWORDS = new String[]{
            "screenshot", "screenshots", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "screenrecorder"
    };
    private UriObserver videoObserver;//录制视频
    private UriObserver imageObserver;//截屏
    private ContentResolver contentResolver;
    private Context context;
    // 截屏时间
    private long screenTime = 0;
    // 是否检测到截屏
    private boolean isSc = false;
    /**
     * Last value computed by isSc; it stays 0 until isSc is first called.
     */
    private int scResult = 0;

    /**
     * 判断应用是否处于后台
     */
    private boolean isBackground(Context context) {
        // Starts as "background", so the method answers true when no process with this package
        // name is listed or the lookup throws.
        boolean result = true;
        try {
            ActivityManager activityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null || appProcesses.size() == 0) {
                return true;
            }
            // 通过getPackageName().equals("packName")来获取是否位于前台,packName为需要获取的应用包名
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    // Only the FOREGROUND and VISIBLE importance levels count as foreground; every
                    // other level, BACKGROUND included, gives true.
                    result = appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND ||
                            appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 取消注册observer
     */
    private void unregister() {
        if (contentResolver != null) {
            contentResolver.unregisterContentObserver(videoObserver);
            contentResolver.unregisterContentObserver(imageObserver);
        }
        contentResolver = null;
        context = null;
    }

    /**
     * 被监听文件发生改变后的回调方法
     */
    @Override
    public void change(boolean selfChange, Uri uri) {
        // 如果应用在后台时，则直接忽略该事件
        if (isBackground(context)) {
            // The background check runs before the null-uri check and uses the context stored by
            // register, so register must come first.
            return;
        }
        if (uri == null) {
            return;
        }
        // Without read permission the query is skipped and the event is dropped.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            CLTLG.i(TAG, "CURS NO PERM");
            return;
        }

        String path = "";
        // A null or empty path becomes "", which sends it to the non-video branch of the sort
        // choice below.
        if (TextUtils.isEmpty(uri.getPath())) {
            path = "";
        } else {
            path = uri.getPath().toLowerCase();
        }
        Cursor cursor = null;
        try {

            // Both constants resolve to MediaColumns.DATE_ADDED, so either branch sorts newest
            // first, and the appended limit 1 keeps a single row.
            cursor = context.getContentResolver().query(
                    uri, null, null, null, path.contains("video") ? MediaStore.Images.Media.DATE_ADDED + " desc limit 1" : MediaStore.Video.Media.DATE_ADDED + " desc limit 1");
        } catch (Exception e) {
            CLTLG.i(TAG, "CURS= " + Log.getStackTraceString(e));
        }


        // Reached when the query threw or returned no cursor; nothing is recorded.
        if (cursor == null) {
            return;
        }
        String dataColumnName = MediaStore.MediaColumns.DATA;
        String dateColumnName = MediaStore.MediaColumns.DATE_ADDED;

        try {
            if (!cursor.moveToFirst()) {
                return;
            }

            // A missing column gives index -1, and any exception from the reads below is caught
            // and logged.
            int dataIndex = cursor.getColumnIndex(dataColumnName);
            int dateIndex = cursor.getColumnIndex(dateColumnName);
            // DATE_ADDED is stored in seconds, and that is the unit screenTime is compared in.
            long date = cursor.getLong(dateIndex);
            String data = cursor.getString(dataIndex);
            // 判断是否存在关键字
            if (!TextUtils.isEmpty(data)) {
                data = data.toLowerCase();
                // 判断截屏关键字
                for (String keyword : Arrays.asList(KEYWORDS)) {
                    // Substring match. Example: screenTime 100 and a file dated 150 under
                    // "screenshots/". The keyword "screenshot" matches, so screenTime becomes 150.
                    // The later keyword "screenshots" then fails date > screenTime, so one file
                    // fires only once.
                    if (data.contains(keyword) && date > this.screenTime) {
                        // 如果此时时间不同，并且在上次截屏时间之后，则认定此次更改事件是截屏
                        this.screenTime = date;
                        this.isSc = true;
                        CLTLG.clientLog(TAG, "");
                        // The event reaches the adapter only when the plugin reports it is loaded;
                        // otherwise only the flag changes.
                        if (PluginLoader.getInstance(context).isPluginLoaded()) {
                            PluginLoader.getInstance(context).getAdp().ad09();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "" + Log.getStackTraceString(e));
        } finally {
            // The finally block also closes the cursor on the early return when moveToFirst finds
            // no row.
            cursor.close();
        }
    }


    /**
     * Returns the value stored by the last isSc call without computing it again.
     */
    public int getmSc() {
        return scResult;
    }
    /**
     * 判断是否伴随着截屏事件
     */
    public int isSc(boolean canRecycle) {
        // Nothing in this class sets isSc back to false, so after one detection every call with
        // canRecycle true returns 1.
        if (canRecycle && isSc) {
            this.scResult = 1;
        } else {
            this.scResult = 0;
        }
        return this.scResult;
    }


    /**
     * Must be called before change events can be handled, because change relies on the context
     * stored here.
     */
    public void register(Context context) {
        try {
            this.context = context;
            contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                // 注册监听
                contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoObserver);
                contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, videoObserver);
                CLTLG.clientLog(TAG, "CS REG= ture");
            }
        }catch (Exception e){
            CLTLG.clientLog(TAG, "CS REG= false E=" + Log.getStackTraceString(e));
        }
    }
}
