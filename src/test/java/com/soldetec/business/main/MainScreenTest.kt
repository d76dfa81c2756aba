/*
 * Builds MainActivity under Robolectric and checks two things. First, that the tab bar and its
 * pages follow the polling answer and the saved home tab config. Second, that tab taps, dispatched
 * events, and pause and resume reach the pages. The polling answer is served through poll, and the
 * tests await PollingManager's state before building an activity. Tabs are identified by each tab
 * bar child's String tag, and pages by the activity controller's list, whose indices match the
 * tabs'.
 */
package com.soldetec.business.main

import android.app.Application
import android.view.View
import android.webkit.WebView
import backend.BackendServer
import com.ad.adlib.AdTestApp
import com.ad.adlib.AdTestApp.idle
import com.ad.adlib.AdTestApp.waitFor
import com.ralratix.happystep.R
import com.soldetec.business.app.event.EventDispatcher
import com.soldetec.business.app.model.NotifyMsgEntity
import com.soldetec.business.common.storage.prefs.PrefsCache
import com.soldetec.business.main.manager.MainTabManager
import com.soldetec.business.main.view.activity.MainActivity
import com.soldetec.business.main.view.pager.H5Page
import com.soldetec.business.main.view.widget.MainTabBar
import com.soldetec.business.polling.manager.PollingManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen's tabs and pages, driven by polling on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = BackendServer.start()

    @Before
    fun agreed() = AdTestApp.agreedStart(app)

    @After
    fun stop() = backend.stop()

    /**
     * Wraps the answer in a data object on the polling path.
     */
    private fun poll(answer: String) = backend.put("/appControlHost/app-control/polling.config", """{"data":$answer}""")

    /**
     * Reads each tab's tag, so a child without a String tag fails the cast.
     */
    private fun tabs(main: MainActivity) = main.findViewById<MainTabBar>(R.id.main_tab_bar).let { bar ->
        (0 until bar.childCount).map { bar.getChildAt(it).tag as String }
    }

    @Test
    fun tabsFollowPollingAndTheHomeTabConfig() {
        // Force polling, with polling off and the home tab switched off, gives three tabs; the
        // last tab's checked icon is rk.
        poll("""{"polling":false,"force_polling":true,"interval":1,"home_tab":{"onoff":false}}""")
        PollingManager.start()
        waitFor { PollingManager.isForcePolling }
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("tab_native_walk", "tab_h5_qa_task", "tab_mine"), tabs(first))
        assertEquals(3, first.controller.pages.size)
        assertEquals(R.drawable.rk, MainTabManager.instance.getTabList().last().checkedIconRes)   // force polling "me" icon

        val shakeUrl = BackendServer.BASE + "/fullScreenHomeHost"
        poll("""{"polling":false,"interval":1,"home_tab":{"onoff":true,"title":"Shake","jump_url":"$shakeUrl"}}""")
        // The test waits for the home tab config in its saved form, then builds a new activity
        // whose tabs come from that config.
        waitFor { PrefsCache.getString("polling_home_tab_config", "").contains("true") }
        val shake = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("tab_native_walk", "tab_h5_shake", "tab_h5_qa_task", "tab_mine"), tabs(shake))
        // The shake tab sits at index 1, and its page holds the jump_url from the answer.
        assertEquals(shakeUrl, (shake.controller.pages[1] as H5Page).url)

        // Copied into a new list, so the check below compares against the old pages and not
        // against the list as it changes.
        val before = shake.controller.pages.toList()
        poll("""{"polling":true,"interval":1}""")
        // Turning polling on changes the tabs of the already open activity; the wait ends once
        // five tabs are shown.
        waitFor { tabs(shake).size == 5 }
        assertEquals(listOf("tab_store_home", "tab_h5_home_klz", "tab_h5_walk_klz", "tab_h5_relax", "tab_mine"), tabs(shake))
        assertTrue(shake.controller.pages.none { it in before })       // every page was rebuilt
    }

    @Test
    fun aTappedTabShowsItsPageAndMessagesReachEveryPage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val pages = main.controller.pages
        val bar = main.findViewById<MainTabBar>(R.id.main_tab_bar)
        // The first H5 page's index in the list is also its tab's index in the bar.
        val index = pages.indexOfFirst { it is H5Page }
        bar.getChildAt(index).performClick()
        idle()
        // Only the tapped page is VISIBLE; every other page is GONE.
        assertEquals(pages.indices.map { if (it == index) View.VISIBLE else View.GONE }, pages.map { it!!.view.visibility })
        assertTrue(bar.getChildAt(index).isSelected)
        // Showing the page loaded its url in its WebView.
        assertEquals((pages[index] as H5Page).url, shadowOf(pages[index]!!.view as WebView).lastLoadedUrl)

        val msg = NotifyMsgEntity()
        EventDispatcher.getInstance().dispatchEvent(msg)
        idle()
        // Each page holds the very event object that was dispatched, compared by identity.
        assertTrue(pages.all { it!!.lastMessage === msg })
        controller.pause()
        // Pausing the activity hides the current page, and resuming shows it again.
        assertEquals(View.GONE, pages[index]!!.view.visibility)
        controller.resume()
        assertEquals(View.VISIBLE, pages[index]!!.view.visibility)
    }
}
