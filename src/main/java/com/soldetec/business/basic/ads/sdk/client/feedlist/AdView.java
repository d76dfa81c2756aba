/*
 * Recyclable wrapper around an Android View that reports readiness, attaches to a Dialog, renders,
 * receives win or loss notices with price strings, and exposes eCPM strings and a Bundle.
 */
package com.soldetec.business.basic.ads.sdk.client.feedlist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.soldetec.business.basic.ads.sdk.client.helper.lifecycle2.IRecycler;

public interface AdView extends IRecycler {
    View getView();

    boolean isReady();

    void attach(Dialog dialog);

    void render();

    void sendWinNotification(String secondPrice);

    void sendLossNotification(String winnerPrice, int lossReason, String winnerAdNetworkId);

    String getECPM();

    String getECPMLevel();

    Bundle getParameter();
}
