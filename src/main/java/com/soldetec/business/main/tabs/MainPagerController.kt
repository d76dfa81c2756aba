/*
 * Builds one page for each configured bottom tab, keeps the pages in tab order and tracks the
 * selected one. Construction subscribes to the polling state, builds the pages, then queues the
 * polling start on the tab bar. Every state the observer receives triggers reload, which releases
 * and discards all pages and rebuilds them from the current tab list. selectTab sets the
 * activity's current page index and sends show and hide calls to each page.
 */
package com.soldetec.business.main.tabs

import android.text.TextUtils
import com.soldetec.business.ApiUrls
import com.soldetec.business.app.model.NotifyMsgEntity
import com.soldetec.business.main.bean.HomeChannelInfo
import com.soldetec.business.main.manager.HomeActionManager
import com.soldetec.business.main.manager.MainTabManager
import com.soldetec.business.main.view.activity.MainActivity
import com.soldetec.business.main.view.pager.ChannelPage
import com.soldetec.business.main.view.pager.H5Page
import com.soldetec.business.main.view.pager.MinePage
import com.soldetec.business.main.view.pager.NativeWalkPage
import com.soldetec.business.main.view.pager.PagerPage
import com.soldetec.business.main.view.pager.RelaxPage
import com.soldetec.business.main.view.pager.StorePage
import com.soldetec.business.main.view.widget.MainTabBar
import com.soldetec.business.polling.manager.PollingManager

class MainPagerController(
    private val activity: MainActivity,
    val tabBar: MainTabBar
) {
    /**
     * Pages follow tab list order, but a tab whose page comes out null is skipped, so an index
     * here can differ from that tab's position in the tab bar.
     */
    val pages: ArrayList<PagerPage?> = ArrayList()

    /**
     * Set only by selectTab; showSelected and hideSelected do nothing unless it is still one of
     * pages.
     */
    private var selectedPage: PagerPage? = null

    init {
        // Rebuild all pages whenever the polling state reports a change.
        PollingManager.state.observe(activity) { state ->
            onConfigChanged(state)
        }

        rebuildPages()

        // Deferred through the tab bar's message queue, so polling starts after construction has
        // finished.
        tabBar.post { this.startPolling() }
    }

    fun getSelectedPage(): PagerPage? {
        return selectedPage
    }

    fun showSelected() {
        if (pages.contains(selectedPage)) {
            selectedPage?.onShow(true)
        }
    }

    fun hideSelected() {
        if (pages.contains(selectedPage)) {
            selectedPage?.onHide(true)
        }
    }

    fun dispatchNotify(msg: NotifyMsgEntity) {
        for (page in pages) {
            page?.onNotify(msg)
        }
    }

    /**
     * Releases each page but keeps it in pages; only reload clears and rebuilds the list.
     */
    fun pause() {
        for (page in pages) {
            page?.release()
        }
    }

    fun reload() {
        for (page in pages) {
            page?.release()
        }
        pages.clear()
        // Passing true makes the rebuild call activity.onTabsRebuilt once the new pages exist.
        rebuildPages(true)
    }

    private fun rebuildPages(refreshBottomTab: Boolean? = false) {
        tabBar.setTabs(MainTabManager.instance.getTabList())

        for (bean in MainTabManager.instance.getTabList()) {
            // Unknown tags fall back to a StorePage, so every tag yields a page except
            // tab_h5_shake when there is no stored, switched-on home tab.
            val page: PagerPage? = when (bean.getTabTag()) {
                "tab_h5_walk_klz" -> H5Page(activity, bean.getTabTag(), bean.getJump_url(), true)
                "tab_mine" -> MinePage(activity, bean.getTabTag())
                "tab_native_walk" -> NativeWalkPage(activity, bean.getTabTag())
                "tab_h5_run" -> H5Page(activity, bean.getTabTag(), ApiUrls.RUNNING_H5_URL, true)
                "tab_h5_trash_can" -> H5Page(activity, bean.getTabTag(), ApiUrls.TRASH_CAN_H5_URL)
                "tab_store_home" -> StorePage(activity, bean.getTabTag())
                "tab_h5_walk" -> H5Page(activity, bean.getTabTag(), ApiUrls.WALK_H5_URL, true)
                "tab_h5_relax" -> RelaxPage(activity, bean.getTabTag())
                "tab_h5_shake" -> {
                    // The shake tab takes its title and URL from the stored home tab config and
                    // uses the same jump_url whether the user is logged in or not.
                    val homeTab = HomeActionManager.instance.homeTab
                    if (homeTab == null) {
                        null
                    } else {
                        val info = HomeChannelInfo()
                        info.setName(homeTab.getTitle())
                        info.setOnOff(homeTab.getOnoff())
                        info.setLogin_on_url(homeTab.getJump_url())
                        info.setLogin_off_url(homeTab.getJump_url())
                        ChannelPage(activity, bean.getTabTag(), info)
                    }
                }
                "tab_h5_qa_task" -> {
                    val info = HomeChannelInfo()
                    info.setLogin_on_url(ApiUrls.QA_TASK_H5_URL)
                    info.setLogin_off_url(ApiUrls.QA_TASK_H5_URL)
                    ChannelPage(activity, bean.getTabTag(), info)
                }
                "tab_h5_home_klz" -> H5Page(activity, bean.getTabTag(), bean.getJump_url(), true)
                else -> StorePage(activity, bean.getTabTag())
            }

            if (page != null) {
                pages.add(page)
            }
        }

        if (refreshBottomTab == true) {
            activity.onTabsRebuilt()
        }

        // The first built page is the default selection; for pages [tab_mine, tab_h5_run] that is
        // tab_mine.
        val tabTag: String = pages[0]?.getPagerTag() ?: ""

        // The tab bar highlight is posted to run later, while selectTab below updates the pages
        // and the activity right away.
        tabBar.post { this.selectInitialTab(tabTag) }

        selectTab(tabTag)
    }

    fun selectTab(pagerTag: String): Boolean {
        var found = false
        for (page in pages) {
            if (TextUtils.equals(page?.getPagerTag(), pagerTag)) {
                selectedPage = page
                found = true
                break
            }
        }

        // An unknown tag returns false and leaves selectedPage and every page's visibility as they
        // were.
        if (!found) {
            return false
        }

        val index: Int = pages.indexOf(selectedPage)
        if (index != -1) {
            activity.setCurrentPage(index)
        }

        // Pages are matched by tag, not by identity, so any page sharing the selected tag gets
        // onSelected and onShow(true), and the rest get onHide(false).
        for (p in pages) {
            if (TextUtils.equals(selectedPage?.getPagerTag(), p?.getPagerTag())) {
                p?.onSelected()
                p?.onShow(true)
            } else {
                p?.onHide(false)
            }
        }

        return true
    }

    private fun onConfigChanged(state: Boolean?) {
        reload()
    }

    private fun selectInitialTab(initTabtag: String) {
        tabBar.setSelectedTab(initTabtag)
    }

    private fun startPolling() {
        PollingManager.start()
    }
}
