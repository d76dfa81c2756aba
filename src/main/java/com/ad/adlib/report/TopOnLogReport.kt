/*
 * Stores ad event records in two local databases and uploads them in batches. TopOn request,
 * return, click and impression events are turned into JSON strings by AdLogReporter. They are
 * stored and sent when more than ten are stored or when an activity stops. User ad logs hold ecpm
 * and routeId and are sent once their count reaches the AdManager cache limit. Each upload reads a
 * batch, posts it, and deletes those rows only when the server reports success, so a failed batch
 * stays stored for a later attempt.
 */
package com.ad.adlib.report

import android.app.Activity
import com.ad.adlib.manager.AdManager
import com.ad.adlib.report.db.TopOnLogDao
import com.ad.adlib.report.db.TopOnLogDatabase
import com.ad.adlib.report.db.TopOnLog
import com.ad.adlib.report.userdb.UserAdLog
import com.ad.adlib.report.userdb.UserAdLogDao
import com.ad.adlib.report.userdb.UserAdLogDatabase
import com.google.gson.reflect.TypeToken
import com.soldetec.business.ApiUrls
import com.soldetec.business.app.base.ActivityLifecycleHelper
import com.soldetec.business.app.util.CommonParams
import com.soldetec.business.basic.ads.sdk.client.AdError
import com.soldetec.business.common.arch.DataResult
import com.soldetec.business.ktx.toJsonObject
import com.soldetec.business.net.HttpRequester
import com.soldetec.lib.common.utils.JsonUtils
import com.soldetec.lib.common.utils.ConvertUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Singleton with process-wide state, so all callers share the same two DAOs and upload flags.
 */
object TopOnLogReport {
    /**
     * Set by compareAndSet in suspendUploadTopOnLog so that a call arriving during an upload
     * returns at once instead of sending the same rows twice.
     */
    private val topOnLogUploading = AtomicBoolean(false)
    /**
     * Same guard for suspendUploadUserAdLog, kept separate so the two kinds of upload can run at
     * the same time.
     */
    private val userAdLogUploading = AtomicBoolean(false)

    fun addLog(logContent: String) {
        // The insert runs on the calling thread before the count check, so the new row is already
        // included when the rows are counted.
        topOnLogDao.insert(
            TopOnLog(
                0, logContent
            )
        )
        MainScope().launch {
            withContext(Dispatchers.IO) {
                topOnLogDao.countLogs().let { count ->
                    if (count > 10) {
                        suspendUploadTopOnLog()
                    }
                }
            }
        }
    }

    /**
     * 针对 top on 请求情况，本地数据库记录，批量上报
     */
    fun addTopOnLogBean(logBean: AdLogBean?) {
        addLog(AdLogReporter.buildRequestJson(logBean))
    }

    /**
     * 针对 top on 返回情况，本地数据库记录，批量上报
     */
    fun addErrorLog(logBean: AdLogBean? = null, error: AdError? = null) {
        addLog(AdLogReporter.buildReturnJson(logBean, error))
    }

    /**
     * 上报点击事件
     * @param logBean 点击的广告信息
     */
    fun addClickLog(logBean: AdLogBean?) {
        addLog(AdLogReporter.buildClickJson(logBean))
    }

    /**
     * 上报展示事件
     * @param logBean 展示的广告信息
     */
    fun addImpressionLog(logBean: AdLogBean?) {
        addLog(AdLogReporter.buildShowJson(logBean))
    }

