/*
 * Shows a subscription screen that offers two ways out, both leading to the home destination with
 * clearCatchOptions. It loads three background images and starts a looping banner fed from
 * mainViewModel.banner. After a three-second delay a close icon appears; tapping it opens a
 * SubDialog popup, and only a successful result from that dialog navigates home. Tapping
 * actionText starts a purchase through BillingHelper, and a successful purchase navigates home the
 * same way. A failed dialog or purchase leaves the user on this screen.
 */
package com.common.reshot.ui.main.fragment

import androidx.core.view.isVisible
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.base.billing.client.BillingHelper
import app.nav.actions.HomeNavActions
import app.util.ImageLoader
import app.util.singleClick
import com.common.reshot.R
import com.common.reshot.base.fragment.BaseDataBindVMFragment
import com.common.reshot.base.viewmodel.BaseViewModel
import com.common.reshot.databinding.FragmentSubBinding
import com.common.reshot.ui.main.adapter.MyBannerAdapter
import com.common.reshot.ui.main.clearCatchOptions
import com.common.reshot.ui.main.dialog.SubDialog
import com.common.reshot.ui.main.viewmodel.MainViewModel
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubFragment : BaseDataBindVMFragment<FragmentSubBinding>() {

    /**
     * Obtained lazily through Koin's viewModel delegate; it supplies the banner data below and is
     * returned to the base class from getViewModel().
     */
    val mainViewModel by viewModel<MainViewModel>()

    override fun getLayoutRes(): Int = R.layout.fragment_sub

    override fun getViewModel(): BaseViewModel {
        return mainViewModel
    }

    override fun initView() {

        getDataBind().apply {
            // 加载页面图片
            ImageLoader.loadImage(
                requireActivity(),
                R.mipmap.bg_sub_1,
                leftIcon
            )

            ImageLoader.loadImage(
                requireActivity(),
                R.mipmap.bg_sub_2,
                rightIcon
            )

            ImageLoader.loadImage(
                requireActivity(),
                R.mipmap.bg_title,
                topIcon
            )

            // The banner registers itself as an observer of this fragment's lifecycle, the adapter
            // is built from mainViewModel.banner, and a loop time of 2000 ms moves to the next
            // page every two seconds.
            bannerView
                .addBannerLifecycleObserver(this@SubFragment)
                .setAdapter(MyBannerAdapter(mainViewModel.banner))
                .setLoopTime(2000)
                .start()

            // 延迟显示关闭按钮，点击后弹出对话框
            closeIcon.postDelayed(
                {
                    // Both the visibility and the click handler are set only inside the delayed
                    // runnable, so for the first 3_000 ms the close icon is hidden and cannot be
                    // tapped.
                    closeIcon.isVisible = true
                    closeIcon.singleClick {
                        // The popup closes on an outside touch but ignores the back button, and
                        // with isDestroyOnDismiss(false) it is not destroyed when dismissed.
                        XPopup.Builder(requireActivity())
                            .dismissOnTouchOutside(true)
                            .dismissOnBackPressed(false)
                            .hasShadowBg(false)
                            .hasStatusBar(false)
                            .isDestroyOnDismiss(false)
                            .hasBlurBg(false)
                            .asCustom(
                                SubDialog(
                                    1,
                                    requireActivity()
                                ) { _, success ->
                                    if (success) {
                                        // The first callback argument is ignored; navigation
                                        // happens only when success is true, and nothing happens
                                        // otherwise.
                                        val result: NavDirections =
                                            HomeNavActions.homeAction()
                                        findNavController().navigate(
                                            result,
                                            clearCatchOptions
                                        )
                                    }
                                }
                            )
                            .show()
                    }
                },
                3_000
            )

            // 发起购买，成功后跳转首页
            actionText.singleClick {
                // Each tap calls subscribe again and attaches a fresh callback to the returned
                // object.
                BillingHelper.getInstance().subscribe(requireActivity())
                    .addCallback {
                        // Only a succeeded result navigates; any other result leaves the user on
                        // this screen with no further action.
                        if (it.isSucceeded()) {
                            val result: NavDirections =
                                HomeNavActions.homeAction()
                            findNavController().navigate(result, clearCatchOptions)
                        }
                    }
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
