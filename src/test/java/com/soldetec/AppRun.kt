/*
 * Walks the app from its launcher activity as a user would. It agrees to the privacy dialog if one
 * shows, then follows each started activity until MainActivity, printing each screen. When the
 * welcome screen starts an activity for a result, WallPagerActivity is built on that intent and
 * the result is answered as cancelled. At the end the walk looks in the ad log for a cold-open
 * splash show and prints MainActivity's tabs and selected page.
 */
package com.soldetec

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.widget.TextView
import backend.BackendServer
import com.ad.adlib.AdTestApp.idle
import com.ad.adlib.AdTestApp.waitFor
import com.ad.adlib.report.db.TopOnLogDatabase
import com.ralratix.happystep.R
import com.soldetec.business.main.view.activity.MainActivity
import com.soldetec.business.main.view.widget.MainTabBar
import com.soldetec.business.wallpaper.view.activity.WallPagerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The README's start: runs the app under Robolectric from the manifest's application and launcher
 * activity, with the backend and ad plug-in stand-ins, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {
    @Test
    fun run() {
        val backend = BackendServer.start()
        val app: Application = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        // The launcher is read from the manifest, so the walk starts wherever the package's launch
        // intent points.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val welcome = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        println("Screen: ${welcome.javaClass.simpleName}")
        // The newest alert dialog is taken as the privacy prompt; when there is none, the walk
        // goes straight on.
        ShadowAlertDialog.getLatestAlertDialog()?.let {
            println("Dialog: ${app.getString(R.string.privacy_title)} -> ${app.getString(R.string.privacy_agree)}")
            it.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
        }
        while (true) {
            var next: android.content.Intent? = null
            // Each pass takes the next started activity. An intent without a component is named by
            // its action.
            waitFor { next = shadowOf(app).nextStartedActivity; next != null }
            val name = next!!.component?.className ?: next!!.action
            println("Screen: ${name!!.substringAfterLast('.')}")
            if (name == MainActivity::class.java.name) break
            // Only a start for result from the welcome screen needs an answer; any other start
            // just continues the walk.
            val forResult = shadowOf(welcome).nextStartedActivityForResult ?: continue
            // The system's wallpaper chooser is not here: the user comes back without choosing.
            Robolectric.buildActivity(WallPagerActivity::class.java, forResult.intent).setup()
            println("Screen: system live-wallpaper chooser (none here), back")
            // Starts made while the wallpaper screen is built are drained, so the loop does not
            // take them for the next screen.
            while (shadowOf(app).nextStartedActivity != null) continue
            // The cancelled result goes back to the welcome screen, which then starts its next
            // screen.
            shadowOf(welcome).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null)
        }
        val logs = runBlocking { TopOnLogDatabase.instance.getDao().queryLogs(100) }.map { it.content!! }
        if (logs.any { "sdkshow" in it && "cold_open" in it }) println("Splash ad: shown (ad plug-in stand-in)")
        // MainActivity is built fresh, because the walk only records its start intent.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.findViewById<MainTabBar>(R.id.main_tab_bar)
        println("Tabs: " + (0 until bar.childCount).joinToString(" | ") { (bar.getChildAt(it) as TextView).text })
        println("Selected page: " + main.controller.getSelectedPage()?.getPagerTag())
        backend.stop()
    }
}
