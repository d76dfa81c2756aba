/*
 * Inflates a native ad layout, fills its title, description, icon, source logo and main image or
 * video area from a NativeAdData, then hands the filled layout to the ad SDK for binding. A
 * subclass supplies the layout through getLayoutId, and 0 falls back to the base layout. renderAd
 * collects each shown asset view into a clickable list and passes it to data.bindView. For video
 * ads it also attaches a MediaAdView. It then replaces this container's children with the view
 * bindView returns. The close view hides the container and recycles the ad data, and
 * updateCloseCountdown forwards seconds to it only when it is a CountAdCloseView.
 */
package com.ad.adlib.view.renderview

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ad.adlib.view.widget.CountAdCloseView
import com.soldetec.business.basic.ads.sdk.client.AdError
import com.soldetec.business.basic.ads.sdk.client.NativeAdData
import com.soldetec.business.basic.ads.sdk.client.NativeAdListener
import com.soldetec.business.basic.ads.sdk.client.media.MediaAdView
import com.soldetec.business.basic.ads.sdk.client.media.NativeAdMediaListener
import com.soldetec.lib.common.image.ImageLoader
import com.xiaoxian.adlib.R

/**
 * desc   : 原生广告view基类
 */
abstract class BaseNativeAdView : FrameLayout {

    val TAG = "NATIVE_AD_VIEW"
    var renderView: View? = null
    /**
     * When false, the description is hidden in layouts that have both title and description views.
     * In layouts with only one of them, it hides the description only when title and description
     * are also both empty.
     */
    var showDesBar = true

    /**
     * When true and the icon ends up VISIBLE, the main image or video area is hidden instead of
     * filled.
     */
    var priorityShowAdIcon = false
    /**
     * Read from the isCloseNoCountDown attribute; when true, updateCloseCountdown always passes 0
     * seconds.
     */
    var closeNoCountDown = false

    /**
     * closeView and actionTxtView are reassigned on every renderAd and stay null when the layout
     * lacks those ids.
     */
    var closeView: View? = null
    var actionTxtView: TextView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Starts hidden; renderAd never changes this container's visibility, so something else
        // must show it.
        visibility = View.GONE

