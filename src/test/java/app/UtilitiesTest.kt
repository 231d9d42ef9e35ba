/*
 * Robolectric tests that launch MainActivity and check shared helpers: the activity stack, the
 * button and progress dialogs, object pools, hex parsing, dp conversion, preference delegates,
 * subscription status, base64 file reading, keyboard hiding on an outside touch, and the
 * permission helper. Each test builds its own activities through main(). Singletons such as
 * ActivityStack and SubscriptionStatus keep their state across the calls inside one test, so the
 * assertions depend on the order of the steps.
 */
package app

import android.Manifest
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.util.Pools
import androidx.fragment.app.Fragment
import app.ads.ActivityStack
import app.core.HexUtil
import app.core.SubscriptionStatus
import app.pool.FactoryPools
import app.pool.StateVerifier
import app.util.DensityUtils
import app.util.FileUtils
import com.afollestad.assent.Permission
import com.common.googlepay.BaseDialog
import com.common.googlepay.ProgressDialog
import com.common.googlepay.base.Preference
import com.common.reshot.R
import com.common.reshot.ext.runWithPermissions
import com.common.reshot.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** ActivityStack, the googlepay dialogs, small utilities and runWithPermissions. */
@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    /**
     * Koin keeps one global context, so it is stopped after every test and the next test's
     * application setup finds no context already started.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * setup() drives the activity through create, start and resume, and idling the main looper
     * then runs the work it posted, so the activity is settled before anything is asserted.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().also { ShadowLooper.idleMainLooper() }

    @Test
    fun activityStackTracksAndLaunches() {
        // Both activities are resumed in turn, so the top of the stack is the later one, second.
        val first = main()
        val second = main()
        val stack = ActivityStack.getInstance()
        assertSame(second.get(), stack.topActivity)
        // Resuming first again makes it the top, which shows that the top follows the most recent
        // resume and not creation order.
        first.pause().resume()
        assertSame(first.get(), stack.topActivity)
        // Destroying first removes it from the stack, so the top falls back to second.
        first.pause().stop().destroy()
        assertSame(second.get(), stack.topActivity)
        // launchNative gets a class name relative to the package, and the test expects it to start
        // MainActivity from the current top, second.
        assertTrue(stack.launchNative(".ui.main.Main"))
        assertEquals(MainActivity::class.java.name, shadowOf(second.get()).nextStartedActivity.component!!.className)
        // The test expects no class name for a null first argument.
        assertNull(stack.buildActivityClassName(null, "webview", ".ui.main.Main"))
        second.pause().resume()
        assertFalse(second.get().isFinishing)
        // After finishActivity the activity is finishing and is no longer reported as the top.
        stack.finishActivity(second.get())
        assertTrue(second.get().isFinishing)
        assertNotSame(second.get(), stack.topActivity)
    }

    @Test
    fun baseDialogButtonsClicksAndRecreation() {
        val controller = main()
        val clicks = mutableListOf<Int>()
        // Each dialog records the clicked index into clicks, and the listener returns keep. The
        // assertions below show that true keeps the dialog open and false dismisses it.
        fun show(vararg texts: String, keep: Boolean = false) = BaseDialog().apply {
            buttonTexts = arrayListOf(*texts)
            showCloseButton = true
            listener = BaseDialog.OnButtonClickListener { _, i -> clicks += i; keep }
            show(controller.get().supportFragmentManager, "d")
            ShadowLooper.idleMainLooper()
        }
        val ctx = controller.get()
        // The buttons are expected to carry a plain ColorDrawable background, or this cast fails.
        fun color(b: android.view.View) = (b.background as ColorDrawable).color

        // Three buttons take the left, center and right colors in that order and share one parent
        // container.
        val three = show("A", "B", "C", keep = true)
        assertEquals(listOf("A", "B", "C"), three.buttons.map { it.text.toString() })
        assertEquals(listOf(R.color.dialog_button_left, R.color.dialog_button_center, R.color.dialog_button_right)
            .map { ctx.getColor(it) }, three.buttons.map { color(it) })
        assertSame(three.buttons[0].parent, three.buttons[2].parent)
        // Clicking the third button records 2, and because the listener returns true the dialog is
        // still showing.
        three.buttons[2].performClick()
        assertTrue(three.dialog!!.isShowing)
        // recreate rebuilds the activity. The dialog is found again by tag "d" with the same texts
        // and right-button background, so its state survives the rebuild.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val again = controller.get().supportFragmentManager.findFragmentByTag("d") as BaseDialog
        assertEquals(listOf("A", "B", "C"), again.buttons.map { it.text.toString() })
        assertEquals(R.color.dialog_button_right, again.rightButtonBackgroundResId)
        again.dismissNow()

        // With an empty text list, the labels come from the string resource ids.
        val ids = listOf(R.string.app_continue, R.string.subscribe_now, R.string.exit_dialog_ok)
        val fromIds = BaseDialog().apply { buttonTexts = arrayListOf(); buttonTextResIds = ArrayList(ids) }
        fromIds.show(controller.get().supportFragmentManager, "ids"); ShadowLooper.idleMainLooper()
        assertEquals(ids.map { ctx.getString(it) }, fromIds.buttons.map { it.text.toString() })
        fromIds.dismissNow()

        // Two buttons skip the center color and use left, then right.
        val two = show("A", "B")
        assertEquals(listOf(R.color.dialog_button_left, R.color.dialog_button_right).map { ctx.getColor(it) }, two.buttons.map { color(it) })
        // Index 1 is recorded, and because the listener returns false the dialog is removed.
        two.buttons[1].performClick(); ShadowLooper.idleMainLooper()
        assertFalse(two.isAdded)
        // A single button gets a color of its own.
        val one = show("OK")
        assertEquals(ctx.getColor(R.color.dialog_button_one), color(one.buttons.single()))
        // The close button and the cancel below each report -1 to the listener, which is why
        // clicks ends as 2, 1, -1, -1.
        one.dialog!!.findViewById<android.view.View>(R.id.calorie_base_dialog_button_close)!!.performClick()
        val cancelled = show("A")
        cancelled.dialog!!.cancel(); ShadowLooper.idleMainLooper()
        assertEquals(listOf(2, 1, -1, -1), clicks)

        var cancels = 0
        // showInCurrentActivity is given no fragment manager, and the test expects it to attach to
        // the resumed activity.
        val progress = ProgressDialog().apply { message = "Wait"; dismissOnPause = true; setCancelListener { cancels++ } }
        assertTrue(progress.showInCurrentActivity()); ShadowLooper.idleMainLooper()
        assertSame(controller.get(), progress.activity)
        assertEquals("Wait", progress.messageView.text.toString())
        // Cancelling the dialog calls the cancel listener exactly once.
        progress.dialog!!.cancel(); ShadowLooper.idleMainLooper()
        assertEquals(1, cancels)
        // With dismissOnPause set, pausing the activity removes the dialog.
        val paused = ProgressDialog().apply { dismissOnPause = true }
        paused.showInCurrentActivity(); ShadowLooper.idleMainLooper()
        controller.pause(); ShadowLooper.idleMainLooper()
        assertFalse(paused.isAdded)
    }

    /**
     * Each supported type is held under its own key. A second Prefs instance reads what the first
     * one wrote, so the values live in shared storage and not in the object. Writing the Double
     * delegate throws IllegalArgumentException.
     */
    class Prefs {
        var i by Preference("u.i", 1); var l by Preference("u.l", 1L); var b by Preference("u.b", false)
        var f by Preference("u.f", 1f); var s by Preference("u.s", ""); var d by Preference("u.d", 1.0)
    }

    /**
     * The hdpi qualifier fixes the density at 1.5, which makes the dp result below predictable.
     */
    @Test
    @Config(qualifiers = "hdpi")
    fun utilities() {
        // Item exposes a StateVerifier so that the pool can mark it recycled on release.
        class Item : FactoryPools.Poolable { val verifier = StateVerifier.newInstance(); override fun getStateVerifier() = verifier }
        // The synchronized pool holds at most one item and creates a new Item when it is empty.
        val pool = FactoryPools.createSynchronized(1) { Item() }
        val item = pool.acquire()!!
        item.verifier.throwIfRecycled()
        // After release, throwIfRecycled fails. Acquiring again returns the same instance and
        // clears that mark.
        pool.release(item)
        assertTrue(runCatching { item.verifier.throwIfRecycled() }.isFailure)
        assertSame(item, pool.acquire())
        item.verifier.throwIfRecycled()
        // Release empties the list and keeps it. A second list is refused, returning false,
        // because the single slot is already filled.
        val lists: Pools.Pool<MutableList<Int>> = FactoryPools.createListPool(1)
        val list = lists.acquire()!!.apply { add(1) }
        assertTrue(lists.release(list))
        assertTrue(list.isEmpty())
        assertFalse(lists.release(mutableListOf(2)))

        // For the odd-length input, "Ff" gives 0xff regardless of case, and the lone trailing "1"
        // becomes the high nibble of a last byte, 0x10.
        assertArrayEquals(byteArrayOf(0x0a, 0xff.toByte(), 0x10), HexUtil.hexStringToBytes("0aFf1"))
        // With the stored density cleared to 0, the context's hdpi density is used: 3 dp × 1.5 =
        // 4.5, which comes out as 5.
        DensityUtils.density = 0f
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals(5, DensityUtils.dpToPx(ctx, 3f))

        val prefs = Prefs()
        prefs.i = 7; prefs.l = 8L; prefs.b = true; prefs.f = 2.5f; prefs.s = "x"
        assertEquals(listOf(7, 8L, true, 2.5f, "x"), Prefs().run { listOf(i, l, b, f, s) })
        assertTrue(runCatching { prefs.d = 2.0 }.exceptionOrNull() is IllegalArgumentException)

        // markExpired leaves status 0 unchanged, but after markSubscribed sets 1 it moves the
        // status to 6.
        val status = SubscriptionStatus.getInstance()
        status.setSubscriptionStatus(0); status.markExpired()
        assertEquals(0, status.subscriptionStatus)
        status.markSubscribed()
        assertEquals(1, status.subscriptionStatus)
        status.markExpired()
        assertEquals(6, status.subscriptionStatus)

        // "hi" encodes to "aGk=" and the result ends with a line break. A missing file gives an
        // empty string rather than an exception.
        val file = File(ctx.cacheDir, "hi.txt").apply { writeText("hi") }
        assertEquals("aGk=\n", FileUtils.INSTANCE.readFileBase64(file.path))
        assertEquals("", FileUtils.INSTANCE.readFileBase64(File(ctx.cacheDir, "none").path))
    }

    @Test
    fun touchOutsideFocusedEditTextHidesKeyboard() {
        val activity = main().get()
        // The field is 200×100 px. A touch 10 px inside its window location lands on it and keeps
        // the keyboard, while a touch 500 px lower falls outside and hides it.
        val edit = EditText(activity)
        activity.addContentView(edit, FrameLayout.LayoutParams(200, 100))
        ShadowLooper.idleMainLooper()
        // In touch mode, requestFocus only succeeds on a view that is focusable in touch mode.
        edit.isFocusableInTouchMode = true
        edit.requestFocus()
        shadowOf(activity).setCurrentFocus(edit) // Robolectric's Activity.getCurrentFocus does not read the window
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Only ACTION_DOWN is sent, so the activity has to decide from the down event alone.
        fun touch(x: Float, y: Float) = activity.dispatchTouchEvent(
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0))
        imm.showSoftInput(edit, 0)
        val at = IntArray(2).also { edit.getLocationInWindow(it) }
        touch(at[0] + 10f, at[1] + 10f)
        assertTrue(shadowOf(imm).isSoftInputVisible)
        touch(at[0] + 10f, at[1] + 500f)
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun runWithPermissionsGrantsOrDenies() {
        val activity = main().get()
        // runWithPermissions needs a fragment attached to the activity, so a headless fragment is
        // committed synchronously.
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "p").commitNow()
        val outcomes = mutableListOf<String>()
        fun run() = fragment.runWithPermissions(arrayOf(Permission.CAMERA, Permission.READ_CONTACTS),
            granted = { outcomes += "granted" }, denied = { outcomes += "denied" })
        // The looper is idled so the request is issued, then the results for the last request are
        // fed back; 0 is granted and -1 denied.
        fun answer(vararg results: Int) {
            ShadowLooper.idleMainLooper()
            val request = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
            ShadowLooper.idleMainLooper()
        }
        // One denial among the two permissions calls denied.
        run(); answer(0, -1)
        val app = shadowOf(activity.application)
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS)
        run(); answer(0, 0)
        // The third call finds both permissions already granted and calls granted without asking,
        // because the last request is still the same object.
        val asked = shadowOf(activity).lastRequestedPermission
        run()
        assertSame(asked, shadowOf(activity).lastRequestedPermission)
        assertEquals(listOf("denied", "granted", "granted"), outcomes)
    }
}
