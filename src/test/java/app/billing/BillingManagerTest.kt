/*
 * Tests BillingManager over ScriptedBillingClient, which counts starts, queries, consumes and sku
 * lookups and answers with codes the test sets. The manager gets the public half of a fresh RSA
 * key, so sign() produces signatures that pass Security.verifyPurchase. Task.await polls the
 * looper until a task is done. The tests cover connection retries, purchase cache expiry and timed
 * refresh, the billing flow, consumption rules and the sku details cache.
 */
package app.billing

import android.app.Activity
import app.core.task.Task
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ScriptedBillingClient
import com.android.billingclient.api.SkuDetails
import com.common.googlepay.pay.BillingResultException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.concurrent.TimeUnit
import java.util.Base64

/** BillingManager's rules over a scripted billing client, with the test's own key pair. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    /**
     * JUnit builds a new instance per test, so each test has its own key pair, manager and client.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    private val manager = BillingManager(Base64.getEncoder().encodeToString(keys.public.encoded))
    private val client = ScriptedBillingClient(manager).also { manager.billingClient = it }

    @After
    fun tearDown() = stopKoin()

    private fun sign(json: String) = Base64.getEncoder().encodeToString(
        Signature.getInstance("SHA1withRSA").apply { initSign(keys.private); update(json.toByteArray()) }.sign())

    /**
     * purchaseState 1 is purchased and 2 is pending. An unsigned purchase gets a signature over
     * the json with a space added, so it fails verification against the real json.
     */
    private fun purchase(sku: String, token: String, state: Int = 1, acknowledged: Boolean = false, signed: Boolean = true): Purchase {
        val json = """{"orderId":"o-$token","productId":"$sku","purchaseToken":"$token","purchaseState":$state,"acknowledged":$acknowledged}"""
        return Purchase(json, if (signed) sign(json) else sign("$json "))
    }

    private fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Polls up to 500 rounds of 10 ms.
     */
    private fun until(done: () -> Boolean) = repeat(500) { if (!done()) { idle(); Thread.sleep(10) } }

    private fun <T> Task<T>.await(): Task<T> = also { until { isDone } }

    /**
     * Failed tasks carry a BillingResultException, and this reads its response code.
     */
    private fun code(task: Task<*>) = (task.error as BillingResultException).responseCode

    @Test
    fun connectionStartsOnceQueuesAndReconnects() {
        var ran = 0
        // Two requests made before setup finishes start the connection only once and queue both
        // blocks, which run when setup reports 0.
        repeat(2) { manager.runWhenConnected { ran++ } }
        idle()
        assertEquals(1, client.starts)
        assertEquals(0, ran)
        client.finishSetup(0); idle()
        assertEquals(2, ran)
        assertEquals(1, client.starts)

        // A disconnect starts a new connection at once. Setup code 3 starts no retry, but the next
        // request does, and its block still runs after code 3. Code 2 starts once more.
        client.disconnect(); idle()
        assertEquals(2, client.starts)
        client.finishSetup(3); idle()
        assertEquals(2, client.starts)
        manager.runWhenConnected { ran++ }; idle()
        assertEquals(3, client.starts)
        client.finishSetup(3); idle()
        assertEquals(3, ran)
        val starts = client.starts
        client.finishSetup(2); idle()
        assertEquals(starts + 1, client.starts)
    }

    @Test
    fun purchasesCacheRefreshAndFlow() {
        client.ready = true
        // s2's purchase fails verification and is dropped, leaving s2 with an empty list.
        client.owned["subs"] = listOf(purchase("s1", "t1"), purchase("s2", "t2", signed = false))
        val first = manager.queryPurchases(false).await()
        assertEquals(listOf("t1"), first.result["s1"]!!.map { it.purchaseToken })
        assertEquals(emptyList<Purchase>(), first.result["s2"])
        // One refresh makes two client queries.
        assertEquals(2, client.queries)
        // The cache expiry lands 14 to 15 minutes ahead.
        assertTrue(manager.cacheExpiry - System.currentTimeMillis() in 14 * 60_000L..15 * 60_000L)
        // While the cache is fresh, an unforced query and checkSubscription answer at once from
        // it. Passing true forces two new queries.
        assertTrue(manager.queryPurchases(false).isSucceeded)
        assertTrue(manager.checkSubscription().result)
        assertEquals(2, client.queries)
        manager.queryPurchases(true).await()
        assertEquals(4, client.queries)

        // A timed refresh has not run by the ninth minute after the forced one but has run by the
        // tenth.
        ShadowLooper.idleMainLooper(9L, TimeUnit.MINUTES); Thread.sleep(100); idle()
        assertEquals(4, client.queries)
        ShadowLooper.idleMainLooper(1L, TimeUnit.MINUTES); until { client.queries == 6 }
        assertEquals(6, client.queries)

        // A query failing with code 6 fails the task with that code and leaves the earlier cache
        // in place.
        client.queryCodes["subs"] = 6
        val failed = manager.queryPurchases(true).await()
        assertEquals(6, code(failed))
        assertEquals(listOf("t1"), manager.purchaseCache["s1"]!!.map { it.purchaseToken })

        // Of the flow's purchases only the verified t3 is returned. It is then consumed and its
        // wrapper marked acknowledged.
        client.flowPurchases = listOf(purchase("s1", "t3"), purchase("s1", "t4", signed = false))
        val bought = manager.launchBillingFlow(null, SkuDetails("s1"), "subs", null, null).await()
        assertEquals(listOf("t3"), bought.result.map { it.purchaseToken })
        idle()
        assertEquals(listOf("t3"), client.consumed)
        assertTrue((bought.result[0] as PurchaseWrapper).isAcknowledged)

        // When no flow purchase verifies, the flow fails with 6. Flow code 1 cancels the task
        // instead. Neither case consumes anything.
        client.flowPurchases = listOf(purchase("s1", "t5", signed = false))
        assertEquals(6, code(manager.launchBillingFlow(null, SkuDetails("s1"), "subs", null, null).await()))
        client.flowCode = 1
        assertTrue(manager.launchBillingFlow(null, SkuDetails("s1"), "subs", null, null).await().isCancelled)
        assertEquals(listOf("t3"), client.consumed)
    }

    @Test
    fun consumeByStateAcknowledgementAndResponse() {
        client.ready = true
        // A pending purchase fails with 6 and an acknowledged one succeeds at once; in both cases
        // the client is not called. Otherwise the client's code decides, so 8 becomes the error
        // and only "ok" and "gone" are consumed.
        assertEquals(6, code(manager.consumePurchase(purchase("s", "pending", state = 2), "subs").await()))
        assertTrue(manager.consumePurchase(purchase("s", "acked", acknowledged = true), "subs").isSucceeded)
        assertTrue(manager.consumePurchase(purchase("s", "ok"), "subs").await().result)
        client.consumeCode = 8
        assertEquals(8, code(manager.consumePurchase(purchase("s", "gone"), "subs").await()))
        idle()
        assertEquals(listOf("ok", "gone"), client.consumed)
    }

    @Test
    fun skuDetailsCacheOrderAndErrors() {
        client.ready = true
        // The lookup asks "subs" and then "inapp", where coins is found. A repeat lookup answers
        // from the cache without asking again.
        client.skus["inapp"] = setOf("coins")
        assertEquals("coins", manager.getSkuDetails("coins").await().result.sku)
        assertEquals(listOf("subs", "inapp"), client.skuTypesAsked)
        assertTrue(manager.getSkuDetails("coins").isSucceeded)
        assertEquals(2, client.skuTypesAsked.size)

        // Moving the fetch time back 10 minutes expires the cache. An error on "subs" stops the
        // lookup after that single request, and an error on "inapp" fails it too.
        manager.skuDetailsTime -= 10 * 60_000L
        client.skuCodes["subs"] = 2
        assertEquals(2, code(manager.getSkuDetails("coins").await()))
        assertEquals(3, client.skuTypesAsked.size)
        client.skuCodes["subs"] = 0
        client.skuCodes["inapp"] = 5
        assertEquals(5, code(manager.getSkuDetails("coins").await()))

        client.skuCodes["inapp"] = 0
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Buying an unknown sku fails with 4 and shows a toast.
        val missing = manager.purchase(activity, "nope", "subs", null, null).await()
        assertEquals(4, code(missing))
        assertEquals("Sku is not found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun securityVerifiesOnlyTheKeysOwnSignatures() {
        val json = """{"productId":"s"}"""
        // A signature verifies only for the exact json it was made over. The singleton made with
        // no key has a null public key.
        assertTrue(Security.verifyPurchase(manager.publicKey, json, sign(json)))
        assertFalse(Security.verifyPurchase(manager.publicKey, "$json ", sign(json)))
        assertFalse(Security.verifyPurchase(manager.publicKey, json, sign("$json ")))
        assertNull(BillingManager.getInstance().publicKey)
        assertFalse(Security.verifyPurchase(Security.generatePublicKey("YOUR_BASE64_ENCODED_PUBLIC_KEY"), json, sign(json)))
    }
}
