/*
 * The application entry point. onCreate records the app in static holders and runs the startup
 * Configurator with the event bus task. It then starts Koin with appModule and calls
 * GooglePay.init for the pay and Branch types.
 */
package com.common.reshot

import android.app.Application
import com.common.GooglePay
import com.common.reshot.di.appModule
import com.toolkit.common.KoinOptions
import app.ads.ApplicationHolder
import app.bus.EventBusInitTask
import com.toolkit.startup.config.Configurator
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // These are set first so that the init steps that follow can reach the application.
        mApplication = this
        ApplicationHolder.getInstance().application = this
        initSdk()
        onMainInit()
    }

    private fun initSdk() {
        val config: Configurator = Configurator.getInstance()
        config.setContext(applicationContext)
        config.addTask(EventBusInitTask())
        config.start()
    }

    companion object {
        lateinit var mApplication: App
    }

    private fun onMainInit() {
        startKoin {
            androidLogger(KoinOptions.DEFAULT)
            modules(appModule)
        }
        // AD is not requested here, so initAds does not run at startup.
        GooglePay.init(
            this,
            resources.getResourceName(R.string.app_name),
            GooglePay.GoogleType.PAY,
            GooglePay.GoogleType.BRANCH
        )
    }

}
