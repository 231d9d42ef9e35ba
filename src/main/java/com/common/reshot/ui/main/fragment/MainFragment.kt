/*
 * Builds the home screen: it loads four icon images into the bound views and makes three of them
 * open the same preview destination, each with a different effect string. The binding comes from
 * the base class through getDataBind(), and the layout id and view model are handed to that base
 * class through the two overrides. All work happens in initView; no state is kept beyond the view
 * model reference.
 */
package com.common.reshot.ui.main.fragment

import androidx.navigation.fragment.findNavController
import app.util.ImageLoader
import app.util.singleClick
import com.common.reshot.R
import com.common.reshot.base.fragment.BaseDataBindVMFragment
import com.common.reshot.base.viewmodel.BaseViewModel
import com.common.reshot.databinding.FragmentMainBinding
import com.common.reshot.ui.main.options
import com.common.reshot.ui.main.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : BaseDataBindVMFragment<FragmentMainBinding>() {

    /**
     * Resolved lazily through Koin's viewModel delegate the first time it is read, which here is
     * when the base class calls getViewModel().
     */
    val mainViewModel by viewModel<MainViewModel>()
    override fun getLayoutRes(): Int = R.layout.fragment_main

    override fun getViewModel(): BaseViewModel {
        return mainViewModel
    }

    override fun initView() {

        // apply makes the binding the receiver, so cameraIcon, albumIcon, settingsIcon and vipIcon
        // below are the binding's view fields.
        getDataBind().apply {
            // 加载首页图片
            ImageLoader.loadImage(
                requireActivity(),
                R.mipmap.icon_camera_home,
                cameraIcon
            )

            ImageLoader.loadImage(
                requireActivity(),
                R.mipmap.icon_album_home,
                albumIcon
            )

            ImageLoader.loadImage(
                requireActivity(),
                R.mipmap.icon_template_home,
                settingsIcon
            )

            ImageLoader.loadImage(
                requireActivity(),
                R.mipmap.icon_vip_home,
                vipIcon
            )

            // 点击进入对应效果的预览页
            cameraIcon.singleClick {
                // All three handlers call one navigation action and differ only in the string
                // argument: camera passes FACE, album passes AGE and settings passes TRANS;
                // options supplies the navigation options shared by all three.
                findNavController().navigate(
                    MainFragmentDirections.actionFragmentMainToFragmentPreview("FACE"),
                    options
                )
            }

            albumIcon.singleClick {
                findNavController().navigate(
                    MainFragmentDirections.actionFragmentMainToFragmentPreview("AGE"),
                    options
                )
            }

            settingsIcon.singleClick {
                findNavController().navigate(
                    MainFragmentDirections.actionFragmentMainToFragmentPreview("TRANS"),
                    options
                )
            }
        }
    }

    /**
     * Only defers to the base class; no extra cleanup is done here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
