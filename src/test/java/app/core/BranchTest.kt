/*
 * Tests MainActivity's Branch sessions and BranchHelper's purchase events.
 * Branch.setReferringParams sets what the next session reports, and each event is logged as one
 * JSON line under the "Branch" tag, which events() parses. settle polls until the given count is
 * logged or 200 rounds pass. Tear-down clears the params and the billing singleton so later tests
 * start fresh.
 */
package app.core

import android.content.Intent
import android.net.Uri
import app.billing.BillingManager
import app.core.task.Task
import com.android.billingclient.api.Purchase
import com.common.reshot.ui.main.MainActivity
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** Branch sessions from MainActivity, the channel and purchase events (read from the stand-in's "Branch" log). */
@RunWith(RobolectricTestRunner::class)
class BranchTest {
    @After
    fun tearDown() {
        stopKoin()
        Branch.setReferringParams(JSONObject())
        BillingManager.instance = null
    }

    private fun events() = ShadowLog.getLogsForTag("Branch").map { JSONObject(it.msg) }

    private fun settle(count: Int) = repeat(200) { if (events().size < count) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }

    private fun channels() = events().filter { it.getString("name") == "channel" }.map { it.getString("channel") }

    @Test
    fun sessionsFromMainActivityLogTheChannel() {
        // Launching the activity logs one channel event carrying the "~channel" value.
        Branch.setReferringParams(JSONObject().put("~channel", "facebook"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(1)
        assertEquals(listOf("facebook"), channels())

        Branch.setReferringParams(JSONObject().put("~channel", "tiktok"))
        // A new intent with data starts a new session that logs the new channel, and it becomes
        // the activity's intent.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("reshot://open")))
        settle(2)
        assertEquals(listOf("facebook", "tiktok"), channels())
        assertEquals("reshot://open", controller.get().intent.dataString)

        // An empty channel, and params without "~channel", log nothing even across a restart, so
        // settle(3) runs out its limit with two events.
        Branch.setReferringParams(JSONObject().put("~channel", ""))
        controller.newIntent(Intent())
        Branch.setReferringParams(JSONObject().put("other", "x"))
        controller.pause().stop().restart().start().resume()
        settle(3)
        assertEquals(2, events().size)

        var read = 0
        // On an init error the callback reads the error message exactly once.
        BranchHelper.branchCallback.onInitFinished(null, object : BranchError() { override fun getMessage() = "down".also { read++ } })
        assertEquals(1, read)
    }

    @Test
    fun purchaseEventsOnlyForASuccessfulPurchase() {
        val purchase = Purchase("""{"orderId":"GPA.1","productId":"link.aqp.dlhadk","purchaseState":1}""", "sig")
        // An error or an empty list logs nothing. One purchase logs START_TRIAL and then PURCHASE,
        // each with the order id as the transaction id and USD as the currency.
        BranchHelper.onPurchasesUpdated(Task<List<Purchase>>().apply { setError(Exception("no")) })
        BranchHelper.onPurchasesUpdated(Task<List<Purchase>>().apply { setResult(emptyList()) })
        BranchHelper.onPurchasesUpdated(Task<List<Purchase>>().apply { setResult(listOf(purchase)) })
        settle(2)
        assertEquals(listOf("START_TRIAL", "PURCHASE"), events().map { it.getString("name") })
        events().forEach {
            assertEquals("GPA.1", it.getString("transaction_id"))
            assertEquals("USD", it.getString("currency"))
        }
    }
}
