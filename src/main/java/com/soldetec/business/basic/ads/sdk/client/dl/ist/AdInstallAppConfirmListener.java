/*
 * Download-confirmation callback taking an int source, with int codes for dialog kinds and
 * buttons, plus a DEFAULT listener that ignores every call.
 */
package com.soldetec.business.basic.ads.sdk.client.dl.ist;

public interface AdInstallAppConfirmListener {
    int NO_DLG = 0;
    int INSTALL_APP_DLG = 1;
    int OPEN_APP_DLG = 2;

    int CONFIRM_BUTTON = 1;
    int CANCEL_BUTTON = 2;

    AdInstallAppConfirmListener DEFAULT = new AdInstallAppConfirmListener() {

        @Override
        public void onDownloadConfirm(int src) {

        }
    };

    void onDownloadConfirm(int src);
}