    /**
     * Exposed as a plain field so Java code can register it with ActivityLifecycleHelper.
     */
    @JvmField
    var lifecycleCallback: ActivityLifecycleHelper.Callback = object : ActivityLifecycleHelper.Callback() {
        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            // Stopping any activity sends whatever is queued, so logs below the threshold are not
            // held indefinitely.
            uploadTopOnLog()
        }
    }

    fun addUserLog(logBean: AdLogBean?) {
        // A null bean stores nothing.
        logBean?.let {
            MainScope().launch {
                withContext(Dispatchers.IO) {
                    // 检查版位是否被屏蔽
                    if (AdManager.isPlacementBlocked(logBean.pgType)) {
                        // Events for a blocked placement are dropped rather than stored.
                        return@withContext
                    }
                    
                    val map = HashMap<String, Any?>()

                    // The BigDecimal round trip avoids scientific notation; for example a Double
                    // ecpm of 1.0E-4 is stored as "0.00010".
                    map["ecpm"] = BigDecimal(logBean.ecpm.toString()).toPlainString()
                    map["routeId"] = logBean.routeId
                    val content = JsonUtils.mapToJsonNoHtmlEscaping(map)
                    userAdLogDao.insert(UserAdLog(0, content))
                    val currentAdCount = userAdLogDao.countLogs()
                    val adCacheLimit = AdManager.getAdCacheLimit()
                    // A batch is sent once the stored count reaches AdManager.getAdCacheLimit().
                    if (currentAdCount >= adCacheLimit) {
                        suspendUploadUserAdLog()
                    }
                }
            }
        }
    }

    /**
     * 上报队列中的日志
     */
    fun uploadTopOnLog() {
        MainScope().launch {
            withContext(Dispatchers.IO) {
                suspendUploadTopOnLog()
            }
        }
    }

    /**
     * 上报 TopOn 日志
     */
    private suspend fun suspendUploadTopOnLog() {
        // If another upload already holds the flag, this call does nothing and leaves its rows for
        // that upload or a later one.
        if (!topOnLogUploading.compareAndSet(false, true)) return
        // Reads one batch with a size argument of 10. Rows beyond the batch wait for the next
        // trigger.
        val logs = topOnLogDao.queryLogs(10)

        if (logs.isNullOrEmpty()) {
            topOnLogUploading.set(false)
            return
        }
        val reqList = ArrayList<Any>()

        logs.forEach { data ->
            data.content?.let { json ->
                val map = JsonUtils.fromJson<MutableMap<String, Any>>(json, object : TypeToken<MutableMap<String, Any>?>() {}.type)
                reqList.add(map)
            }
        }
        val big = HashMap<String, Any>()
        big.put("content", reqList)
        val commonParam = CommonParams.getAppCommonParams()
        // 在 userinfo 中添加 adlv
        try {
            // Adds "adlv" inside the JSON-encoded userinfo string. If userinfo is absent or not
            // valid JSON, the exception is caught and the parameters are sent unchanged.
            val userinfo: String = commonParam.get("userinfo").toString()
            val json = JSONObject(userinfo)
            json.put("adlv", CommonParams.getExtraParam())
            commonParam.put("userinfo", json.toString())
        }catch (e:Exception)
        {
            e.printStackTrace()
        }

        big.put("param", commonParam)
        val result = HttpRequester.postJson(ApiUrls.topOnSdkBatchUrl, JsonUtils.mapToJsonNoHtmlEscaping(big), true)
        if (result is DataResult.Success) {
            var flag = false
            try {
                val res = result.data
                // Only a response whose "status" field is the string "0" counts as accepted. An
                // unparsable body leaves flag false.
                flag = "0" == JSONObject(res).optString("status")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (flag) {
                for (data in logs) {
                    // Only the rows read for this batch are deleted, so rows inserted during the
                    // request stay for the next upload.
                    topOnLogDao.delete(data)
                }
            }
        }
        // The flag is cleared whether or not the request succeeded.
        topOnLogUploading.set(false)
    }

    /**
     * 上报用户广告日志
     */
    private suspend fun suspendUploadUserAdLog() {
        if (!userAdLogUploading.compareAndSet(false, true)) return

        val adCacheLimit = AdManager.getAdCacheLimit()

        // 待上报日志
        val userAdLogEntities = userAdLogDao.getLogs(adCacheLimit)
        if (userAdLogEntities.isNullOrEmpty()) {
            userAdLogUploading.set(false)
            return
        }
        // ecpm 总和
        var ecpmTotal = 0.0

        userAdLogEntities.forEach { data ->
            data.content?.let { json ->
                val dataMap = JsonUtils.fromJson<MutableMap<String, Any>>(json, object : TypeToken<MutableMap<String, Any>?>() {}.type)
                val ecpm = dataMap["ecpm"] as String?
                ecpmTotal += ConvertUtils.parseDouble(ecpm)
            }
        }
        val params = HashMap<String,Any?>()
        params["ecpm_total"] = ecpmTotal.toString()
        // Sends the cache limit value, not the number of entities read.
        params["ecpm_times"] = adCacheLimit.toString()
        // Serializes the whole entity objects, not only their content strings.
        params["ecpm_list"] = JsonUtils.toJson(userAdLogEntities)

        //上报广告统计
        val result = HttpRequester.post(ApiUrls.reportEcpmUrl, params)
        if (result is DataResult.Success) {
            val json = result.data.toJsonObject()
            if (json?.optString("code") == "0") {
                // The AdManager cache is cleared only after the server answers with code "0", and
                // just before the reported rows are removed.
                AdManager.clearCache()
                // 删除上报日志
                for (data in userAdLogEntities) {
                    userAdLogDao.delete(data)
                }
            }
        }
        userAdLogUploading.set(false)
    }



    /**
     * Both DAOs are created when the object is first accessed.
     */
    private val topOnLogDao: TopOnLogDao = TopOnLogDatabase.instance.getDao()
    private val userAdLogDao: UserAdLogDao = UserAdLogDatabase.instance.getUserAdLogDao()
}
