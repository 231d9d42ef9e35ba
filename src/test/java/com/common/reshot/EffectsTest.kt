/*
 * Opens each effect screen (beauty, age, trans) with a generated photo through Screens. Each
 * screen calls the face API server whose URL the test run sets. The image it writes is read back
 * through the path argument of the Download screen. Colours are compared with near(), which
 * tolerates JPEG error, or with brightness sums, never with exact equality. The Download test
 * checks MediaStore inserts through Robolectric's content resolver shadow. The last test drives
 * the view model's request helper for error toasts and for re-running after cancellation. Koin and
 * the BillingManager singleton are reset after every test.
 */
package com.common.reshot

import android.content.ContentUris
import android.provider.MediaStore
import android.view.KeyEvent
import androidx.lifecycle.Observer
import app.billing.BillingManager
import com.common.reshot.databinding.FragmentAgeBinding
import com.common.reshot.databinding.FragmentDownBinding
import com.common.reshot.databinding.FragmentFaceBinding
import com.common.reshot.databinding.FragmentTransBinding
import com.common.reshot.ui.main.fragment.AgeFragment
import com.common.reshot.ui.main.fragment.DownloadFragment
import com.common.reshot.ui.main.fragment.FaceFragment
import com.common.reshot.ui.main.fragment.TransFragment
import kotlinx.coroutines.awaitCancellation
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** The effect screens against the face API stand-in (FaceApiStandIn), to the Download screen. */
@RunWith(RobolectricTestRunner::class)
class EffectsTest {
    @After
    fun tearDown() {
        stopKoin()
        BillingManager.instance = null
    }

    /**
     * Reads the file named by the current back stack entry's path argument, which is the image the
     * effect screen handed to Download.
     */
    private fun Screens.result() = ImageIO.read(File(args.getString("path")!!))
    private fun asset(name: String) = ImageIO.read(App.mApplication.assets.open(name))
    /**
     * The sum of the red, green and blue channels, from 0 to 765. For example, 0x304050 gives 48 +
     * 64 + 80 = 192.
     */
    private fun brightness(rgb: Int) = (rgb shr 16 and 0xFF) + (rgb shr 8 and 0xFF) + (rgb and 0xFF)

    @Test
    fun faceBeautifiesPhotoToDownload() {
        val input = photo()
        val s = Screens().open(R.id.beautyFragment, "path" to input.path)
        val face = s.fragment<FaceFragment>()
        s.click((face.getDataBind() as FragmentFaceBinding).nextText)
        // The loading dialog shows as soon as the click happens, before any response arrives, and
        // hides once the result is in.
        assertTrue(face.getLoadingDialog().isShow)
        s.waitUntil("download screen") { s.destination == R.id.fragmentDown }
        assertFalse(face.getLoadingDialog().isShow)
        val before = ImageIO.read(input)
        val after = s.result()
        assertEquals(before.width, after.width)
        // Pixel 5,5 lies outside the face ellipse. Beautifying must keep the width and brighten
        // that background pixel by more than 20 on the summed scale.
        assertTrue(brightness(after.getRGB(5, 5)) > brightness(before.getRGB(5, 5)) + 20)
    }

    @Test
    fun ageMergesTemplateOfItsRangeIntoPhoto() {
        val s = Screens().open(R.id.fragmentAge, "path" to photo().path)
        val views = s.fragment<AgeFragment>().getDataBind() as FragmentAgeBinding
        // From 30, the user moves the seek bar with the arrow keys to 5, then to 70.
        for ((age, template) in listOf(5 to "iv_0_10.jpg", 70 to "iv_60.jpg")) {
            // Left when the target is below the current progress, right otherwise. For example,
            // going from 30 to 5 with an increment of 5 takes 25 / 5 = 5 left presses. Integer
            // division drops any remainder, so a gap that is not a multiple of the increment fails
            // the text check.
            val key = if (age < views.ageSeekBar.progress) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT
            repeat(Math.abs(age - views.ageSeekBar.progress) / views.ageSeekBar.keyProgressIncrement) {
                views.ageSeekBar.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
            }
            assertEquals("$age", views.ageValueText.text.toString())
            s.click(views.nextText)
            s.waitUntil("download screen") { s.destination == R.id.fragmentDown }
            val merged = s.result()
            // The centre colour of the template for that age range must appear at 100,120, the
            // photo's face centre, while the corner keeps the photo's background.
            val shape = asset(template).run { getRGB(width / 2, height / 2) }
            assertTrue(template, near(shape, merged.getRGB(100, 120)))
            assertTrue(near(PHOTO_BACKGROUND, merged.getRGB(5, 5)))
            // Returns to the age screen, so the next age is set from the current seek bar value.
            s.nav.popBackStack()
        }
    }

