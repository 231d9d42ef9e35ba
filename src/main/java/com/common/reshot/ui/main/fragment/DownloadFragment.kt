/*
 * Shows the image whose path arrives as a navigation argument and offers four actions on it.
 * Download hands the path to the shared MainViewModel for saving. The other three icons only move
 * back through the navigation back stack, each to a different point. Every handler goes through
 * singleClick.
 */
package com.common.reshot.ui.main.fragment

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.ImageLoader
import app.util.singleClick
import com.common.reshot.R
import com.common.reshot.base.fragment.BaseDataBindVMFragment
import com.common.reshot.base.viewmodel.BaseViewModel
import com.common.reshot.databinding.FragmentDownBinding
import com.common.reshot.ui.main.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadFragment : BaseDataBindVMFragment<FragmentDownBinding>() {
    override fun getLayoutRes(): Int = R.layout.fragment_down
    private val mainViewModel: MainViewModel by viewModel()
    private val args: DownloadFragmentArgs by navArgs()

    override fun initView() {
        getDataBind().run {
            ImageLoader.loadImage(requireActivity(), args.path, previewImage)
            downloadIcon.singleClick {
                // The completion callback is empty, so nothing on screen changes when saving
                // finishes.
                mainViewModel.saveBitmap(args.path) {}
            }
            againIcon.singleClick {
                // With inclusive false, every destination above beautyFragment is popped and
                // beautyFragment stays on top. If it is not on the back stack, nothing is popped.
                findNavController().popBackStack(R.id.beautyFragment, false)
            }
            homeIcon.singleClick {
                // Same rule as above, but returns further back, to cutoutFragment.
                findNavController().popBackStack(R.id.cutoutFragment, false)
            }
            closeIcon.singleClick {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * The base class gets its view model through this method.
     */
    override fun getViewModel(): BaseViewModel = mainViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
