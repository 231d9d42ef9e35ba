/*
 * Keeps the subscription prompt in step with subscription state and keeps a Branch session
 * running. Each onResume asks MainViewModel for the subscription state. When there is no
 * subscription and SubscriptionStatus reports 1, a confirm dialog offers the Play Store
 * subscriptions page. When a subscription exists while that dialog is still showing, the dialog is
 * replaced by a second confirm dialog. Both dialogs are built once and then reused. The Branch
 * session starts in onStart and is started again in onNewIntent.
 */
package com.common.reshot.ui.main

import android.content.Intent
import android.net.Uri

import androidx.activity.addCallback

import com.common.reshot.R
import com.common.reshot.base.activity.BaseDataBindVMActivity
import com.common.reshot.base.viewmodel.BaseViewModel
import com.common.reshot.databinding.ActivityMainBinding
import com.common.reshot.ui.main.viewmodel.MainViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.core.BranchHelper
import app.core.SubscriptionStatus

class MainActivity : BaseDataBindVMActivity<ActivityMainBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun getViewModel(): BaseViewModel = mainViewModel

    override fun initView() {
        onBackPressedDispatcher.addCallback {
            // Consumes back presses so they do not close the activity
        }
    }

    private val mainViewModel: MainViewModel by viewModel()

    override fun onNewIntent(intent: Intent) {
        // setIntent comes before the Branch call so that later getIntent calls return the new
        // intent, not the one that launched the activity.
        super<BaseDataBindVMActivity>.onNewIntent(intent)
        setIntent(intent)
        BranchHelper.initSession(this)
    }

    private var subscribeDialog: BasePopupView? = null
    override fun onResume() {
        super.onResume()
        //是否有订阅权限
        mainViewModel.checkSubscription { sub ->
            if (!sub) {
                // Only the value 1 leads on to the dialog; any other value returns from the
                // callback and shows nothing.
                SubscriptionStatus.getInstance().subscriptionStatus.takeIf { it == 1 }
                    ?: return@checkSubscription
                if (subscribeDialog == null) {
                    subscribeDialog = XPopup.Builder(this)
                        .asConfirm(
                            getString(R.string.dialog_title),
                            getString(R.string.subscribe_dialog_tip),
                            "",
                            getString(R.string.subscribe_dialog_go),
                            {
                                jumpSubscriptionLink()
                            },
                            NoOpCancelListener,
                            true
                        )
                }
                // The isShow check stops a second show call on each resume while the dialog is
                // already visible.
                subscribeDialog?.takeIf { !it.isShow }?.show()
            } else {
                // The swap happens only if the subscription dialog is visible at the moment a
                // subscription is reported; otherwise nothing is shown.
                if (subscribeDialog?.isShow == true) {
                    subscribeDialog?.dismiss()
                    if (alertDialog == null) {
                        alertDialog = XPopup.Builder(this)
                            .asConfirm(
                                getString(R.string.dialog_title),
                                getString(R.string.exit_text),
                                "",
                                getString(R.string.exit_dialog_ok),
                                NoOpConfirmListener,
                                NoOpDismissListener,
                                true
                            )
                    }
                    alertDialog?.takeIf { !it.isShow }
                        ?.show()
                }
            }
        }
    }

    /**
     * lazy delays building the string until first use, because packageName needs the context that
     * is attached only after construction.
     */
    private val subscriptionLink by lazy {
        "https://play.google.com/store/account/subscriptions?sku=link.aqp.dlhadk&package=$packageName"
    }

    private var alertDialog: BasePopupView? = null

    /**
     * Opens the link with ACTION_VIEW, leaving it to whatever app handles that link.
     */
    private fun jumpSubscriptionLink() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val url = Uri.parse(subscriptionLink)
        intent.data = url
        startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
        BranchHelper.initSessionFromIntent(this)
    }

}
