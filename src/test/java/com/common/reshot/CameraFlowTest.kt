/*
 * Exercises the camera screen through Screens, which begins each test already subscribed and on
 * the Main screen. The tests cover four paths. Main's entries open the camera with a type
 * argument. Flash and lens toggles change the capture use case. A capture opens the effect screen
 * for that type. A denied permission or the gallery picker leaves or leads elsewhere. Private
 * helpers read CameraFragment's binding and, by reflection, its lazily built ImageCapture and the
 * camera field stored on the UseCase. Koin and the BillingManager singleton are reset after each
 * test, because Screens installs a BillingManager through paid().
 */
package com.common.reshot

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.UseCase
import app.billing.BillingManager
import com.afollestad.assent.internal.PermissionFragment
import com.common.reshot.databinding.FragmentCameraBinding
import com.common.reshot.databinding.FragmentMainBinding
import com.common.reshot.ui.main.fragment.CameraFragment
import com.common.reshot.ui.main.fragment.MainFragment
import com.common.reshot.ui.main.viewmodel.MainViewModel
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import javax.imageio.ImageIO

/** Main screen and camera screen, through MainActivity's navigation graph. */
@RunWith(RobolectricTestRunner::class)
class CameraFlowTest {
    @After
    fun tearDown() {
        stopKoin()
        // Without this reset, the next test would start with this test's BillingManager and its
        // key still installed.
        BillingManager.instance = null
    }

    private fun Screens.camera() = fragment<CameraFragment>()
    private fun Screens.cameraViews() = camera().getDataBind() as FragmentCameraBinding
    /**
     * The preview counts as showing only when its background is a ColorDrawable of exactly this
     * colour. Any other drawable, or none, reads as not showing.
     */
    private fun Screens.previewShowing() = (cameraViews().previewView.background as? ColorDrawable)?.color == 0xFF263238.toInt()
    /**
     * Reads the Kotlin lazy delegate behind imageCapture. Taking its value returns the instance
     * the fragment uses, creating it first if it has not been created yet.
     */
    private fun Screens.capture(): ImageCapture =
        CameraFragment::class.java.getDeclaredField("imageCapture\$delegate").apply { isAccessible = true }
            .get(camera()).let { (it as Lazy<*>).value as ImageCapture }
    /**
     * Reads UseCase's private camera field. The tests compare that value with CameraSelector
     * constants.
     */
    private fun ImageCapture.lens() = UseCase::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(this)

    @Test
    fun mainImagesLoadAndEntriesOpenCameraWithTheirType() {
        // Granted, so no permission request is left unanswered (assent keeps one queue per process).
        shadowOf(App.mApplication).grantPermissions(Manifest.permission.CAMERA)
        val s = Screens()
        val views = s.fragment<MainFragment>().getDataBind() as FragmentMainBinding
        val icons = listOf(views.cameraIcon, views.albumIcon, views.settingsIcon, views.vipIcon)
        // The four home images load asynchronously, so the test waits until all of them have a
        // drawable.
        s.waitUntil("home images") { icons.all { it.drawable != null } }
        for ((entry, type) in listOf(views.cameraIcon to "FACE", views.albumIcon to "AGE", views.settingsIcon to "TRANS")) {
            s.click(entry)
            ShadowLooper.idleMainLooper()
            assertEquals(R.id.fragmentPreview, s.destination)
            assertEquals(type, s.camera().requireArguments().getString("type"))
            // Popping back before the next entry makes every click start from the Main screen.
            s.nav.popBackStack()
            s.waitUntil("back on main") { s.destination == R.id.cutoutFragment }
        }
    }

