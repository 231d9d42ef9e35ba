/*
 * Shows the photo found at the navigation argument path. Tapping either gender button starts a
 * chain of nested asynchronous steps: encode the photo, load the chosen template asset, detect a
 * face in the template, then detect a face in the photo, merge the two, save the result and
 * navigate on. Each step starts inside the previous step's callback, and that nesting is what sets
 * the order. The shared `merge` map is filled along the way, so it is complete before
 * viewModel.merge is called.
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
import com.common.reshot.databinding.FragmentTransBinding
import com.common.reshot.ui.main.model.DetectModel
import com.common.reshot.ui.main.options
import com.common.reshot.ui.main.viewmodel.MainViewModel
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransFragment : BaseDataBindVMFragment<FragmentTransBinding>() {

    /**
     * Used by every step of the chain: it encodes files, loads template assets, runs detect and
     * merge, and saves the result.
     */
    private val viewModel: MainViewModel by viewModel()

    /**
     * The same path is previewed and, later, encoded as the photo to merge.
     */
    private val args by navArgs<TransFragmentArgs>()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_trans
    }

    override fun initView() {
        ImageLoader.loadImage(requireActivity(), args.path, getDataBind().ivPreview)

        getDataBind().ivClose.singleClick {
            findNavController().popBackStack()
        }



        // Both buttons run the same chain and differ only in the template id passed to getPhoto.
        getDataBind().ivToMale.singleClick {
            getLoadingDialog().show()
            getPhoto(viewModel.male)
        }

        getDataBind().ivToFemale.singleClick {
            getLoadingDialog().show()
            getPhoto(viewModel.female)
        }

    }

    private fun getPhoto(id: String) {
        viewModel.fileToBase64(args.path) { image ->

            //人脸融合
            val merge = ArrayMap<String, RequestBody>()
            // Each of the three request maps gets its own key and secret entries, because each
            // call is built from a separate map.
            merge["api_key"] = "YOUR_API_KEY".toRequestBody()
            merge["api_secret"] = "YOUR_API_SECRET".toRequestBody()
            viewModel.loadAssetAsBase64(id) { template_base64 ->
                merge["template_base64"] = template_base64.toRequestBody()
                merge["merge_base64"] = image.toRequestBody()

                //检测头像
                val template = ArrayMap<String, RequestBody>()
                template["api_key"] =
                    "YOUR_API_KEY".toRequestBody()
                template["api_secret"] =
                    "YOUR_API_SECRET".toRequestBody()
                // The template's face is detected on the same base64 that later goes into merge as
                // template_base64.
                template["image_base64"] = template_base64.toRequestBody()
                viewModel.detect(template).observe(this) { it ->
                    val rectangle = it.faces[0].face_rectangle
                    // The rectangle is sent as top,left,width,height, so a face at top 40, left
                    // 30, width 200, height 220 becomes "40,30,200,220".
                    val rectangleString =
                        "${rectangle.top},${rectangle.left},${rectangle.width},${rectangle.height}"
                    merge["template_rectangle"] = rectangleString.toRequestBody()

                    //检测
                    val mergePhoto = ArrayMap<String, RequestBody>()
                    mergePhoto["api_key"] =
                        "YOUR_API_KEY".toRequestBody()
                    mergePhoto["api_secret"] =
                        "YOUR_API_SECRET".toRequestBody()
                    mergePhoto["image_base64"] = image.toRequestBody()
                    viewModel.detect(mergePhoto).observe(this) { merge_image: DetectModel ->
                        // A photo with no face ends the loading here.
                        if (merge_image.faces.isEmpty()) return@observe getLoadingDialog().dismiss()
                        val merge_rectangle = merge_image.faces[0].face_rectangle
                        val mergeRectangleString =
                            "${merge_rectangle.top},${merge_rectangle.left},${merge_rectangle.width},${merge_rectangle.height}"
                        merge["merge_rectangle"] = mergeRectangleString.toRequestBody()
                        // By this point the map holds six parts: key, secret, both images and both
                        // rectangles.
                        viewModel.merge(merge)
                            .observe(this) {
                                viewModel.saveBase64ToFile(it.result) {
                                    getLoadingDialog().dismiss()
                                    // Here `it` is the save callback's value, which shadows the
                                    // merge result and becomes the action's argument.
                                    val action = TransFragmentDirections.actionFragmentTransToFragmentDown(it)
                                    findNavController().navigate(action, options)
                                }
                            }
                    }
                }
            }
        }

    }

    override fun getViewModel(): BaseViewModel {
        return viewModel;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
