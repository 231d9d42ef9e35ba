package d.c.a.a

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/** Test client: answers as a test sets them, on the caller's thread; setup waits for finishSetup. */
class ScriptedBillingClient(private val listener: i_2) : c_2(listener) {
    var ready = false
    var starts = 0
    private var setup: e_2? = null
    val consumed = mutableListOf<String>()
    var consumeCode = 0
    val queryCodes = mutableMapOf("inapp" to 0, "subs" to 0)
    val owned = mutableMapOf<String, List<Purchase>>()
    var queries = 0
    val skuCodes = mutableMapOf("subs" to 0, "inapp" to 0)
    val skus = mutableMapOf<String, Set<String>>("subs" to emptySet(), "inapp" to emptySet())
    val skuTypesAsked = mutableListOf<String>()
    var flowCode = 0
    var flowPurchases: List<Purchase>? = null

    override fun c() = ready
    override fun h(listener: e_2) { starts++; setup = listener }
    fun finishSetup(code: Int) { ready = code == 0; setup!!.a(g_2(code, "")) }
    fun disconnect() { ready = false; setup!!.b() }
    override fun a(params: a, listener: b_2) { consumed += params.purchaseToken; listener.a(g_2(consumeCode, "c$consumeCode")) }
    override fun f(skuType: String): Purchase.a {
        queries++
        return Purchase.a(g_2(queryCodes[skuType]!!, "q$skuType"), owned[skuType] ?: emptyList())
    }
    override fun g(params: j_2, listener: k_2) {
        skuTypesAsked += params.skuType
        listener.a(g_2(skuCodes[params.skuType]!!, ""), params.skus.filter { it in skus[params.skuType]!! }.map { SkuDetails(it) })
    }
    override fun d(activity: android.app.Activity?, params: f_2): g_2 {
        android.os.Handler(android.os.Looper.getMainLooper()).post { listener.a(g_2(flowCode, ""), flowPurchases) }
        return g_2(0, "")
    }

    companion object {
        fun result(code: Int) = g_2(code, "")
    }
}