    @Test
    fun transMergesPhotoIntoMaleTemplate() {
        val s = Screens().open(R.id.fragmentTrans, "path" to photo().path)
        s.click((s.fragment<TransFragment>().getDataBind() as FragmentTransBinding).ivToMale)
        s.waitUntil("download screen") { s.destination == R.id.fragmentDown }
        val merged = s.result()
        val t = asset("change_male.jpg")
        // The merged image takes the template's width. Its corner comes from the template, and its
        // centre carries the photo's face colour.
        assertEquals(t.width, merged.width)
        assertTrue(near(t.getRGB(2, 2), merged.getRGB(2, 2)))
        assertTrue(near(PHOTO_FACE, merged.getRGB(t.width / 2, t.height / 2)))
    }

    @Test
    fun downloadSavesToGalleryAndLeaves() {
        val path = photo().path
        // The back stack holds beauty below age, so leaving Download can be checked against both
        // screens.
        val s = Screens().open(R.id.beautyFragment, "path" to path).open(R.id.fragmentAge, "path" to path)
        // Each call pushes a fresh Download screen on top of whatever screen is current.
        fun down() = s.open(R.id.fragmentDown, "path" to path).fragment<DownloadFragment>().getDataBind() as FragmentDownBinding
        val media = shadowOf(App.mApplication.contentResolver)
        val saved = ByteArrayOutputStream()
        // The shadow writes the bytes of the inserted row with id 1 to this stream, so saved
        // receives the first saved image.
        media.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved) // the first row

        s.click(down().downloadIcon)
        s.waitUntil("saved toast") { ShadowToast.getTextOfLatestToast() == App.mApplication.getString(R.string.saves_success1) }
        // Exactly one MediaStore insert must follow the first save.
        val row = media.insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.uri)
        assertEquals("DCIM/", row.contentValues.getAsString("relative_path"))
        assertTrue(row.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches(Regex("rainbow_\\d+\\.jpg")))
        // The written bytes must decode as an image 200 pixels wide, the width of photo().
        assertEquals(200, ImageIO.read(ByteArrayInputStream(saved.toByteArray())).width)
        // The second row's write fails: an error shows, not the saved toast.
        media.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2),
            object : OutputStream() { override fun write(b: Int) = throw IOException("disk full") })
        // The toast count is taken before the click, so the wait detects a new toast even if its
        // text matched an earlier one.
        val toasts = ShadowToast.shownToastCount()
        s.click((s.fragment<DownloadFragment>().getDataBind() as FragmentDownBinding).downloadIcon)
        s.waitUntil("a toast") { ShadowToast.shownToastCount() > toasts }
        assertNotEquals(App.mApplication.getString(R.string.saves_success1), ShadowToast.getTextOfLatestToast())

        // Close returns to the screen below Download, which here is the age screen.
        s.click(s.fragment<DownloadFragment>().let { it.getDataBind() as FragmentDownBinding }.closeIcon)
        assertEquals(R.id.fragmentAge, s.destination)
        // Again goes to the beauty screen, which sits below age on the back stack.
        s.click(down().againIcon)
        assertEquals(R.id.beautyFragment, s.destination)
        // Home goes to the Main screen.
        s.click(down().homeIcon)
        assertEquals(R.id.cutoutFragment, s.destination)
    }

    @Test
    fun apiErrorsShowAsToastAndDismissLoading() {
        // A zero-length file. The server rejects the missing image, and the toast shows its error
        // body exactly as returned.
        val unreadable = File.createTempFile("empty", ".jpg", App.mApplication.cacheDir)
        val s = Screens().open(R.id.beautyFragment, "path" to unreadable.path)
        val face = s.fragment<FaceFragment>()
        s.click((face.getDataBind() as FragmentFaceBinding).nextText)
        assertTrue(face.getLoadingDialog().isShow)
        s.waitUntil("error toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("{\"error_message\":\"MISSING_ARGUMENTS: image_base64\"}", ShadowToast.getTextOfLatestToast())
        assertFalse(face.getLoadingDialog().isShow)
        assertEquals(R.id.beautyFragment, s.destination)

        // response() returns null, so the toast can only use the exception's message.
        val noBody = object : HttpException(Response.error<Any>(502, "".toResponseBody())) {
            override fun response(): Response<*>? = null
        }
        // Observing starts the request. The empty observer exists only to make it active.
        face.getViewModel().noDialogAndToastEmit<Unit> { throw noBody }.observe(face) {}
        s.waitUntil("message toast") { ShadowToast.getTextOfLatestToast() == noBody.message() }

        // A request cancelled while nobody observes runs again once observed.
        var runs = 0
        // awaitCancellation suspends until cancelled, so the block never finishes on its own, and
        // runs counts each start.
        val request = face.getViewModel().noDialogAndToastEmit<Unit> { runs++; awaitCancellation() }
        val observer = Observer<Unit> {}
        request.observeForever(observer); ShadowLooper.idleMainLooper()
        // Six seconds of looper time with no observer lets the request be cancelled.
        request.removeObserver(observer); ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        request.observeForever(observer); ShadowLooper.idleMainLooper()
        // One run from the first observe and one from observing again after the cancellation.
        assertEquals(2, runs)
    }
}
