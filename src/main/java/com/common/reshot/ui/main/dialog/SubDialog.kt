/*
 * Walks the user through a three-step subscription offer as a chain of bottom popups. Each
 * SubDialog fills its texts and logo from its step. Tapping next on a step below 3 opens a new
 * SubDialog with the next step and the same callback, then dismisses itself, while step 3 starts a
 * subscription purchase. The callback gets the step and true only after a successful purchase, or
 * the step and false when close is tapped. Both buttons share one ClickThrottle timestamp, so
 * rapid taps on either are dropped.
 */
package com.common.reshot.ui.main.dialog

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.base.billing.client.BillingHelper
import app.core.task.Task
import app.util.ClickThrottle
import app.util.ImageLoader
import com.android.billingclient.api.Purchase
import com.common.reshot.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class SubDialog(private val step:Int, private val activity: Activity, private val block:(Int,Boolean)->Unit):
    BottomPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sub
    }

    override fun onCreate() {
        super.onCreate()
        ImmersionBar.with(activity,dialog).hideBar(BarHide.FLAG_HIDE_BAR).init()
        // Only steps 1, 2 and 3 set the texts and the logo; any other value leaves the layout's
        // own contents in place.
        when(step) {
            1 -> {
                findViewById<AppCompatTextView>(R.id.tv_title).run {
                    text = resources.getString(R.string.subscription_title_1)
                }
                findViewById<AppCompatTextView>(R.id.tv_msg).run {
                    text = resources.getString(R.string.subscription_msg_1)
                }
                findViewById<AppCompatTextView>(R.id.tv_next).run {
                    text = resources.getString(R.string.app_continue)
                }
                findViewById<AppCompatImageView>(R.id.iv_logo).run {
                    ImageLoader.loadImage(activity,R.drawable.subscription_icon_1,this)
                }
            }
            2 -> {
                findViewById<AppCompatTextView>(R.id.tv_title).run {
                    text = resources.getString(R.string.subscription_title_2)
                }
                findViewById<AppCompatTextView>(R.id.tv_msg).run {
                    text = resources.getString(R.string.subscription_msg_2)
                }
                findViewById<AppCompatTextView>(R.id.tv_next).run {
                    text = resources.getString(R.string.app_continue)
                }
                findViewById<AppCompatImageView>(R.id.iv_logo).run {
                    ImageLoader.loadImage(activity,R.drawable.subscription_icon_2,this)
                }
            }
            3 -> {
                findViewById<AppCompatTextView>(R.id.tv_title).run {
                    text = resources.getString(R.string.subscription_title_3)
                }
                findViewById<AppCompatTextView>(R.id.tv_msg).run {
                    text = resources.getString(R.string.subscription_msg_3)
                }
                findViewById<AppCompatTextView>(R.id.tv_next).run {
                    text = resources.getString(R.string.subscribe_now)
                }
                // Only the final step makes tv_content visible; steps 1 and 2 leave it as the
                // layout sets it.
                findViewById<AppCompatTextView>(R.id.tv_content).run {
                    visibility = View.VISIBLE
                }
                findViewById<AppCompatImageView>(R.id.iv_logo).run {
                    ImageLoader.loadImage(activity,R.drawable.subscription_icon_3,this)
                }
            }
        }

        findViewById<AppCompatTextView>(R.id.tv_next).run {
            setOnClickListener {
                // ignore taps that come within the shared click interval
                val currentTimeMillis = System.currentTimeMillis()
                val canClick = currentTimeMillis - ClickThrottle.getLastClickTime() >= ClickThrottle.getInterval()
                // The timestamp is stored even for rejected taps, so a run of quick taps keeps
                // being dropped. With a 500 ms interval, taps at 0, 300 and 600 ms let only the
                // first through, because 600 is measured from 300.
                ClickThrottle.setLastClickTime(currentTimeMillis)
                if (canClick) {
                    // Steps 1 and 2 advance one step. Any value of 3 or above goes to the purchase
                    // branch, and a value below 1 also advances by one.
                    if(step<3) {
                        XPopup.Builder(activity)
                            .dismissOnTouchOutside(true)
                            .dismissOnBackPressed(false)
                            .hasShadowBg(false)
                            .hasStatusBar(false)
                            .isDestroyOnDismiss(false)
                            .hasBlurBg(false)
                            .asCustom(SubDialog(step+1,activity,block))
                            .show()
                        // The next dialog is shown before this one is dismissed, and it carries
                        // the same block, so the caller hears back from whichever step ends the
                        // chain.
                        dismiss()
                    }else{
                        // If the task does not succeed, block is not called and this dialog stays
                        // open, so the user can tap again or close it.
                        BillingHelper.getInstance().subscribe(activity).addCallback(object : Task.ResultCallback<MutableList<Purchase>> {
                            override fun onComplete(task: Task<MutableList<Purchase>>) {
                                if (task.isSucceeded()) {
                                    block(step,true)
                                    dismiss()
                                }
                            }
                        })
                    }
                }
            }
        }
        findViewById<AppCompatImageView>(R.id.iv_close).run {
            setOnClickListener {
                // ignore taps that come within the shared click interval
                val currentTimeMillis = System.currentTimeMillis()
                val canClick = currentTimeMillis - ClickThrottle.getLastClickTime() >= ClickThrottle.getInterval()
                ClickThrottle.setLastClickTime(currentTimeMillis)
                if (canClick) {
                    // Closing at any step reports false with the current step, for example (2,
                    // false) when the user leaves at the second screen.
                    block(step,false)
                    dismiss()
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Releases the ImmersionBar state that onCreate set up for this activity and dialog.
        ImmersionBar.destroy(activity,dialog)
    }
}
