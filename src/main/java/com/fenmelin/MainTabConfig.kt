/*
 * Builds three fixed lists of bottom-navigation tab beans at construction for subclasses to read.
 * Each bean pairs a tag, a label and checked and unchecked icons, and some also carry a page URL.
 * mainTabs depends on the channel id from CommonParams, and the mine tab's checked icon depends on
 * PollingManager.isForcePolling. Both are read once here, so later changes to them do not rebuild
 * the lists.
 */
package com.fenmelin

import com.ralratix.happystep.R
import com.soldetec.business.ApiUrls
import com.soldetec.business.app.util.CommonParams
import com.soldetec.business.main.bean.MainTabBean
import com.soldetec.business.polling.manager.PollingManager
import com.soldetec.lib.common.utils.ConvertUtils

/**
 * 主页下方的tab 底部导航栏
 */
open class MainTabConfig {
    /**
     * These lists are filled only in init, and subclasses read or change them after construction.
     */
    protected val mainTabs = mutableListOf<MainTabBean>()
    protected val compactTabs = mutableListOf<MainTabBean>()
    protected val shakeTabs = mutableListOf<MainTabBean>()

    init {
        val storeHome = MainTabBean().apply {
            tabTag = "tab_store_home"
            tabName = "首页"
            checkedIconRes = R.drawable.rq
            normalIconRes = R.drawable.rp
        }

        val nativeWalk = MainTabBean().apply {
            tabTag = "tab_native_walk"
            // storeHome and nativeWalk carry the same label, so only the tag and icons tell them
            // apart. They never appear in the same list.
            tabName = "首页"
            checkedIconRes = R.drawable.rw
            normalIconRes = R.drawable.rv
        }

        val h5HomeKlz = MainTabBean().apply {
            tabTag = "tab_h5_home_klz"
            tabName = "记录"
            checkedIconRes = R.drawable.rm
            normalIconRes = R.drawable.rl
            // Only h5HomeKlz, h5Relax and h5WalkKlz set jump_url, and the other beans keep its
            // default value.
            jump_url = ApiUrls.fullScreenHomeFourPage
        }

        val shake = MainTabBean().apply {
            tabTag = "tab_h5_shake"
            // The label is stored as Unicode escapes and decoded at runtime by unescapeUnicode.
            tabName = ConvertUtils.unescapeUnicode("\\u6447\\u7ea2\\u5305")
            checkedIconRes = R.drawable.s5
            normalIconRes = R.drawable.s4
        }

        val h5Relax = MainTabBean().apply {
            tabTag = "tab_h5_relax"
            tabName = "放松"
            checkedIconRes = R.drawable.ro
            normalIconRes = R.drawable.rn
            jump_url = ApiUrls.fullScreenHomeSixPage
        }

        val h5WalkKlz = MainTabBean().apply {
            tabTag = "tab_h5_walk_klz"
            tabName = "走路"
            checkedIconRes = R.drawable.rs
            normalIconRes = R.drawable.rr
            jump_url = ApiUrls.fullScreenHomeFivePage
        }

        val h5QaTask = MainTabBean().apply {
            tabTag = "tab_h5_qa_task"
            tabName = "答题"
            checkedIconRes = R.drawable.s1
            normalIconRes = R.drawable.s0
        }

        val me = MainTabBean().apply {
            tabTag = "tab_mine"
            tabName = "我的"
            // The icon is decided once at construction, so a later change to isForcePolling does
            // not change it.
            checkedIconRes = if(PollingManager.isForcePolling) R.drawable.rk else R.drawable.rz

            normalIconRes = R.drawable.rx
        }

        // The nativeWalk, h5QaTask and me beans are the same instances in several lists, so editing
        // one bean changes it in every list that holds it.
        compactTabs.apply {
            add(nativeWalk)
            add(h5QaTask)
            add(me)
        }

        val qid: String = CommonParams.getCleanAppQid()

        // This is true when qid occurs inside "vivo". Those channels get three tabs, without
        // h5HomeKlz and h5WalkKlz.
        if ("vivo".contains(qid)) {
            mainTabs.apply {
                add(storeHome)
                add(h5Relax)
                add(me)
            }
        } else {
            mainTabs.apply {
                add(storeHome)
                add(h5HomeKlz)
                add(h5WalkKlz)
                add(h5Relax)
                add(me)
            }
        }

        // shakeTabs is compactTabs with the shake tab inserted second.
        shakeTabs.apply {
            add(nativeWalk)
            add(shake)
            add(h5QaTask)
            add(me)
        }
    }

}
