/*
 * Shows a centered popup with the loading layout and hides the system bars through ImmersionBar
 * while it is open. The bar setup made in onCreate is released in onDismiss for the same activity
 * and dialog pair.
 */
package com.common.reshot.ui.main.dialog

import android.app.Activity
import com.common.reshot.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.CenterPopupView

class LoadingDialog(private val activity: Activity) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun onCreate() {
        super.onCreate()
        ImmersionBar.with(activity,dialog).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    override fun onDismiss() {
        super.onDismiss()
        ImmersionBar.destroy(activity,dialog)
    }
}
