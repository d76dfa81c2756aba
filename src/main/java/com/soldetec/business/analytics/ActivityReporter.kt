/*
 * Sends activity events to XMLogManager: the six report helpers fix the entry type to entry or
 * page and the action to click, show or close, then pass through logActivity, which builds an
 * XMActivityBean.
 */
package com.soldetec.business.analytics

import com.soldetec.business.R
import com.soldetec.business.resource.ResourceStrings
import com.xm.xmlog.XMLogManager
import com.xm.xmlog.bean.XMActivityBean

object ActivityReporter {

    fun reportEntryClick(entryid: String?,materialid:String? = "") {
        logActivity(entryid,"entry",materialid,"click")
    }

    fun reportPageClick(entryid: String?,materialid:String? = "") {
        logActivity(entryid,"page",materialid,"click")
    }

    /**
     * Unlike the click and page helpers, entry show and close take materialid with no default.
     */
    fun reportEntryShow(entryid: String?,materialid:String?) {
        logActivity(entryid,"entry",materialid,"show")
    }

    fun reportPageShow(entryid: String?,materialid:String? = "") {
        logActivity(entryid,"page",materialid,"show")
    }

    fun reportEntryClose(entryid: String?,materialid:String?) {
        logActivity(entryid,"entry",materialid,"close")
    }

    fun reportPageClose(entryid: String?,materialid:String? = "") {
        logActivity(entryid,"page",materialid,"close")
    }

    fun logActivity(entryid: String?, entrytype: String,materialid: String? = "", type: String,
            actid: String? = "", subactid: String? = ResourceStrings.getString(R.string.appsubid)) {
        // Events without an entry id are dropped; subactid defaults to the appsubid string
        // resource and actid to an empty string.
        if (entryid.isNullOrEmpty()) return
        val bean: XMActivityBean = XMActivityBean.Builder().setActentryid(entryid).setEntrytype(entrytype).setActid(actid)
            .setSubactid(subactid).setMaterialid(materialid).setType(type).build()
        XMLogManager.getInstance().reportActivityLog(bean)
    }
}
