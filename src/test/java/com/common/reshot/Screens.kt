package com.common.reshot

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.util.ClickThrottle
import com.common.reshot.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.awt.Color
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import java.awt.image.BufferedImage

/** MainActivity launched from the launcher; tests go on from the Main screen (the home action). */
class Screens {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val nav: NavController get() = host.navController
    val destination get() = nav.currentDestination!!.id
    val args: Bundle get() = nav.currentBackStackEntry!!.arguments!!

    init {
        // The Welcome splash hands over when its GIF ends (J1: unpaid goes to Sub); these tests go on from Main.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        nav.navigate(R.id.cutoutFragment, null, navOptions { popUpTo(R.id.cleanFragment) { inclusive = true } })
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        check(destination == R.id.cutoutFragment)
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