    @Test
    fun capturedPhotoOpensEffectScreenOfItsType() {
        shadowOf(App.mApplication).grantPermissions(Manifest.permission.CAMERA)
        val s = Screens().open(R.id.fragmentPreview, "type" to "FACE")
        assertTrue(s.previewShowing())
        val capture = s.capture()
        s.click(s.cameraViews().flashButton)
        // Each click on the flash button toggles between ON and OFF.
        assertEquals(ImageCapture.FLASH_MODE_ON, capture.flashMode)
        s.click(s.cameraViews().flashButton)
        assertEquals(ImageCapture.FLASH_MODE_OFF, capture.flashMode)
        // The lens starts on the back camera. One switch click, followed by a looper run to
        // rebind, moves it to the front camera.
        assertEquals(CameraSelector.DEFAULT_BACK_CAMERA, capture.lens())
        s.click(s.cameraViews().switchCameraButton)
        ShadowLooper.idleMainLooper()
        assertEquals(CameraSelector.DEFAULT_FRONT_CAMERA, capture.lens())
        assertTrue(s.previewShowing())
        // Close navigates straight back to the Main screen, with no wait needed.
        s.click(s.cameraViews().closeButton)
        assertEquals(R.id.cutoutFragment, s.destination)

        for ((type, effect) in listOf("FACE" to R.id.beautyFragment, "AGE" to R.id.fragmentAge, "TRANS" to R.id.fragmentTrans)) {
            s.open(R.id.fragmentPreview, "type" to type)
            // Read before capturing, so the folder of the saved file can be compared with the view
            // model's output directory.
            val outputDirectory = (s.camera().getViewModel() as MainViewModel).outputDirectory
            s.click(s.cameraViews().captureButton)
            s.waitUntil("$type screen") { s.destination == effect }
            val file = File(s.args.getString("path")!!)
            assertEquals(outputDirectory, file.parentFile)
            assertTrue(file.name, file.name.matches(Regex("\\d{8}_\\d{6}_\\d{3}\\.jpg")))
            // A photo the effect screens can use: the face (centre) stands out from the background.
            ImageIO.read(file).run { assertFalse(near(getRGB(2, 2), getRGB(width / 2, height / 2))) }
            // The non-inclusive pop keeps the Main screen on top, so the next type opens the
            // camera from Main.
            s.nav.popBackStack(R.id.cutoutFragment, false)
        }
    }

    @Test
    fun deniedCameraBindsNothingAndStays() {
        // The permission is not granted here, so assent requests it and adds a PermissionFragment
        // under CameraFragment.
        val s = Screens().open(R.id.fragmentPreview, "type" to "FACE")
        // The system's answer to the camera permission request that assent made: denied.
        val asker = s.camera().childFragmentManager.fragments.filterIsInstance<PermissionFragment>().single()
        // single() fails if assent added no asker, or more than one.
        asker.onRequestPermissionsResult(40, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        // A condition that is already true still runs the looper once, and then for one second
        // more, so the denial's handling completes.
        s.waitUntil("denial handled") { true }
        assertFalse(s.previewShowing())
        s.click(s.cameraViews().captureButton)
        s.waitUntil("capture refused") { true }
        // After a denial, the capture click does not navigate anywhere.
        assertEquals(R.id.fragmentPreview, s.destination)
    }

    @Test
    fun galleryStartsPickerAndPickedPhotoOpensEffect() {
        shadowOf(App.mApplication).grantPermissions(Manifest.permission.CAMERA)
        val s = Screens().open(R.id.fragmentPreview, "type" to "AGE")
        s.click(s.cameraViews().galleryButton)
        // The gallery button starts the picker activity, which is identified by the component of
        // the next started intent.
        assertEquals(PictureSelectorActivity::class.java.name, shadowOf(s.activity).nextStartedActivity.component!!.className)
        // The picker options sit in PictureSelectionConfig's shared instance, which the gallery
        // click has just configured.
        PictureSelectionConfig.getInstance().run {
            assertEquals(PictureConfig.SINGLE, selectionMode)
            assertTrue(isCompress)
            assertEquals(80, compressQuality)
            assertFalse(isCamera)
        }
        val picked = photo().path
        // Calling the static result listener acts as the user's pick. Only compressPath is set,
        // and the path argument of the age screen must equal it.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { compressPath = picked }))
        s.waitUntil("age screen") { s.destination == R.id.fragmentAge }
        assertEquals(picked, s.args.getString("path"))
    }
}
