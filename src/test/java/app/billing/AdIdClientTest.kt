/*
 * Tests AdIdClient.fetchAdInfo against a Binder that Robolectric returns when the advertising-id
 * service intent is bound. fetchInBackground runs the fetch on a pool thread while the test thread
 * idles the main looper, so a connection delivered on the main thread can arrive. Transaction 1
 * returns an id string, and transaction 2 returns 1 after recording the int the client sent.
 */
package app.billing

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Parcel
import com.common.reshot.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** AdIdClient.fetchAdInfo over a Play-services advertising-id binder registered in Robolectric. */
@RunWith(RobolectricTestRunner::class)
class AdIdClientTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * The interface descriptor the binder checks with enforceInterface, which throws for a call
     * written with any other descriptor.
     */
    private val token = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"

    /**
     * Waits up to 500 rounds of 10 ms, then at most one more second. A failure comes back inside
     * the Result instead of being thrown here.
     */
    private fun fetchInBackground(): Result<AdIdClient.AdInfo> {
        val future = CompletableFuture.supplyAsync { runCatching { AdIdClient.fetchAdInfo(App.mApplication) } }
        repeat(500) { if (!future.isDone) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        return future.get(1, TimeUnit.SECONDS)
    }

    @Test
    fun fetchesIdAndLimitFlagOverTheBinder() {
        // Called on the main thread, fetchAdInfo throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { AdIdClient.fetchAdInfo(App.mApplication) }
        // Until that package is installed, the background fetch fails with NameNotFoundException.
        assertTrue(fetchInBackground().exceptionOrNull() is PackageManager.NameNotFoundException)

        shadowOf(App.mApplication.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        val asked = mutableListOf<Int>()
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface(token)
                if (code == 2) asked += data.readInt()
                reply!!.writeNoException()
                // Code 1 answers with the id, and any other code answers 1, which the client reads
                // as limit tracking on.
                if (code == 1) reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d") else reply.writeInt(1)
                return true
            }
        }
        val intent = Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms")
        shadowOf(App.mApplication).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName("com.google.android.gms", "AdvertisingIdService"), service)

        val info = fetchInBackground().getOrThrow()
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", info.adId)
        assertTrue(info.limitAdTracking)
        // The client made exactly one code-2 call, sending 1, and then unbound its single
        // connection.
        assertEquals(listOf(1), asked)
        assertEquals(1, shadowOf(App.mApplication).unboundServiceConnections.size)
    }
}
