/*
 * A BillingClient whose every answer is read from public fields that a test sets beforehand, and
 * which counts or records each call so the test can check it afterwards. startConnection only
 * stores the state listener. The test must then call finishSetup or disconnect itself, which sets
 * ready and reports to that stored listener. Queries and acknowledgements answer at once, through
 * the given listener, on the caller's thread. launchBillingFlow returns OK immediately and posts
 * the purchase update to the main looper.
 */
package com.android.billingclient.api

/** Test client: answers as a test sets them, on the caller's thread; setup waits for finishSetup. */
class ScriptedBillingClient(private val listener: PurchasesUpdatedListener) : BillingClient(listener) {
    var ready = false
    var starts = 0
    private var setup: BillingClientStateListener? = null
    val consumed = mutableListOf<String>()
    var consumeCode = 0
    /**
     * Both code maps are read with !!, so asking about any sku type other than "inapp" or "subs"
     * throws instead of answering.
     */
    val queryCodes = mutableMapOf("inapp" to 0, "subs" to 0)
    val owned = mutableMapOf<String, List<Purchase>>()
    var queries = 0
    val skuCodes = mutableMapOf("subs" to 0, "inapp" to 0)
    val skus = mutableMapOf<String, Set<String>>("subs" to emptySet(), "inapp" to emptySet())
    val skuTypesAsked = mutableListOf<String>()
    var flowCode = 0
    var flowPurchases: List<Purchase>? = null

    override fun isReady() = ready
    override fun startConnection(listener: BillingClientStateListener) { starts++; setup = listener }
    /**
     * Throws if startConnection has not stored a listener yet. Only code 0 leaves the client
     * ready.
     */
    fun finishSetup(code: Int) { ready = code == 0; setup!!.onBillingSetupFinished(BillingResult(code, "")) }
    fun disconnect() { ready = false; setup!!.onBillingServiceDisconnected() }
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) { consumed += params.purchaseToken; listener.onAcknowledgePurchaseResponse(BillingResult(consumeCode, "c$consumeCode")) }
    override fun queryPurchases(skuType: String): Purchase.PurchasesResult {
        queries++
        return Purchase.PurchasesResult(BillingResult(queryCodes[skuType]!!, "q$skuType"), owned[skuType] ?: emptyList())
    }
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        skuTypesAsked += params.skuType
        // Only the requested skus that are also listed for that type come back. For example,
        // asking for a and b with skus["subs"] = {b} yields one SkuDetails, for b.
        listener.onSkuDetailsResponse(BillingResult(skuCodes[params.skuType]!!, ""), params.skus.filter { it in skus[params.skuType]!! }.map { SkuDetails(it) })
    }
    override fun launchBillingFlow(activity: android.app.Activity?, params: BillingFlowParams): BillingResult {
        // The update arrives only when the test lets the main looper run, after this method has
        // already returned.
        android.os.Handler(android.os.Looper.getMainLooper()).post { listener.onPurchasesUpdated(BillingResult(flowCode, ""), flowPurchases) }
        return BillingResult(0, "")
    }
}
