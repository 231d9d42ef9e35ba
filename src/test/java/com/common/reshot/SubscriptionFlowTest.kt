/*
 * Launches MainActivity directly through an ActivityController rather than through Screens. Each
 * test therefore starts unpaid on Welcome and sets up billing itself. until() advances the main
 * looper's clock in 100 ms steps, and sleeps briefly between steps so background billing work can
 * finish. tap() waits out ClickThrottle's interval on the wall clock instead of resetting it. The
 * tests follow Welcome's navigation, the Sub screen's banner and subscribe button, the three-step
 * Sub dialog, and the renewal prompt shown on resume. A purchase succeeds only after paid() has
 * run.
 */
package com.common.reshot

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.billing.client.BillingHelper
import app.billing.BillingManager
import app.core.SubscriptionStatus
import app.util.ClickThrottle
import com.android.billingclient.api.ScriptedBillingClient
import com.common.reshot.databinding.FragmentSubBinding
import com.common.reshot.ui.main.MainActivity
import com.common.reshot.ui.main.adapter.MyBannerAdapter
import com.common.reshot.ui.main.fragment.SubFragment
import com.lxj.xpopup.impl.ConfirmPopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Welcome, Sub screen, Sub dialog and renewal prompt on the billing stand-in: unpaid runs on the app's own BillingManager (placeholder key);
 * the paid path swaps in a BillingManager with the test's own key and a purchase signed with it (paid()).
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionFlowTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * The getters read from the controller each time they are called, so they follow the activity
     * of the latest launch().
     */
    private val activity get() = controller.get()
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val nav: NavController get() = host.navController

    @After
    fun tearDown() {
        stopKoin()
        BillingManager.instance = null
        ClickThrottle.lastClickTime = 0
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /** Lets the main looper run (and billing's background work finish) until cond holds. */
    private fun until(what: String, cond: () -> Boolean) {
        // At most 300 rounds of 100 ms, which is 30 seconds of looper time, before the test fails.
        repeat(300) {
            if (cond()) return
            idle(100)
            // A short real sleep gives other threads time to post their results to the main
            // looper.
            Thread.sleep(5)
        }
        fail("never: $what")
    }

    private fun launch() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun onSubScreen(): FragmentSubBinding {
        launch()
        until("Sub screen") { nav.currentDestination?.id == R.id.fragmentSub }
        return (host.childFragmentManager.primaryNavigationFragment as SubFragment).getDataBind()
    }

    /** A click as a user makes it: after the app's shared click throttle (wall clock) lets it through. */
    private fun tap(view: View) {
        // Sleeps only for what remains of the interval since the last click. For example, with an
        // interval of 500 and a last click 200 ms ago, it sleeps 300 ms; it sleeps 0 if the
        // interval has already passed.
        Thread.sleep(maxOf(0, ClickThrottle.lastClickTime + ClickThrottle.interval - System.currentTimeMillis()))
        // Unlike Screens.click, the click's return value is not checked.
        view.performClick()
    }

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().requireViewById<TextView>(id).text.toString()

    private fun str(id: Int) = activity.getString(id)

    /**
     * Only dialogs still showing whose content root's first child is a ConfirmPopupView are kept.
     */
    private fun shownConfirms() = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ConfirmPopupView }

    @Test
    fun welcomeSendsUnpaidToSubAndSubscriberToMain() {
        launch()
        val seen = mutableListOf<Int>()
        nav.addOnDestinationChangedListener { _, dest, _ -> seen += dest.id }
        // The listener fires as soon as it is added, with the current destination, so Welcome is
        // recorded immediately.
        assertEquals(listOf(R.id.cleanFragment), seen)
        until("Sub screen") { nav.currentDestination?.id == R.id.fragmentSub }
        idle(5000) // the GIF ended once: no second navigation
        assertEquals(listOf(R.id.cleanFragment, R.id.fragmentSub), seen)
        // Welcome stays on the back stack below Sub.
        assertEquals(R.id.cleanFragment, nav.previousBackStackEntry!!.destination.id)

        paid()
        // Subscribes through BillingHelper without going through the UI. The result is polled with
        // isDone.
        val bought = BillingHelper.getInstance().subscribe(activity)
        until("purchase") { bought.isDone }
        assertTrue(bought.isSucceeded)
        // A second launch, with the purchase already made, leads from Welcome to the Main screen.
        launch()
        until("Main screen") { nav.currentDestination?.id == R.id.cutoutFragment }
    }

    @Test
    fun subScreenBannerAndSubscribe() {
        val bind = onSubScreen()
        val banner = bind.bannerView.adapter as MyBannerAdapter
        assertEquals(listOf(R.mipmap.image_banner_01, R.mipmap.image_banner_02, R.mipmap.image_banner_03),
            (0 until banner.realCount).map { banner.getData(it) })
        val first = bind.bannerView.currentItem
        // After 2.1 seconds the banner has moved once, and after 2 seconds more it has moved
        // again.
        idle(2100)
        val second = bind.bannerView.currentItem
        assertNotEquals(first, second)
        idle(2000)
        assertNotEquals(second, bind.bannerView.currentItem)

        tap(bind.actionText)
        until("refusal toast") { ShadowToast.getTextOfLatestToast() != null }
        // Before paid(), the purchase is refused with this exact text, and the screen stays on
        // Sub.
        assertEquals("Billing unavailable: no Google Play account to buy link.aqp.dlhadk", ShadowToast.getTextOfLatestToast())
        idle(1000)
        assertEquals(R.id.fragmentSub, nav.currentDestination!!.id)

        paid()
        tap(bind.actionText)
        until("Main screen") { nav.currentDestination?.id == R.id.cutoutFragment }
        // A completed purchase sets the stored status to 1.
        assertEquals(1, SubscriptionStatus.getInstance().subscriptionStatus)
    }

    @Test
    fun pendingPurchaseStaysOnSubUnpaid() {
        val bind = onSubScreen()
        // Purchase state 2 reaches purchaseCache but does not count as paid. There is no
        // navigation, the status stays 0, and checkSubscription reports false.
        paid(state = 2)
        tap(bind.actionText)
        until("purchase") { BillingManager.getInstance().purchaseCache.isNotEmpty() }
        idle(1000)
        assertEquals(R.id.fragmentSub, nav.currentDestination!!.id)
        assertEquals(0, SubscriptionStatus.getInstance().subscriptionStatus)
        val check = BillingManager.getInstance().checkSubscription()
        until("check") { check.isDone }
        assertFalse(check.result)
    }

    @Test
    fun failedSubscriptionQueryOnWelcomeLeadsToSub() {
        // The scripted client reports purchases to the manager, starts ready so no setup is
        // needed, and answers the subs query with code 6. Welcome's check therefore fails.
        testBillingManager().let { it.billingClient = ScriptedBillingClient(it).apply { ready = true; queryCodes["subs"] = 6 } }
        launch()
        val seen = mutableListOf<Int>()
        nav.addOnDestinationChangedListener { _, dest, _ -> seen += dest.id }
        // Off the main thread, navigating throws before the Sub screen is announced (on a device the app stops).
        until("Sub screen") { seen.lastOrNull() == R.id.fragmentSub }
    }

    @Test
    fun subDialogStepsCloseAndPurchase() {
        val bind = onSubScreen()
        // The close icon stays hidden through 2.5 seconds and appears by 3.1 seconds.
        idle(2500)
        assertFalse(bind.closeIcon.isShown)
        idle(600)
        assertTrue(bind.closeIcon.isShown)

        tap(bind.closeIcon)
        assertEquals(str(R.string.subscription_title_1), dialogText(R.id.tv_title))
        assertEquals(str(R.string.subscription_msg_1), dialogText(R.id.tv_msg))
        tap(ShadowDialog.getLatestDialog().requireViewById(R.id.tv_next))
        // Next replaces step 1 inside the same dialog instead of opening a second one.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        assertEquals(str(R.string.subscription_title_2), dialogText(R.id.tv_title))
        assertEquals(str(R.string.subscription_msg_2), dialogText(R.id.tv_msg))
        assertEquals(str(R.string.app_continue), dialogText(R.id.tv_next))
        // Closing on step 2 dismisses the dialog and leaves the Sub screen in place.
        tap(ShadowDialog.getLatestDialog().requireViewById(R.id.iv_close))
        idle(1000)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals(R.id.fragmentSub, nav.currentDestination!!.id)

        tap(bind.closeIcon)
        // Two Next taps from step 1 reach step 3.
        repeat(2) {
            tap(ShadowDialog.getLatestDialog().requireViewById(R.id.tv_next))
        }
        val step3 = ShadowDialog.getLatestDialog()
        assertEquals(str(R.string.subscription_title_3), dialogText(R.id.tv_title))
        assertEquals(str(R.string.subscription_msg_3), dialogText(R.id.tv_msg))
        assertEquals(str(R.string.subscribe_now), dialogText(R.id.tv_next))
        // Step 3 also shows tv_content.
        assertTrue(step3.requireViewById<View>(R.id.tv_content).isShown)
        tap(step3.requireViewById<View>(R.id.tv_next))
        until("refusal toast") { ShadowToast.getTextOfLatestToast() != null }
        idle(1000)
        assertEquals(R.id.fragmentSub, nav.currentDestination!!.id)
        // A refused purchase leaves step 3 open, so the same button can be tapped again after
        // paid().
        assertTrue(step3.isShowing)

        paid()
        tap(step3.requireViewById<View>(R.id.tv_next))
        until("Main screen") { nav.currentDestination?.id == R.id.cutoutFragment }
        assertFalse(step3.isShowing)
    }

    @Test
    fun renewalPromptOnResume() {
        launch()
        until("Sub screen") { nav.currentDestination?.id == R.id.fragmentSub }
        assertTrue(shownConfirms().isEmpty()) // stored status 0: nothing

        // With a stored status of 1, the next resume shows the renewal prompt.
        SubscriptionStatus.getInstance().setSubscriptionStatus(1)
        controller.pause().resume()
        until("prompt") { shownConfirms().isNotEmpty() }
        // Resuming again while the prompt is showing adds no second prompt, which single() below
        // confirms.
        controller.pause().resume()
        idle(1000)
        val prompt = shownConfirms().single()
        assertEquals(listOf(str(R.string.dialog_title), str(R.string.subscribe_dialog_tip), str(R.string.subscribe_dialog_go)),
            listOf(prompt.tvTitle, prompt.tvContent, prompt.tvConfirm).map { it.text.toString() })
        tap(prompt.tvConfirm)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Confirming starts an ACTION_VIEW intent to the store's subscription page for this sku
        // and package, and closes the prompt.
        assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions?sku=link.aqp.dlhadk&package=com.common.reshot"), view.data)
        assertTrue(shownConfirms().isEmpty())

        controller.pause().resume()
        // The same prompt instance shows again on the next resume.
        until("prompt again") { prompt.isShow }
        paid()
        val bought = BillingHelper.getInstance().subscribe(activity)
        until("purchase") { bought.isDone }
        controller.pause().resume()
        // After a real purchase, resuming hides the renewal prompt and shows a different confirm
        // whose content is exit_text, and no activity is started.
        until("exit alert") { !prompt.isShow && shownConfirms().isNotEmpty() }
        assertEquals(str(R.string.exit_text), shownConfirms().single().tvContent.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
