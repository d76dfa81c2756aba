/*
 * Exercises small pieces of the app after AppStartup.init and XMJLibraryHelper.initEntry run
 * before each test. It covers device info, ParamAppender parsing, touch capture in ADLAY, the
 * EMPTACY context, event delivery and listener registration, channel and common params, crypto
 * round trips, activity reports, a confirm dialog, an adapter animation, CLTLG switches, ad
 * privacy controllers, API URLs and HotfixInfo parsing. Each test builds its input, calls the
 * app's class and checks returned values, Robolectric shadows, logs or stored prefs.
 */
package com.soldetec.business

import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.ralratix.happystep.dialog.ConfirmDialog
import com.soldetec.business.analytics.ActivityReporter
import com.soldetec.business.app.event.EventDispatcher
import com.soldetec.business.app.event.ObserverRegistry
import com.soldetec.business.app.model.NotifyMsgEntity
import com.soldetec.business.app.util.ChannelUtils
import com.soldetec.business.app.util.CommonParams
import com.soldetec.business.basic.ads.sdk.client.AdBDInitManager
import com.soldetec.business.basic.ads.sdk.client.AdCSJInitManager
import com.soldetec.business.basic.ads.sdk.client.AdGDTInitManager
import com.soldetec.business.basic.ads.sdk.client.AdJHInitManager
import com.soldetec.business.basic.ads.sdk.client.AdKSInitManager
import com.soldetec.business.basic.ads.sdk.client.AdPrivacyController
import com.soldetec.business.basic.ads.sdk.client.EMPTACY
import com.soldetec.business.basic.ads.sdk.client.SdkConfiguration
import com.soldetec.business.basic.ads.sdk.client.exception.AdSdkRuntimeException
import com.soldetec.business.basic.ads.sdk.client.helper.ParamAppender
import com.soldetec.business.basic.ads.sdk.client.l.CLTLG
import com.soldetec.business.basic.ads.sdk.client.v.ADLAY
import com.soldetec.business.basic.ads.sdk.client.v.ADLAYSTLSN
import com.soldetec.business.basic.ads.sdk.comm.device.DeviceInfo
import com.soldetec.business.basic.ads.sdk.comm.hotfix.HotfixInfo
import com.soldetec.business.common.storage.prefs.PrefsCache
import com.soldetec.business.crypto.BeinasongCrypto
import com.soldetec.business.crypto.HouseCrypto
import com.xm.xmcommon.business.mdid.XMJLibraryHelper
import com.xm.xmlog.XMLogManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Observer

