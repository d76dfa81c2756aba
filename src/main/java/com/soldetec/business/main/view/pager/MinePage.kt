package com.soldetec.business.main.view.pager

import android.app.Activity

/** The plain page of its tab. */
class MinePage(activity: Activity, pagerTag: String?) : PagerPage(activity, pagerTag)
