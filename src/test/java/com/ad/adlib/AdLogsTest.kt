/*
 * Checks the ad log path. Each splash writes rows to Room, and an upload sends them in batches of
 * ten. Rows stay when the server refuses a batch, and an activity stop triggers the upload. It
 * also checks that shown eCPMs gather in the user log until the default cache limit, and are then
 * reported as one total and deleted.
 */
package com.ad.adlib

import com.ad.adlib.AdTestApp.await
import com.ad.adlib.AdTestApp.waitFor
import com.ad.adlib.factory.SplashAdFactory
import com.ad.adlib.report.db.TopOnLogDatabase
import com.ad.adlib.report.userdb.UserAdLogDatabase
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.activity.ComponentActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Ad event logs in Room, their batch upload and the user eCPM report. */
@RunWith(RobolectricTestRunner::class)
class AdLogsTest : AdAppTest() {
    @Test
    fun adLogsAreStoredThenUploadedInBatches() {
        val logs = TopOnLogDatabase.instance.getDao()
        // The backend first answers status 1, which the upload treats as refused.
        backend.put("/topOnHost/topOnLog/sdkbatch", """{"status":"1"}""")
        repeat(3) { await { SplashAdFactory.awaitSplashAd(activity, container, "walk") } }
        // request + return + show per splash: 9 rows, none sent yet
        assertEquals(9, runBlocking { logs.countLogs() })
        val show = runBlocking { logs.queryLogs(10) }.map { JSONObject(it.content!!) }.first { it.has("sdkshow") }
            .getJSONObject("sdkshow")
        assertEquals("15.0", show.getString("ecpm"))
        assertEquals("gdtsdk", show.getString("platform"))

        // Two more splashes add six rows, fifteen in all, and an upload attempt follows.
        repeat(2) { await { SplashAdFactory.awaitSplashAd(activity, container, "walk") } }
        waitFor { backend.received("/topOnHost/topOnLog/sdkbatch").isNotEmpty() }
        assertTrue(runBlocking { logs.countLogs() } > 10)      // refused batch stays
        backend.put("/topOnHost/topOnLog/sdkbatch", """{"status":"0"}""")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().stop()    // any activity stop uploads
        // Once status 0 is accepted, one batch of ten leaves, so at most five of the fifteen rows
        // remain.
        waitFor { runBlocking { logs.countLogs() } <= 5 }
        val batch = JSONObject(backend.received("/topOnHost/topOnLog/sdkbatch").last())
        assertEquals(10, batch.getJSONArray("content").length())
        // The user info inside param is itself a JSON string, and it carries an adlv key.
        assertTrue(JSONObject(batch.getJSONObject("param").getString("userinfo")).has("adlv"))

        // five shows reach the cache limit of the default config: reported with their total, then deleted
        waitFor { backend.received("/gatewayHost/cloud/cal_level/report_user_ecpm").isNotEmpty() }
        val report = backend.received("/gatewayHost/cloud/cal_level/report_user_ecpm").first()
        assertTrue(report, report.contains("ecpm_total=7500.0") && report.contains("ecpm_times=5"))
        // After the report, the user log table is emptied.
        waitFor { runBlocking { UserAdLogDatabase.instance.getUserAdLogDao().countLogs() } == 0 }
    }
}
