/*
 * A confirm dialog in the common dialog style whose only action dismisses it when the confirm
 * button is tapped; touching outside it does not close it.
 */
package com.ralratix.happystep.dialog

import android.content.Context
import android.view.View
import com.ralratix.happystep.R
import com.soldetec.business.common.view.dialog.CommonBaseDialog
import com.soldetec.common.utils.RoundTextView

class ConfirmDialog(context: Context) : CommonBaseDialog(context, R.style.CommonDialogStyle) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm
    }

    override fun initViews() {
        // The button id is resolved from the com.soldetec.wanduoduo R class, not this module's R.
        findViewById<RoundTextView>(com.soldetec.wanduoduo.R.id.tv_confirm).setOnClickListener { view: View -> onConfirmClick(this@ConfirmDialog, view) }
    }

    /**
     * False keeps the dialog open on outside touches, leaving the confirm button to close it.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    /**
     * The dialog argument is always this instance, passed from the click listener.
     */
    private fun onConfirmClick(dialog: ConfirmDialog, view: View) {
        dialog.dismiss()
    }
}
