package com.soldetec.business.basic.ads.sdk.comm.report;

import android.content.Context;
import android.util.Log;

import com.soldetec.business.basic.ads.sdk.client.l.CLTLG;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the SDK's plug-in errors (codes of ErrorCode) with their detail and logs each.
 */
public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();
    private final List<String> reports = new ArrayList<>();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Context context, int code) {
        report(context, code, "");
    }

    public void report(Context context, int code, Object detail) {
        String text = detail instanceof Throwable ? Log.getStackTraceString((Throwable) detail) : String.valueOf(detail);
        synchronized (reports) {
            reports.add(code + ":" + text);
        }
        CLTLG.forceClientLog("ERR " + code + " " + text);
    }

    public List<String> getReports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }
}
