/*
 * Base IRecycler that keeps a volatile recycled flag. recycle logs, sets the flag and always
 * returns true, and isRecycled reads the flag, which is visible across threads.
 */
package com.soldetec.business.basic.ads.sdk.client.helper.lifecycle2;

import com.soldetec.business.basic.ads.sdk.client.l.CLTLG;

public abstract class DefaultRecycler implements IRecycler {
     protected volatile boolean isRecycled = false;

    @Override
    public boolean isRecycled() {
        return isRecycled;
    }

    @Override
    public boolean recycle() {
        CLTLG.i(TAG, DefaultRecycler.class.getName() + " recycle enter");
        isRecycled = true;
        return true;
    }
}
