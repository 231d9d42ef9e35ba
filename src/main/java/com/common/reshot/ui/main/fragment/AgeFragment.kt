/*
 * Shows the photo passed in the navigation arguments and lets the user pick an age with a seek
 * bar. On the next click, the chosen age becomes an asset id for getPhoto. getPhoto converts the
 * photo and that asset to base64, finds one face rectangle in each through the view model, and
 * sends both images with their rectangles in a single form map to merge. The merged base64 result
 * is saved to a file, and the fragment navigates on with it while a loading dialog covers the
 * whole chain.
 */
package com.common.reshot.ui.main.fragment

import android.util.ArrayMap
import android.widget.SeekBar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.ImageLoader
import app.util.singleClick
import com.common.reshot.R
import com.common.reshot.base.fragment.BaseDataBindVMFragment
import com.common.reshot.databinding.FragmentAgeBinding
import com.common.reshot.ui.main.options
import com.common.reshot.ui.main.viewmodel.MainViewModel
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.androidx.viewmodel.ext.android.viewModel

class AgeFragment : BaseDataBindVMFragment<FragmentAgeBinding>() {
    override fun getLayoutRes(): Int = R.layout.fragment_age

    private val mainViewModel: MainViewModel by viewModel()
    override fun getViewModel(): MainViewModel = mainViewModel

    private val args: AgeFragmentArgs by navArgs()


    /**
     * Attaches the click and seek bar listeners, which feed age into getPhoto.
     */
    override fun initView() {

        getDataBind().apply {
            ImageLoader.loadImage(requireActivity(), args.path, backgroundImage)
            // Shows the starting value before the seek bar is touched.
            ageValueText.text = age.toString()
            nextText.singleClick {
                // Pick the template image for the selected age range
                val id = when {
                    age < 10 -> mainViewModel.age010
                    age in 10..19 -> mainViewModel.age1020
                    age in 20..39 -> mainViewModel.age2040
                    age in 40..59 -> mainViewModel.age4060
                    else -> mainViewModel.age60

                }
                getPhoto(id)
            }
            ageSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only user drags update age; progress set from code leaves age and its label
                    // unchanged.
                    if (fromUser) {
                        age = progress
                        ageValueText.text = age.toString()
                    }

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })
        }

    }

    /**
     * Starts at 30 and changes only through the seek bar. It is read when nextText is clicked.
     */
    private var age = 30
    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Each step starts inside the previous step's callback, so map is filled in order and merge is
     * requested only after both rectangles are in it.
     */
    fun getPhoto(id: String) {
        getLoadingDialog().show()
        val path = args.path
        // Detect the face in the photo and in the template, then request the merged image
        mainViewModel.fileToBase64(path) { photo ->
            val map = ArrayMap<String, RequestBody>()
            // map is the merge request, built up across the callbacks below, while template and
            // mergePhoto are separate bodies for the two detect calls.
            map["api_key"] = "YOUR_API_KEY".toRequestBody()
            map["api_secret"] = "YOUR_API_SECRET".toRequestBody()
            mainViewModel.loadAssetAsBase64(id) { toMerge ->
                map["template_base64"] = photo.toRequestBody()
                map["merge_base64"] = toMerge.toRequestBody()
                val template = ArrayMap<String, RequestBody>()
                template["api_key"] = "YOUR_API_KEY".toRequestBody()
                template["api_secret"] = "YOUR_API_SECRET".toRequestBody()
                template["image_base64"] = photo.toRequestBody()
                // The fragment itself is the lifecycle owner for this observer and the nested
                // ones.
                mainViewModel.detect(template).observe(this@AgeFragment) {
                    // Only the first detected face is used; a photo with none ends the loading here.
                    if (it.faces.isEmpty()) return@observe getLoadingDialog().dismiss()
                    val toRect = it.faces[0].face_rectangle
                    // The rectangle is sent in the order top,left,width,height, so a face at top
                    // 120 and left 80 that is 200 wide and 220 high gives "120,80,200,220".
                    map["template_rectangle"] =
                        "${toRect.top},${toRect.left},${toRect.width},${toRect.height}".toRequestBody()
                    val mergePhoto = ArrayMap<String, RequestBody>()
                    mergePhoto["api_key"] = "YOUR_API_KEY".toRequestBody()
                    mergePhoto["api_secret"] = "YOUR_API_SECRET".toRequestBody()
                    mergePhoto["image_base64"] = toMerge.toRequestBody()
                    mainViewModel.detect(mergePhoto).observe(this@AgeFragment) {
                        val toRect = it.faces[0].face_rectangle
                        map["merge_rectangle"] =
                            "${toRect.top},${toRect.left},${toRect.width},${toRect.height}".toRequestBody()
                        mainViewModel.merge(map).observe(this@AgeFragment) {
                            // it.result holds the merged image in base64, and the value handed to
                            // the save callback becomes the argument of the navigation action.
                            mainViewModel.saveBase64ToFile(it.result) {
                                getLoadingDialog().dismiss()
                                val toDownLoad = AgeFragmentDirections.actionFragmentAgeToFragmentDown(it)
                                findNavController().navigate(toDownLoad, options)
                            }
                        }
                    }
                }
            }
        }
    }
}
