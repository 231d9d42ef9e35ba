/*
 * Shows a CameraX preview once camera permission is granted, and binds preview and capture to the
 * fragment's lifecycle. The flash button toggles the flash and the switch button changes lenses,
 * which rebinds. A capture saves a photo file, and the main thread then navigates with its path.
 * Gallery picks go through MainViewModel and reach the same navigation.
 */
package com.common.reshot.ui.main.fragment

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.util.singleClick
import com.afollestad.assent.Permission
import com.common.reshot.R
import com.common.reshot.base.fragment.BaseDataBindVMFragment
import com.common.reshot.base.viewmodel.BaseViewModel
import com.common.reshot.databinding.FragmentCameraBinding
import com.common.reshot.ext.runWithPermissions
import com.common.reshot.ui.main.options
import com.common.reshot.ui.main.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The "preview" destination: takes a photo, or picks one from the gallery, and opens the effect
 * screen named by the type argument (FACE, AGE or TRANS) with the photo's path.
 */
class CameraFragment : BaseDataBindVMFragment<FragmentCameraBinding>() {

    private val mainViewModel: MainViewModel by viewModel()
    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Lazy, so one ImageCapture serves every bind. Its flash mode survives camera switches because
     * bindCamera reuses it.
     */
    private val imageCapture by lazy { ImageCapture.Builder().setFlashMode(ImageCapture.FLASH_MODE_OFF).build() }

    override fun getLayoutRes(): Int = R.layout.fragment_camera

    override fun getViewModel(): BaseViewModel = mainViewModel

    override fun initView() {
        getDataBind().apply {
            closeButton.singleClick { findNavController().popBackStack() }
            flashButton.singleClick {
                // Toggles ON to OFF; any other mode, auto included, goes to ON.
                imageCapture.flashMode =
                    if (imageCapture.flashMode == ImageCapture.FLASH_MODE_ON) ImageCapture.FLASH_MODE_OFF else ImageCapture.FLASH_MODE_ON
            }
            switchCameraButton.singleClick {
                cameraSelector =
                    if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
                // The new selector takes effect only when bindCamera rebinds the use cases.
                bindCamera()
            }
            captureButton.singleClick { takePhoto() }
            galleryButton.singleClick { mainViewModel.pickImage(this@CameraFragment) { openEffect(it) } }
        }
        // The camera is bound only when CAMERA is granted; on denial nothing is bound.
        runWithPermissions(arrayOf(Permission.CAMERA), granted = { bindCamera() }, denied = {})
    }

    private fun bindCamera() {
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        // The provider future completes asynchronously. The listener runs on the main executor, so
        // get() has a value there and the preview view can be touched.
        providerFuture.addListener({
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(getDataBind().previewView.surfaceProvider)
            providerFuture.get().run {
                // Clears any earlier binding, so the same preview and imageCapture can be bound
                // again with the current selector.
                unbindAll()
                bindToLifecycle(this@CameraFragment, cameraSelector, preview, imageCapture)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePhoto() {
        // The photo goes to a new file under mainViewModel.outputDirectory; that file's path is
        // what openEffect receives.
        val file = mainViewModel.createTimestampedFile(mainViewModel.outputDirectory, "yyyyMMdd_HHmmss_SSS", ".jpg")
        // Saving runs on cameraExecutor, so both callbacks arrive off the main thread.
        imageCapture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            mainViewModel.cameraExecutor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // post moves the navigation onto the main thread, where findNavController and
                    // navigate must run.
                    getDataBind().root.post { openEffect(file.absolutePath) }
                }

                override fun onError(exception: ImageCaptureException) {
                    // A failed capture is only logged, and the screen stays as it is.
                    exception.printStackTrace()
                }
            })
    }

    private fun openEffect(path: String) {
        // The type argument picks the destination: AGE and TRANS have their own actions, and any
        // other value, a missing one included, goes to the face screen. requireArguments throws if
        // the fragment has no arguments.
        val action = when (requireArguments().getString("type")) {
            "AGE" -> R.id.action_fragmentPreview_to_fragmentAge
            "TRANS" -> R.id.action_fragmentPreview_to_fragmentTrans
            else -> R.id.action_fragmentPreview_to_fragmentFace
        }
        // The path travels under the key "path", the same key AgeFragmentDirections uses.
        findNavController().navigate(StringArgDirections(action, "path", path), options)
    }
}
