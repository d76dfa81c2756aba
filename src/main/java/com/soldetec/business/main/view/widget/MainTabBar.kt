/*
 * Builds one equal-width label per MainTabBean and reports taps by tag through onTabClick. It does
 * not change the selection on a tap; the caller calls setSelectedTab. Children are added in list
 * order, and setSelectedTab relies on that order to pair each view with its bean.
 */
package com.soldetec.business.main.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.soldetec.business.main.bean.MainTabBean

/** The bottom tab bar: one tab per bean; a tap hands its tag to [onTabClick]. */
class MainTabBar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onTabClick: ((String) -> Unit)? = null
    /**
     * Kept so setSelectedTab can map each child index back to its bean.
     */
    private var tabs: List<MainTabBean> = emptyList()

    fun setTabs(list: List<MainTabBean>) {
        tabs = list
        removeAllViews()
        for (bean in list) {
            addView(TextView(context).apply {
                tag = bean.tabTag
                text = bean.tabName
                gravity = Gravity.CENTER
                // onTabClick is read at tap time, so it may be set before or after setTabs.
                setOnClickListener { onTabClick?.invoke(bean.tabTag) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // A null tag matches only a bean whose tag is null, so normally every tab starts in the
        // normal look.
        setSelectedTab(null)
    }

    fun setSelectedTab(tabTag: String?) {
        for ((i, bean) in tabs.withIndex()) {
            val checked = bean.tabTag == tabTag
            (getChildAt(i) as TextView).apply {
                isSelected = checked
                setTextColor(if (checked) Color.rgb(229, 57, 53) else Color.DKGRAY)
                setCompoundDrawablesWithIntrinsicBounds(0, if (checked) bean.checkedIconRes else bean.normalIconRes, 0, 0)
            }
        }
    }
}