        context.obtainStyledAttributes(attrs, R.styleable.CommonAdMaterialView).run {
            closeNoCountDown =
                getBoolean(R.styleable.CommonAdMaterialView_isCloseNoCountDown, false)
            // The TypedArray must be recycled once its attribute has been read.
            recycle()
        }
    }

    /**
     * 更新关闭按钮倒计时
     */
    fun updateCloseCountdown(countDownSeconds: Int) {
        (closeView as? CountAdCloseView)?.updateCountdown(if (closeNoCountDown) 0 else countDownSeconds)
    }

    /**
     * Null data returns early and leaves any previous children in place. Otherwise each call
     * inflates a fresh layout that replaces everything from the last render.
     */
    open fun renderAd(
        activity: Activity,
        nextBtn: View?,
        data: NativeAdData?,
        adListener: NativeAdListener?
    ) {
        if (null == data) {
            return
        }
        var layoutId = getLayoutId()
        // A subclass returning 0 gets the base native ad layout.
        if (0 == layoutId) {
            layoutId = R.layout.base_native_ad_render_view
        }
        // Inflated with no root, so it has no parent. It is not added directly; the view bindView
        // returns is added instead.
        renderView = LayoutInflater.from(context).inflate(layoutId, null)

        // 通用素材
        val nativeTitleView: TextView? = renderView!!.findViewById(R.id.native_ad_title)
        val nativeDesView: TextView? = renderView!!.findViewById(R.id.native_ad_desc)
        actionTxtView = renderView!!.findViewById(R.id.native_ad_action_btn)
        val nativeFromView: TextView? = renderView!!.findViewById(R.id.native_ad_from)
        val nativeIconView: FrameLayout? = renderView!!.findViewById(R.id.native_ad_image)
        val nativeContentAdImage: FrameLayout? =
            renderView!!.findViewById(R.id.native_ad_content_image_area)
        val nativeLogoImage: ImageView? = renderView!!.findViewById(R.id.native_ad_logo)

        val nativeShakeViewContainer: FrameLayout? =
            renderView!!.findViewById(R.id.custom_shake_view_container)

        closeView = renderView!!.findViewById(R.id.native_ad_close)
        // The listener captures this call's data, so closing recycles the ad that was rendered
        // here.
        closeView?.setOnClickListener { view: View -> onCloseClick(this@BaseNativeAdView, data, view) }

        val clickableViews: MutableList<View> = ArrayList()
        // The container itself is clickable, so taps anywhere on it go to the SDK as ad clicks.
        clickableViews.add(this)

        val adTitle: String? = data.title
        val adDesc: String? = data.desc
        // With both views present, the title shows only when non-empty, and the description shows
        // only when non-empty and showDesBar is true.
        if (null != nativeTitleView && null != nativeDesView) {
            nativeTitleView.visibility = if (adTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            nativeTitleView.text = adTitle
            if (!TextUtils.isEmpty(adDesc) && showDesBar) {
                nativeDesView.text = adDesc
                clickableViews.add(nativeDesView)
                nativeDesView.visibility = View.VISIBLE
            } else {
                nativeDesView.visibility = View.GONE
            }
        } else {
            // With only a title view, it shows the title, or the description when the title is
            // null.
            if (null != nativeTitleView) {
                nativeTitleView.visibility =
                    if (adTitle.isNullOrEmpty() && adDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
                nativeTitleView.text = adTitle ?: adDesc
            }
            if (null != nativeDesView) {
                // A lone description view is hidden only when both texts are empty and showDesBar
                // is false; otherwise it shows the title, falling back to the description.
                if (adTitle.isNullOrEmpty() && adDesc.isNullOrEmpty() && !showDesBar) {
                    nativeDesView.visibility = View.GONE
                } else {
                    nativeDesView.text = adTitle ?: adDesc
                    clickableViews.add(nativeDesView)
                    nativeDesView.visibility = View.VISIBLE
                }
            }
        }

        if (null != nativeIconView) {
            // A new ImageView filling the frame is created each time, so the icon frame holds only
            // the current ad's icon.
            nativeIconView.removeAllViews()
            val adIconImage: String? = data.getIconUrl()
            if (!adIconImage.isNullOrEmpty()) {
                val adIcon = ImageView(nativeIconView.context)
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                nativeIconView.addView(adIcon, params)
                ImageLoader.loadImage(nativeIconView.context, adIcon, adIconImage)
                clickableViews.add(adIcon)
                nativeIconView.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the icon's space. Because the priorityShowAdIcon check needs
                // VISIBLE, a missing icon lets the main image area show.
                nativeIconView.visibility = View.INVISIBLE
            }
        }

        if (null != nativeLogoImage) {
            val adSourceLogoImage: String? = data.getAdSourceLogoUrl()
            // A ready bitmap logo wins over the URL. Only the URL-loaded logo is added to the
            // clickable views.
            if (null != data.getAdSourceLogo()) {
                nativeLogoImage.setImageBitmap(data.getAdSourceLogo())
                nativeLogoImage.visibility = View.VISIBLE
            } else if (!adSourceLogoImage.isNullOrEmpty()) {
                ImageLoader.loadImage(nativeLogoImage.context, nativeLogoImage, adSourceLogoImage)
                clickableViews.add(nativeLogoImage)
                nativeLogoImage.visibility = View.VISIBLE
            } else {
                nativeLogoImage.visibility = View.INVISIBLE
            }
        }

        actionTxtView?.let { clickableViews.add(it) }

        var mediaView: MediaAdView? = null
        if (null != nativeContentAdImage) {
            nativeContentAdImage.removeAllViews()
            // For example, with priorityShowAdIcon true and an icon URL present, the icon is
            // VISIBLE and the content area becomes GONE, even for a video ad.
            if (priorityShowAdIcon && nativeIconView != null && nativeIconView.visibility == View.VISIBLE) {
                nativeContentAdImage.visibility = View.GONE
            } else {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                // A video ad always gets a MediaAdView whatever its image URL; the view is bound
                // to the ad only after bindView.
                if (data.isVideoAd()) {
                    mediaView = MediaAdView(nativeContentAdImage.context)
                    nativeContentAdImage.addView(mediaView, params)
                    clickableViews.add(mediaView)
                    nativeContentAdImage.visibility = View.VISIBLE
                } else {
                    val adContentImage: String? = data.getImageUrl()
                    if (!adContentImage.isNullOrEmpty()) {
                        val adImageView = ImageView(nativeContentAdImage.context)
                        nativeContentAdImage.addView(adImageView, params)
                        ImageLoader.loadImage(
                            nativeContentAdImage.context, adImageView, adContentImage
                        )
                        clickableViews.add(adImageView)
                        nativeContentAdImage.visibility = View.VISIBLE
                    } else {
                        nativeContentAdImage.removeAllViews()
                        nativeContentAdImage.visibility = GONE
                    }
                }
            }
        }

        // A view inflated with no root has no parent, so this only detaches it if it somehow
        // gained one before binding.
        if (renderView!!.parent is ViewGroup) {
            (renderView!!.parent as ViewGroup).removeView(renderView)
        }

        // The SDK receives the render view plus every clickable view collected above. Its returned
        // view, not renderView, becomes this container's only child.
        val actualViews = data.bindView(
            activity,
            renderView,
            null,
            null,
            clickableViews,
            null,
            null,
            null,
            nextBtn,
            adListener,
            false
        )
        if (mediaView != null) {
            // Video playback is bound after the main binding, with a listener that ignores every
            // media callback.
            data.bindMediaView(mediaView, EmptyMediaListener())
        }
        // Clears the previous render so only the newly bound ad view remains.
        removeAllViews()
        addView(actualViews)
    }

    /**
     * Return 0 to use the base native ad layout.
     */
    abstract fun getLayoutId(): Int

    /**
     * 点击关闭按钮：隐藏广告并回收数据
     */
    private fun onCloseClick(
        adView: BaseNativeAdView,
        data: NativeAdData,
        view: View
    ) {
        // Hides the container but keeps its children; the recycled data must not be reused, so a
        // new ad needs another renderAd.
        adView.visibility = View.GONE
        data.recycle()
    }

    /**
     * Implements every media callback as a no-op, for when the caller needs no video events.
     */
    class EmptyMediaListener : NativeAdMediaListener {
        override fun onVideoInit() {
        }

        override fun onVideoLoading() {
        }

        override fun onVideoReady() {
        }

        override fun onVideoLoaded(videoDuration: Int) {
        }

        override fun onVideoError(error: AdError) {
        }

        override fun onVideoStart() {
        }

        override fun onVideoPause() {
        }

        override fun onVideoResume() {
        }

        override fun onVideoCompleted() {
        }

        override fun onVideoStop() {
        }

        override fun onVideoClicked() {
        }

        override fun onProgressUpdate(current: Long, total: Long) {
        }

    }
}
