package com.common.reshot

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.billing.BillingManager
import app.util.ClickThrottle
import com.android.billingclient.api.BillingClient
import com.common.reshot.ui.main.MainActivity
import com.common.reshot.ui.main.fragment.SubFragment
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.awt.Color
import java.io.File
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import java.awt.image.BufferedImage

/** MainActivity launched; the user subscribes on the Sub screen, and tests go on from the Main screen. */
class Screens {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val nav: NavController get() = host.navController
    val destination get() = nav.currentDestination!!.id
    val args: Bundle get() = nav.currentBackStackEntry!!.arguments!!

    init {
        // The Welcome splash hands over when its GIF ends (unpaid goes to Sub), where the user subscribes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        waitUntil("Sub screen") { destination == R.id.fragmentSub }
        paid()
        click(fragment<SubFragment>().getDataBind().actionText)
        waitUntil("Main screen") { destination == R.id.cutoutFragment }
    }

    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> fragment(): F = host.childFragmentManager.primaryNavigationFragment as F

    fun open(destination: Int, vararg args: Pair<String, String>): Screens {
        nav.navigate(destination, Bundle().apply { args.forEach { putString(it.first, it.second) } })
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return this
    }

    /** A user's tap, past the app's shared click throttle. */
    fun click(view: View) {
        ClickThrottle.lastClickTime = 0
        check(view.performClick())
    }

    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}

private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()

/** From here on the app's BillingManager checks the test's own key (the app's own key is a placeholder). */
fun testBillingManager() = BillingManager(Base64.getEncoder().encodeToString(keys.public.encoded)).also { BillingManager.instance = it }

/** The app pays: the billing stand-in's next flow buys a purchase in this state, signed with the test's key. */
fun paid(state: Int = 1) {
    testBillingManager()
    val json = """{"orderId":"GPA.1","productId":"link.aqp.dlhadk","purchaseToken":"t${System.nanoTime()}","purchaseState":$state}"""
    val sign = Signature.getInstance("SHA1withRSA").apply { initSign(keys.private); update(json.toByteArray()) }
    BillingClient.setNextPurchase(json, Base64.getEncoder().encodeToString(sign.sign()))
}

const val PHOTO_FACE = 0x20C040
const val PHOTO_BACKGROUND = 0x304050

/** A photo as a camera would give it: one face (an ellipse, centred at 100,120) on a plain background, as a JPEG. */
fun photo(dir: File = App.mApplication.cacheDir): File {
    val image = BufferedImage(200, 240, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply {
        color = Color(PHOTO_BACKGROUND); fillRect(0, 0, 200, 240)
        color = Color(PHOTO_FACE); fillOval(50, 50, 100, 140)
    }
    return File.createTempFile("photo", ".jpg", dir).also { ImageIO.write(image, "jpg", it) }
}

/** Whether two RGB colours match within JPEG's error. */
fun near(a: Int, b: Int) = (0..16 step 8).all { Math.abs((a shr it and 0xFF) - (b shr it and 0xFF)) < 40 }
