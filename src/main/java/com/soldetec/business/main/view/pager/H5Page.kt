/*
 * Shows a page whose view is a JavaScript-enabled WebView that loads url at most once: at
 * construction for a home tab, otherwise on the first onShow. onShow and onHide also resume and
 * pause the WebView, and release destroys it.
 */
package com.soldetec.business.main.view.pager

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

/** A web page on its URL; a home tab loads at once, the others when first shown. */
open class H5Page(activity: Activity, pagerTag: String?, val url: String?, isHomeTab: Boolean = false) :
    PagerPage(activity, pagerTag) {
    /**
     * Stops later shows from reloading the page.
     */
    private var loaded = false
    private var webView: WebView? = null

    /**
     * The view is built on first access, and webView stays null until then, so resume, pause and
     * destroy called before that do nothing.
     */
    override val view: View by lazy {
        WebView(activity).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            webView = this
        }
    }

    init {
        if (isHomeTab) load()
    }

    private fun load() {
        // A null or empty url leaves loaded false, so nothing is ever loaded.
        if (loaded || url.isNullOrEmpty()) return
        loaded = true
        (view as WebView).loadUrl(url)
    }

    override fun onShow(visibleToUser: Boolean) {
        super.onShow(visibleToUser)
        load()
        webView?.onResume()
    }

    override fun onHide(visibleToUser: Boolean) {
        super.onHide(visibleToUser)
        webView?.onPause()
    }

    override fun release() {
        webView?.destroy()
    }
}
