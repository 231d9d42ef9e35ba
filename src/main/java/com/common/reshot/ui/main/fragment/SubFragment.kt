package com.common.reshot.ui.main.fragment

import androidx.core.view.isVisible
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.base.billing.client.BillingHelper
import app.nav.actions.HomeNavActions
import app.util.ImageLoader
import app.base.common.util.click
import com.common.reshot.R
import com.common.reshot.base.fragment.BaseDataBindVMFragment
import com.common.reshot.base.viewmodel.BaseViewModel
import com.common.reshot.databinding.FragmentSubBinding
import com.common.reshot.ui.main.adapter.MyBannerAdapter
import com.common.reshot.ui.main.clearCatchOptions
import com.common.reshot.ui.main.dialog.SubDialog
import com.common.reshot.ui.main.viewmodel.MainViewModel
import d.h.b.e_2
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubFragment : BaseDataBindVMFragment<FragmentSubBinding>() {

    val mainViewModel by viewModel<MainViewModel>()

    override val layoutRes: Int
        get() = R.layout.fragment_sub

    override fun getViewModel(): BaseViewModel {
        return mainViewModel
    }

    override fun initView() {

        dataBind.apply {
            // 加载页面图片
            ImageLoader.loadImage(
                requireActivity(),
                R.mipmap.bg_sub_1,
                iv1
            )

            ImageLoader.loadImage(
                requireActivity(),
                R.mipmap.bg_sub_2,
                iv2
            )

            ImageLoader.loadImage(
                requireActivity(),
                R.mipmap.bg_title,
                iv3
            )

            // Registering this fragment as lifecycle observer ties the banner to the fragment's
            // lifecycle; slides advance every 2000 ms.
            bannerView
                .addBannerLifecycleObserver(this@SubFragment)
                .setAdapter(MyBannerAdapter(mainViewModel.banner))
                .setLoopTime(2000)
                .start()

            // 延迟显示关闭按钮，点击后弹出对话框
            ivClose.postDelayed(
                {
                    // The close button only appears after 3000 ms, and its click handler is
                    // attached at that same moment, so it cannot be tapped earlier.
                    ivClose.isVisible = true
                    ivClose.click {
                        // Only the SubDialog callback reporting success leaves this page;
                        // otherwise the user stays here.
                        e_2.a(requireActivity())
                            .g(true)
                            .i(false)
                            .h(false)
                            .f(false)
                            .e(false)
                            .d(false)
                            .c(
                                SubDialog(
                                    1,
                                    requireActivity()
                                ) { _, success ->
                                    if (success) {
                                        // Both success paths navigate home with clearCatchOptions,
                                        // so the dialog and the purchase button leave this page
                                        // the same way.
                                        val result: NavDirections =
                                            HomeNavActions.homeAction()
                                        findNavController().navigate(
                                            result,
                                            clearCatchOptions
                                        )
                                    }
                                }
                            )
                            .D()
                    }
                },
                3_000
            )

            // 发起购买，成功后跳转首页
            viewSub.click {
                // The listener runs when the subscription task finishes, not when the click
                // returns.
                BillingHelper.getInstance().subscribe(requireActivity())
                    .addOnCompleteListener {
                        // Only a successful task navigates; a failed purchase keeps the user on
                        // this page.
                        if (it.isSuccessful()) {
                            val result: NavDirections =
                                HomeNavActions.homeAction()
                            findNavController().navigate(result, clearCatchOptions)
                        }
                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
