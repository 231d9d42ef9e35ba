/*
 * Runs the splash screen. It plays a raw gif once, then asks the billing manager for the
 * subscription state and navigates with clearCatchOptions to either the main screen or the
 * subscription screen. The view model's player is released when the fragment is destroyed.
 */
package com.common.reshot.ui.main.fragment

import androidx.navigation.fragment.findNavController
import app.billing.BillingManager
import app.nav.actions.WelcomeFragmentDirections
import app.ui.otherwise
import app.ui.yes
import com.common.reshot.R
import com.common.reshot.base.fragment.BaseDataBindVMFragment
import com.common.reshot.base.viewmodel.BaseViewModel
import com.common.reshot.databinding.FragmentWelcomeBinding
import com.common.reshot.ui.main.clearCatchOptions
import com.common.reshot.ui.main.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable

class WelcomeFragment : BaseDataBindVMFragment<FragmentWelcomeBinding>() {

    private val viewModel: MainViewModel by viewModel()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_welcome
    }

    override fun initView() {
        val gifDrawable = GifDrawable(resources, R.raw.girl_gif)
        // With a single loop, the listener's end-of-animation callback runs once, so the
        // subscription check and navigation happen once.
        gifDrawable.loopCount = 1
        gifDrawable.addAnimationListener(AnimationListener {
            // Subscribed users go to the main screen, everyone else to the subscription screen
            BillingManager.getInstance().checkSubscription().addCallback { isSubscribe ->
                (isSubscribe.isSucceeded() && isSubscribe.result).yes {
                    findNavController().navigate(WelcomeFragmentDirections.actionFragmentWelcomeToFragmentMain(), clearCatchOptions)
                }.otherwise {
                    // A failed check counts as not subscribed, because the condition needs both
                    // success and a true result.
                    findNavController().navigate(WelcomeFragmentDirections.actionFragmentWelcomeToFragmentSub(), clearCatchOptions)
                }
            }
        })

        getDataBind().gifView.setImageDrawable(gifDrawable)
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel;
    }

    override fun onDestroy() {
        // The player is released before the base class tears down.
        viewModel.player.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
