/*
 * Sets up app-wide services at startup. init stores the context and name in shared companion
 * fields, then runs one setup branch for each requested type, in the order given. Branch setup
 * runs inline, and ad setup initializes MobileAds and starts loading both ad kinds. Pay setup is
 * launched on a background coroutine.
 */
package com.common

import android.content.Context
import com.google.android.gms.ads.MobileAds
import app.core.BranchHelper
import app.ads.InterstitialAdController
import app.ads.RewardedVideoAdController
import app.billing.BillingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GooglePay {

    companion object {
        /**
         * initAds and the lazy store in Preference both read this, so it must be set before either
         * of them runs.
         */
        var appContext: Context? = null
        var appName: String? = null
        fun init(context: Context?, name: String?, vararg types: GoogleType) {
            appContext = context
            appName = name
            types.forEach {
                when (it) {
                    GoogleType.BRANCH -> {
                        BranchHelper.initBranch(context)
                    }
                    GoogleType.AD -> {
                        initAds()
                    }
                    GoogleType.PAY -> {
                        // The launch returns at once, so init can finish before
                        // BillingManager.getInstance has run.
                        GlobalScope.launch(Dispatchers.Default) {
                            BillingManager.getInstance()
                        }
                    }
                }
            }
        }

        fun initAds() {
            MobileAds.initialize(appContext)
            InterstitialAdController.getInstance().loadAd()
            RewardedVideoAdController.getInstance().loadAd()
        }
    }

    enum class GoogleType {
        BRANCH,//Branch toolkit 初始化
        AD, //广告初始化
        PAY, //支付初始化
    }
}
