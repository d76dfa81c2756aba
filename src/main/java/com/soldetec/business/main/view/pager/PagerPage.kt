package com.soldetec.business.main.view.pager

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.soldetec.business.app.model.NotifyMsgEntity

/**
 * One page of the main screen, shown while its tab is selected. The plain page shows its tab tag;
 * it keeps the last message the app posted to it.
 */
open class PagerPage(protected val activity: Activity, private val pagerTag: String?) {
    open val view: View by lazy {
        TextView(activity).apply { text = pagerTag; gravity = Gravity.CENTER }
    }
    var lastMessage: NotifyMsgEntity? = null
        private set

    fun getPagerTag(): String? = pagerTag

    open fun onSelected() {}

    open fun onShow(visibleToUser: Boolean) {
        view.visibility = View.VISIBLE
    }

    open fun onHide(visibleToUser: Boolean) {
        view.visibility = View.GONE
    }

    open fun onNotify(msg: NotifyMsgEntity) {
        lastMessage = msg
    }

    open fun release() {}
}
