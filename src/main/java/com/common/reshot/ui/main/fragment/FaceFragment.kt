/*
 * Previews the image at the navigated path and, on Next, runs a chain of asynchronous steps. The
 * file is read as Base64 and sent with key and secret fields to beautify. The Base64 result that
 * comes back is written to a file. The app then navigates to the download screen with that file's
 * path. The loading dialog shown before the chain is dismissed only in the last callback, once the
 * saved path arrives.
 */
package com.common.reshot.ui.main.fragment

import android.util.ArrayMap
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.ImageLoader
import app.util.singleClick
import com.common.reshot.R
import com.common.reshot.base.fragment.BaseDataBindVMFragment
import com.common.reshot.base.viewmodel.BaseViewModel
import com.common.reshot.databinding.FragmentFaceBinding
import com.common.reshot.ui.main.options
import com.common.reshot.ui.main.viewmodel.MainViewModel
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.androidx.viewmodel.ext.android.viewModel

class FaceFragment : BaseDataBindVMFragment<FragmentFaceBinding>() {
    override fun getLayoutRes(): Int = R.layout.fragment_face
    private val mainViewModel: MainViewModel by viewModel()
    private val args: FaceFragmentArgs by navArgs()

    override fun initView() {
        getDataBind().run {
            ImageLoader.loadImage(requireActivity(), args.path, previewImage)
            nextText.singleClick {
                getLoadingDialog().show()
                mainViewModel.fileToBase64(args.path) {
                    // Each form field is a RequestBody keyed by field name. Strings are converted
                    // with OkHttp's toRequestBody, and the image goes in as the Base64 text from
                    // fileToBase64.
                    val map: ArrayMap<String, RequestBody> = ArrayMap()
                    map["api_key"] = "YOUR_API_KEY".toRequestBody()
                    map["api_secret"] = "YOUR_API_SECRET".toRequestBody()
                    map["image_base64"] = it.toRequestBody()
                    // beautify returns an observable result tied to this fragment's lifecycle.
                    // Each emission saves the result and navigates.
                    mainViewModel.beautify(map).observe(this@FaceFragment) { beautifulModel ->
                        mainViewModel.saveBase64ToFile(beautifulModel.result) { savedPath ->
                            getLoadingDialog().dismiss()
                            // The generated direction carries savedPath as the path argument that
                            // DownloadFragment reads.
                            val action =
                                FaceFragmentDirections.actionFragmentFaceToFragmentDown(savedPath)
                            // options is the navigation options object shared from the main
                            // package.
                            findNavController().navigate(action, options)
                        }
                    }
                }
            }
            closeIcon.singleClick {
                // Returns to the previous screen without running the chain.
                findNavController().popBackStack()
            }
        }
    }

    override fun getViewModel(): BaseViewModel = mainViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
