package com.soldetec.lib.common.image

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.soldetec.lib.common.util.MainHandler
import java.net.URL
import kotlin.concurrent.thread

/** Loads an image from its URL off the main thread and sets it on the view. */
object ImageLoader {
    fun loadImage(context: Context, view: ImageView, url: String) {
        thread {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) {
                MainHandler.get().post { view.setImageBitmap(bitmap) }
            }
        }
    }
}