/** The small parts, through the app's own classes. */
@RunWith(RobolectricTestRunner::class)
class SmallPartsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppStartup.init(app)
        XMJLibraryHelper.initEntry(app)
    }

    @Test
    fun deviceInfoReadsTheDevice() {
        val info = DeviceInfo(app)
        assertEquals("com.ralratix.happystep", info.packageName)
        assertFalse(DeviceInfo.isAdbEnabled(app))
        // isAdbEnabled reads the setting on each call, so it flips once this value is written.
        android.provider.Settings.Secure.putInt(app.contentResolver, android.provider.Settings.Global.ADB_ENABLED, 1)
        assertTrue(DeviceInfo.isAdbEnabled(app))
        assertNotEquals("4004", info.deviceId2)
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        // Android 10 and later refuse the telephony id even with READ_PHONE_STATE
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setReadPhoneStatePermission(false)
        // With the telephony id refused, deviceId2 falls back to the Android id written above.
        assertEquals("a1b2c3", info.deviceId2)
        // Only the set of codes is checked, since Robolectric's network state decides which code
        // appears.
        assertTrue(info.networkType in setOf(0, 1, 2, 3, 4, 100))
        assertTrue(info.osVersion.isNotEmpty())
    }

    @Test
    fun paramAppenderRules() {
        val p = ParamAppender()
        // Values keep the form they were appended in, and the getters parse them on read: the text
        // "7" reads as the long 7.
        p.append("n", 5).append("s", "7").append("neg", -1).append("b", "yes")
        assertEquals(5, p.getInt("n", 0))
        assertEquals(7L, p.getLong("s", 0))
        assertEquals(9, p.getInt("neg", 9))      // a stored -1 reads as absent
        assertEquals(3, p.getInt("missing", 3))
        assertFalse(p.getBoolean("b", true))     // any text but "true" is false
        // Appending an existing key replaces its value, and text that is not a number reads as the
        // default, here 4.
        assertEquals(4, p.append("s", "abc").getInt("s", 4))
    }

    @Test
    fun adLayoutRecordsTouchAndCallsListener() {
        val layout = ADLAY(app)
        val events = mutableListOf<String>()
        layout.setVslsapi(object : ADLAYSTLSN {
            override fun onWindowVisibilityChanged(visibility: Int) { events += "vis$visibility" }
            override fun onAttachedToWindow() { events += "attach" }
            override fun onDetachedFromWindow() { events += "detach" }
            override fun onDraw(canvas: android.graphics.Canvas) {}
        })
        // Down and up share one timestamp, yet the layout still records an end time no earlier
        // than the start.
        val t = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 12.7f, 30f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40f, 50f, 0))
        // Touch coordinates are kept as ints, cut toward zero: a down at 12.7 is stored as 12.
        assertEquals(12, layout.APIULDF.downX)
        assertEquals(40, layout.APIULDF.upX)
        assertTrue(layout.APIULDF.eventEndTime >= layout.APIULDF.eventStartTime)
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        activity.setContentView(layout)
        assertTrue(events.contains("attach"))
        layout.setVslsapi(null)                  // null falls back to the empty listener
        (layout.parent as FrameLayout).removeView(layout)
        // With the listener cleared, detaching the layout records no event.
        assertFalse(events.contains("detach"))
    }

    @Test
    fun emptyActivityServesTheContext() {
        val acty = EMPTACY(app)
        // The window manager and package name come from the wrapped application.
        assertSame(app.getSystemService(Context.WINDOW_SERVICE), acty.windowManager)
        assertEquals(app.packageName, acty.packageName)
        // Asking for a window must throw AdSdkRuntimeException; reaching the AssertionError
        // instead fails the test.
        try { acty.window; throw AssertionError() } catch (e: AdSdkRuntimeException) {}
    }

    @Test
    fun eventsReachObserversOnTheMainThread() {
        val got = mutableListOf<Any?>()
        // The observer records each event's code together with the thread it ran on.
        val observer = Observer { _, arg -> got += (arg as NotifyMsgEntity).code to Thread.currentThread() }
        EventDispatcher.getInstance().addObserver(observer)
        // The event is posted from a worker thread and arrives only after the main looper runs.
        val worker = Thread { EventDispatcher.getInstance().postEvent(7, "x") }
        worker.start(); worker.join()
        shadowOf(Looper.getMainLooper()).idle()
        // There is exactly one delivery, with code 7, on the main thread.
        assertEquals(listOf(7 to Looper.getMainLooper().thread), got)
        EventDispatcher.getInstance().deleteObserver(observer)

        val registry = ObserverRegistry.getInstance()
        val listener = object : ObserverRegistry.Listener {}
        // Adding the same listener twice and a null leaves a single entry. The private listeners
        // field is read by reflection to count it.
        registry.addListener(listener); registry.addListener(listener); registry.addListener(null)
        val field = ObserverRegistry::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        assertEquals(1, (field.get(registry) as List<*>).count { it === listener })
        registry.removeListener(listener)
    }

    @Test
    fun channelFallsBackToDefaultQid() {
        // With no channel data in the package, the channel is "official" and the small version is
        // null; a null context gives a null channel.
        assertEquals("official", ChannelUtils.getChannel(app))
        assertNull(ChannelUtils.getSmallVersion(app))
        assertNull(ChannelUtils.getChannel(null))
    }

    @Test
    fun commonParamsCarryAppSubIdAndFlags() {
        assertEquals("happystep", CommonParams.getAppCommonParams()["appsubid"])
        assertEquals("0", CommonParams.getLoginFlag())
        // The privacy flag follows the key_agree_app_privacy_policy pref, so writing true there
        // turns it on.
        assertFalse(CommonParams.isPrivacyAgreed())
        PrefsCache.put("key_agree_app_privacy_policy", true)
        assertTrue(CommonParams.isPrivacyAgreed())
    }

    @Test
    fun cryptoRoundTripAndCache() {
        // Encryption changes the text, and decryption restores it. encryptAndCache stores its
        // output under key_cache_cipher, and BeinasongCrypto can decrypt that output.
        val secret = BeinasongCrypto.encryptString("{\"a\":1}")
        assertNotEquals("{\"a\":1}", secret)
        assertEquals("{\"a\":1}", BeinasongCrypto.decryptString(secret))
        val cached = HouseCrypto.encryptAndCache("hello")
        assertEquals(cached, PrefsCache.getString("key_cache_cipher", ""))
        assertEquals("hello", BeinasongCrypto.decryptString(cached))
    }

    @Test
    fun activityReportDropsEmptyIds() {
        val reported = XMLogManager.getInstance().reported
        // The manager's list of received reports is cleared first, so the count covers only this
        // test.
        reported.clear()
        ActivityReporter.reportPageShow("")
        ActivityReporter.reportEntryClick("e1", "m1")
        // The page show with an empty id is dropped. The entry click is kept, tagged "entry" and
        // carrying the app's sub id.
        assertEquals(1, reported.size)
        assertEquals("entry", reported[0].entrytype)
        assertEquals("happystep", reported[0].subactid)
    }

    @Test
    fun confirmDialogClosesOnlyOnConfirm() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val dialog = ConfirmDialog(activity)
        dialog.show()
        dialog.setCanceledOnTouchOutside(dialog.isCancelableOnTouchOutside())
        assertFalse(dialog.isCancelableOnTouchOutside())
        dialog.findViewById<View>(com.soldetec.wanduoduo.R.id.tv_confirm).performClick()
        // A click on the confirm view dismisses the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun alphaInFadesFromZeroToOne() {
        val view = View(app)
        // The first animator of AlphaInAnimation drives the view over 300 ms, and at the halfway
        // point the view's alpha is 0.5.
        val animator = AlphaInAnimation().animators(view)[0] as android.animation.ObjectAnimator
        assertEquals(300L, animator.duration)
        animator.setCurrentFraction(0.5f)
        assertEquals(0.5f, view.alpha, 0.001f)
    }

    @Test
    fun clientLogFollowsItsSwitches() {
        ShadowLog.clear()
        // With printing on, clientLog formats its arguments, and the logged message holds the tag
        // before the text.
        CLTLG.init(SdkConfiguration.Builder().setPrintLog(true).build())
        CLTLG.clientLog("T", "n=%d", 3)
        CLTLG.i("T", "hidden")                   // debug log is off while X is empty
        val logs = ShadowLog.getLogs().map { it.msg }
        assertTrue(logs.contains("T: n=3"))
        assertFalse(logs.contains("hidden"))
        // Printing is switched off again at the end, resetting the CLTLG state that other tests
        // share.
        CLTLG.init(SdkConfiguration.Builder().setPrintLog(false).build())
    }

    @Test
    fun privacyControllersDefaultToAllowedAndKeepWhatIsSet() {
        val off = object : AdPrivacyController {
            override fun isCanUsePhoneEnabled() = false
            override fun isMacAddressEnabled() = false
        }
        // Before any controller is set, the controller of AdBDInitManager allows phone use.
        assertTrue(AdBDInitManager.getInstance().privacyController.isCanUsePhoneEnabled)
        AdBDInitManager.getInstance().setAdBDCustomController(off)
        AdCSJInitManager.getInstance().setAdCSJCustomController(off)
        AdGDTInitManager.getInstance().setAdGDTCustomController(off)
        AdJHInitManager.getInstance().setAdJHCustomController(off)
        // Each manager keeps exactly the controller it is given, null included.
        AdKSInitManager.getInstance().setAdKSCustomController(null)
        assertSame(off, AdBDInitManager.getInstance().privacyController)
        assertSame(off, AdCSJInitManager.getInstance().privacyController)
        assertSame(off, AdGDTInitManager.getInstance().privacyController)
        assertSame(off, AdJHInitManager.getInstance().privacyController)
        assertNull(AdKSInitManager.getInstance().privacyController)
    }

    @Test
    fun urlsLieOnTheConfiguredHost() {
        // URLs are built on the configured host, with the path or query added after it.
        assertEquals("http://127.0.0.1:18080/gatewayHost/cloud/cal_level/get_user_level", ApiUrls.userLevelUrl)
        assertTrue(ApiUrls.fullScreenHomeFourPage.startsWith("http://127.0.0.1:18080/fullScreenHomeFourHost?"))
    }

    @Test
    fun hotfixInfoReadsItsFields() {
        // fromJson maps each JSON key to its field, and a missing sdk_version_code gives -1.
        val info = HotfixInfo.fromJson(JSONObject("""{"hotfix_jar_url":"u","sdk_version_code":4,"file_length":99,"update_now":1}"""))
        assertEquals("u", info.downloadUrl)
        assertEquals(4, info.sdkVersionCode)
        assertEquals(99L, info.fileLength)
        assertEquals(1, info.updateNow)
        assertEquals(-1, HotfixInfo.fromJson(JSONObject("{}")).sdkVersionCode)
    }
}
