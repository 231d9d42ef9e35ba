package com.common.reshot

import android.app.Application
import com.common.GooglePay
import com.common.reshot.di.getAppModules
import com.toolkit.common.KoinOptions
import app.bus.EventBusInitTask
import com.toolkit.startup.config.Configurator
import me.jessyan.autosize.R
import org.koin.android.ext.koin.a
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before any initialisation so that code run during startup can reach the application.
        mApplication = this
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
            a(KoinOptions.DEFAULT)
            modules(getAppModules())
        }
        // Runs after Koin has started. AD is not requested, so ads are not initialised here. The
        // name passed is the full resource name (package:type/entry), not the string's text.
        GooglePay.init(
            this,
            resources.getResourceName(R.string.app_name),
            GooglePay.GoogleType.PAY,
            GooglePay.GoogleType.BRANCH
        )
    }

}
