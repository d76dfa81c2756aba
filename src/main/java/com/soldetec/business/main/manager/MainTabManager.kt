/*
 * Picks the bottom tab list for the main screen from lists inherited from MainTabConfig, based on
 * whether polling is enabled and on the stored home tab config.
 */
package com.soldetec.business.main.manager

import com.soldetec.business.main.bean.HomeTabBean
import com.soldetec.business.main.bean.MainTabBean
import com.soldetec.business.polling.manager.PollingManager
import com.fenmelin.MainTabConfig
import kotlin.LazyThreadSafetyMode

class MainTabManager private constructor() : MainTabConfig() {
    companion object {
        val instance: MainTabManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MainTabManager() }
    }

    fun getTabList(): List<MainTabBean> {
        val list: List<MainTabBean>
        if (PollingManager.isPollingEnabled()) {
            list = mainTabs
        } else {
            // homeTab is null both when nothing is stored and when the stored config is switched
            // off, so both cases end in compactTabs.
            val bean: HomeTabBean? = HomeActionManager.instance.homeTab
            list = if (bean != null) {
                if (bean.getOnoff()) {
                    shakeTabs
                } else {
                    compactTabs
                }
            } else {
                compactTabs
            }
        }

        return list
    }
}
