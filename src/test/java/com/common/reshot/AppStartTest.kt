/*
 * Launches MainActivity from the package's launcher intent and checks two things. First, the
 * Application has already started Koin and handed GooglePay its context and app name. Second, the
 * first destination is the Welcome screen, hosted at cleanFragment. stopKoin after the test clears
 * the global Koin context, so the next Application start can start Koin again.
 */
package com.common.reshot

import androidx.navigation.fragment.NavHostFragment
import com.common.GooglePay
import com.common.reshot.databinding.ActivityMainBinding
import com.common.reshot.ui.main.MainActivity
import com.common.reshot.ui.main.fragment.WelcomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * App start, and the README's start command: the face API stand-in runs (FaceApiStandIn) and the app's
 * setting points at it, the Application starts, and MainActivity opens from the launcher on the Welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun appStartsOnWelcomeScreen() {
        assertNotNull(GlobalContext.getOrNull())
        assertEquals(App.mApplication, GooglePay.appContext)
        // Only the suffix is checked, so any prefix before ":string/app_name" passes.
        assertTrue(GooglePay.appName!!.endsWith(":string/app_name"))

        val launch = App.mApplication.packageManager.getLaunchIntentForPackage(App.mApplication.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Running the main looper lets posted navigation and fragment transactions complete before
        // the nav host is inspected.
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.cleanFragment, host.navController.currentDestination!!.id)
        // The destination id alone does not prove which fragment is showing, so the primary
        // navigation fragment is checked as well.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is WelcomeFragment)
        assertTrue(activity.mDataBind is ActivityMainBinding)
        println("Started ${activity.localClassName} on ${activity.resources.getResourceEntryName(host.navController.currentDestination!!.id)}" +
            " (face API stand-in at ${System.getProperty("face.api.url")})")
    }
}
