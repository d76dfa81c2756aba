/*
 * Hosts the main screen: a frame of page views above a MainTabBar, with MainPagerController
 * supplying the pages. onCreate wires tab taps to the controller and the bar, builds the
 * controller, then fills the frame from controller.pages. setCurrentPage makes one child visible
 * and hides the rest. Notifications from EventDispatcher go to the controller. Resume, pause and
 * destroy map to the controller's showSelected, hideSelected and pause.
 */
package com.soldetec.business.main.view.activity

import android.os.Bundle
import android.widget.FrameLayout
import com.ralratix.happystep.R
import com.soldetec.business.app.base.BaseActivity
import com.soldetec.business.app.event.EventDispatcher
import com.soldetec.business.app.model.NotifyMsgEntity
import com.soldetec.business.main.tabs.MainPagerController
import com.soldetec.business.main.view.widget.MainTabBar
import java.util.Observer

/** The main screen: the pages of the tabs above the tab bar, one shown at a time. */
class MainActivity : BaseActivity() {
    lateinit var controller: MainPagerController
        private set
    private lateinit var pagesView: FrameLayout
    private lateinit var tabBar: MainTabBar
    /**
     * Stored even before the controller exists, so an index set while the controller is being
     * built is reapplied by onTabsRebuilt.
     */
    private var currentPage = 0
    /**
     * Only NotifyMsgEntity messages reach the controller; anything else posted to the dispatcher
     * is ignored.
     */
    private val notifyObserver = Observer { _, msg -> if (msg is NotifyMsgEntity) controller.dispatchNotify(msg) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        pagesView = findViewById(R.id.main_pages)
        tabBar = findViewById(R.id.main_tab_bar)
        // The handler reads controller only when a tab is tapped, so it can be set before the
        // controller is created.
        tabBar.onTabClick = { tag ->
            controller.selectTab(tag)
            tabBar.setSelectedTab(tag)
        }
        // The controller may call onTabsRebuilt or setCurrentPage while it is being built. The
        // isInitialized checks make those calls do nothing until this assignment, and the next
        // call then adds the pages.
        controller = MainPagerController(this, tabBar)
        onTabsRebuilt()
        EventDispatcher.getInstance().addObserver(notifyObserver)
    }

    /** Shows the page at this index and hides the others. */
    fun setCurrentPage(index: Int) {
        currentPage = index
        if (!::controller.isInitialized) return
        // Child order is the order of controller.pages. An index out of range hides every page.
        for (i in 0 until pagesView.childCount) {
            pagesView.getChildAt(i).visibility = if (i == index) android.view.View.VISIBLE else android.view.View.GONE
        }
    }

    /** The controller built new pages: they replace the old ones. */
    fun onTabsRebuilt() {
        if (!::controller.isInitialized) return
        pagesView.removeAllViews()
        for (page in controller.pages) {
            // Each page's view is lazy, so it is first created here.
            pagesView.addView(page!!.view)
        }
        setCurrentPage(currentPage)
    }

    override fun onResume() {
        super.onResume()
        controller.showSelected()
    }

    override fun onPause() {
        super.onPause()
        controller.hideSelected()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the observer stops the shared dispatcher from holding this activity.
        EventDispatcher.getInstance().deleteObserver(notifyObserver)
        controller.pause()
    }
}
