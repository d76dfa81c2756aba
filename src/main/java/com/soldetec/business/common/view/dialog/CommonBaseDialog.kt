package com.soldetec.business.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager

/**
 * The app's one dialog base: a subclass gives its layout and sets up its views; the base sizes the
 * window (over the status bar when full screen) and applies the outside-touch rule.
 */
abstract class CommonBaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    companion object {
        private var blocking = false

        /**
         * While blocking, no dialog of this base shows.
         */
        @JvmStatic
        fun setBlocking(block: Boolean) {
            blocking = block
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    open fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun isCancelableOnTouchOutside(): Boolean = true

    open fun isFullScreen(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        }
        setCanceledOnTouchOutside(isCancelableOnTouchOutside())
        window?.setLayout(getWidth(), getHeight())
        if (isFullScreen()) window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        initViews()
    }

    override fun show() {
        if (blocking) return
        super.show()
    }
}
