/*
 * Lets callers override only the ad events they need, because each hook is an empty no-op by
 * default.
 */
package com.ad.adlib.manager

import com.ad.adlib.bean.AdResultInfo

abstract class AdCallback<T>  {
    open fun onAdShow(adResultInfo: AdResultInfo<T>) {

    }

    open fun onAdClose(adResultInfo: AdResultInfo<T>){

    }

    open fun onAdLoadCallback(adResultInfo: AdResultInfo<T>){

    }



}
