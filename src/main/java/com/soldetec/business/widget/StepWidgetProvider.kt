/*
 * Provides the home-screen widget. Every update gets the widget_step layout. On the custom
 * "APPWIDGET_ADD" broadcast, it stores true under the pref key of its WidgetE entry.
 */
package com.soldetec.business.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.ralratix.happystep.R
import com.soldetec.business.common.storage.prefs.PrefsCache

/** The step widget; the pin callback ("APPWIDGET_ADD") marks it as added. */
class StepWidgetProvider : AppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "APPWIDGET_ADD") {
            // Picks the WidgetE entry whose provider is this class; first throws if none matches.
            // The broadcast is not passed on to the base class.
            PrefsCache.put(WidgetE.values().first { it.providerClass == javaClass }.widgetType, true)
            return
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) {
        // Every widget id gets the same static layout.
        manager.updateAppWidget(ids, RemoteViews(context.packageName, R.layout.widget_step))
    }
}
