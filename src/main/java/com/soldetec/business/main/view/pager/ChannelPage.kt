package com.soldetec.business.main.view.pager

import android.app.Activity
import com.soldetec.business.app.account.manager.AccountManager
import com.soldetec.business.main.bean.HomeChannelInfo

/** A channel's web page: the logged-in URL for a logged-in user, else the logged-out one. */
class ChannelPage(activity: Activity, pagerTag: String?, info: HomeChannelInfo) : H5Page(
    activity, pagerTag,
    if (AccountManager.getInstance(activity).isLoggedIn) info.login_on_url else info.login_off_url
)
