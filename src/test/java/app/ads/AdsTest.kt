/*
 * Robolectric tests for the interstitial and rewarded ad controllers after GooglePay.init with the
 * AD type, and for the arguments AdCreator hands on. MobileAds.failLoads makes ad loads fail, and
 * advancing the looper by AD_DURATION_MS plays a shown ad until it closes. showAd returns a Task
 * that succeeds once an ad has played and closed, and is cancelled when the waiting dialog is
 * cancelled. The controller singletons are cleared before each test, and failLoads is reset after
 * it.
 */
package app.ads

import ads.creation.AdCreator
import app.core.task.Task
import com.common.GooglePay
import com.common.reshot.App
import com.common.reshot.ui.main.MainActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.internal.zzb
import com.google.android.gms.ads.internal.zzk
import com.google.android.gms.internal.ads.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** GooglePay.init(AD) and the ad controllers over the Mobile Ads stand-in; AdCreator. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun setUp() {
        // The controllers are singletons, so clearing their instances stops one test from seeing
        // ads or dialogs left over from another.
        InterstitialAdController.instance = null
        RewardedVideoAdController.instance = null
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        MobileAds.failLoads = false
        stopKoin()
    }

    private fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Polls up to 300 times, idling the looper and sleeping 10 ms while done() is false. If the
     * limit runs out it returns quietly and leaves the next assertion to fail.
     */
    private fun until(done: () -> Boolean) = repeat(300) { if (!done()) { idle(); Thread.sleep(10) } }

    /**
     * Advancing the looper clock by the ad's duration lets a shown ad run until it closes.
     */
    private fun playAd() = ShadowLooper.idleMainLooper(MobileAds.AD_DURATION_MS, TimeUnit.MILLISECONDS)

    @Test
    fun interstitialShowsClosesReloadsAndCancels() {
        GooglePay.init(App.mApplication, "app", GooglePay.GoogleType.AD)
        val ads = InterstitialAdController.getInstance()
        idle()
        // init loads an interstitial ahead of the first request.
        assertTrue(ads.interstitialAd.isLoaded)

        // With an ad loaded, showAd plays it at once with no progress dialog and uses up the
        // loaded ad. Its task stays pending until the ad closes.
        val shown = ads.showAd()
        idle()
        assertFalse(ads.progressDialog.isVisible)
        assertFalse(ads.interstitialAd.isLoaded)
        assertFalse(shown.isDone)
        // Loads fail from here on, so the reload after this ad closes fails and the next showAd
        // has nothing to play.
        MobileAds.failLoads = true
        playAd()
        assertTrue(shown.isSucceeded)

        // With no ad loaded, showAd shows the progress dialog and returns a pending task, and a
        // second call while it waits returns that same task.
        val waiting = ads.showAd()
        idle()
        assertTrue(ads.progressDialog.isVisible)
        assertTrue(waiting === ads.showAd())
        // Once loads succeed the dialog goes away when an ad arrives, but the task completes only
        // after that ad has played.
        MobileAds.failLoads = false
        until { !ads.progressDialog.isVisible }
        assertFalse(waiting.isDone)
        playAd()
        assertTrue(waiting.isSucceeded)

        until { ads.interstitialAd.isLoaded }
        // This ad plays and its reload fails, so the next showAd waits. Cancelling its dialog
        // cancels the task and hides the dialog.
        MobileAds.failLoads = true
        ads.showAd(); idle()
        playAd()
        val cancelled = ads.showAd(); idle()
        ads.progressDialog.dialog!!.cancel(); idle()
        assertTrue(cancelled.isCancelled)
        assertFalse(ads.progressDialog.isVisible)
    }

    @Test
    fun rewardedCompletesWithTheRewardAndCancels() {
        // Before init, showAd cancels its task right away and leaves no dialog showing.
        val noAd = RewardedVideoAdController.getInstance().showAd(); idle()
        assertTrue(noAd.isCancelled)
        assertFalse(RewardedVideoAdController.getInstance().progressDialog.isVisible)
        // With loads failing at init, the first showAd waits on the dialog until loads are allowed
        // again.
        MobileAds.failLoads = true
        GooglePay.init(App.mApplication, "app", GooglePay.GoogleType.AD)
        val ads = RewardedVideoAdController.getInstance()
        idle()
        val watched = ads.showAd(); idle()
        MobileAds.failLoads = false
        until { !ads.progressDialog.isVisible }
        assertFalse(watched.isDone)
        MobileAds.failLoads = true
        playAd()
        // The rewarded task completes with true once the ad has played to the end.
        assertEquals(true, watched.result)

        // Cancelling the waiting dialog cancels the task, as it does for interstitials.
        val cancelled = ads.showAd(); idle()
        ads.progressDialog.dialog!!.cancel(); idle()
        assertTrue(cancelled.isCancelled)
    }

    @Test
    fun adCreatorCreatesWithStoredArgumentsAndNoPolicy() {
        // The constructor gets the same fourteen values. get() is expected to yield a zzbdp
        // holding them in order, except that the ninth, the zzaby, is replaced by null.
        val args = arrayOf<Any?>(App.mApplication, zzbew(), "unit", true, false, zzef(), zzacm(), zzayt(), zzaby(), zzk(), zzb(), zztu(), zzdmi(), zzdmj())
        val creator = AdCreator(args[0] as App, args[1] as zzbew, "unit", true, false, args[5] as zzef, args[6] as zzacm,
            args[7] as zzayt, args[8] as zzaby, args[9] as zzk, args[10] as zzb, args[11] as zztu, args[12] as zzdmi, args[13] as zzdmj)
        args[8] = null
        assertEquals(args.toList(), (creator.get() as zzbdp).args.toList())
    }
}
