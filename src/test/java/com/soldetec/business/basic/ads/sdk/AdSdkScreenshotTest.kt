/*
 * Checks that media store changes reach the plug-in once an update has installed it. A content
 * provider registered under MediaStore.AUTHORITY answers the queries. The test notifies a change
 * on the video URI and then on the image URI, and after each change reads the plug-in's public
 * screenshots counter by reflection. The counter has to rise by exactly one per change.
 */
package com.soldetec.business.basic.ads.sdk

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import backend.BackendServer
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.basic.ads.sdk.comm.config.PluginLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A screen recording or a screenshot added to the media store reaches the loaded plug-in's ad09. */
@RunWith(RobolectricTestRunner::class)
class AdSdkScreenshotTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = BackendServer.start()

    /** The media store: the latest recording among the videos, a later screenshot among the images. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        // Returns the DATA and DATE_ADDED columns. DATE_ADDED is in seconds, and the screenshot
        // row is one second later than the recording.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED)).apply {
                // Any URI whose path contains "video" gets the recording row; every other URI gets
                // the screenshot row.
                if ("video" in uri.path!!) addRow(arrayOf("/sdcard/DCIM/ScreenRecorder/rec_1.mp4", System.currentTimeMillis() / 1000))
                else addRow(arrayOf("/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis() / 1000 + 1))
            }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun screenRecordingAndScreenshotReachPlugin() {
        // The provider and the read permission are in place before init and update, so they
        // already exist when the plug-in is loaded.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        AdRequest.init(app)
        val done = CountDownLatch(1)
        AdRequest.update(app, object : AdRequest.UCB() {
            override fun clb(code: Int, ret: Any?): Boolean { done.countDown(); return true }
        })
        // The update's code is not checked; the plug-in is expected to be loaded from here on.
        done.await(20, TimeUnit.SECONDS)
        val plugin = PluginLoader.getInstance(app).adp
        // adp is the loaded plug-in object; its public int field screenshots counts the changes
        // that reached it.
        val screenshots = plugin.javaClass.getField("screenshots")
        for ((n, uri) in listOf(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).withIndex()) {
            app.contentResolver.notifyChange(uri, null)
            // Polls up to 50 times, 100 ms apart, while the counter still shows n. The video
            // change must take it from 0 to 1, and the image change from 1 to 2.
            for (i in 0 until 50) if (screenshots.getInt(plugin) == n) Thread.sleep(100)
            assertEquals(n + 1, screenshots.getInt(plugin))
        }
    }
}
