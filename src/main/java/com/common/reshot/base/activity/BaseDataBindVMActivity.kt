/*
 * A base activity for data-bound screens. onCreate subscribes to the view model's UI state, sets
 * the orientation, inflates the layout through DataBinding, hides the system bars and reports
 * creation to ActivityStack. Subclasses supply the view model, the layout id and initView, and may
 * override the loading and error hooks that observeState calls. Each lifecycle callback is
 * forwarded to ActivityStack. A touch down is passed to KeyboardHelper before normal dispatch.
 */
package com.common.reshot.base.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.common.reshot.base.viewmodel.BaseViewModel
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.ui.ToastUtils
import app.util.KeyboardHelper
import app.state.Done
import app.state.Idle
import app.state.Payload
import app.ads.ActivityStack

abstract class BaseDataBindVMActivity<DB : ViewDataBinding> : AppCompatActivity() {

    /**
     * 获取vm
     */
    abstract fun getViewModel(): BaseViewModel

    /**
     * Only initBinding sets this. Reading it earlier throws, and so does onDestroy if onCreate
     * never reached initBinding.
     */
    lateinit var mDataBind: DB
    // 获取要填充的layoutId
    abstract fun getLayoutId(): Int

    /**
     * 初始化View 如果findViewById比较多，
     * 则使用DataBinding别忘了在 activity_main.xml 添加布局 <layout></layout> 标签才能使用  ActivityMainBinding
     */
    abstract fun initView()


    /**
     * Uses reflection to ask the hidden ActivityInfo.isTranslucentOrFloating whether the current
     * theme's window attributes are translucent or floating. Any reflection failure is printed and
     * yields false.
     */
    @SuppressLint("PrivateApi")
    fun isWindowTranslucent(): Boolean {
        var result = false
        try {
            val sysStyleableField =
                Class.forName("com.android.internal.R\$styleable").getField("Window")
            val styleableRes = sysStyleableField[null] as IntArray
            val a = obtainStyledAttributes(styleableRes)
            val getIsTranslucentOrFloating = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            getIsTranslucentOrFloating.isAccessible = true
            result = getIsTranslucentOrFloating.invoke(null, a) as Boolean
            a.recycle()
            getIsTranslucentOrFloating.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * initView runs last so that it can use mDataBind. Setting lifecycleOwner lets LiveData bound
     * in the layout update while this activity is active.
     */
    fun initBinding() {
        mDataBind = DataBindingUtil.setContentView(this, getLayoutId())
        //添加感应
        mDataBind.lifecycleOwner = this
        //绘制view,如果使用DataBinding在xml文件里添加<layout></layout>标签视为使用DataBinding，findViewById则抛弃
        initView()
    }

    /**
     * Idle shows loading and Done hides it. Payload hides loading, and only when its text is
     * non-null does it show the text as an error toast and call onError.
     */
    fun observeState() {
        getViewModel().getUiState().observe(this) {
            when (it) {
                is Idle -> {
                    showLoading()
                }
                is Done -> hideLoading()
                is Payload -> {
                    hideLoading()
                    it.text?.let { text ->
                        ToastUtils.showError(text)
                        onError()
                    }
                }
            }
        }
    }

    open fun hideLoading() {

    }

    open fun onError() {

    }

    open fun showLoading() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // observeState, just below, calls getViewModel inside this base onCreate. That happens
        // before any subclass code after super.onCreate runs, so the view model must be obtainable
        // by then.
        super.onCreate(savedInstanceState)
        //Android 8.0(API26)不允许透明的activity强制设定方向
        //Android 8.0(API26)不允许透明的activity强制设定方向
        //Android 8.0(API 26) 限制了透明Activity的方向，
        // 强制设置为横屏或者竖屏，就会报异常。
        //获取translucent属性的值来判断Activity背景是否是透明的
        //获取translucent属性的值来判断Activity背景是否是透明的
        observeState()
        // Translucency is checked only on API 26 exactly, and a translucent window there gets
        // unspecified orientation. Every other API level, and opaque windows on 26, are locked to
        // portrait.
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            //在Android 8.0上背景透明时不设定方向，否则设为竖屏
            if (isWindowTranslucent()) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        initBinding()
        ImmersionBar.with(this).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
            statusBarDarkFont(true)
            init()
        }
        ActivityStack.getInstance().onActivityCreated(this, savedInstanceState)
    }

    override fun onDestroy() {
        // ActivityStack is told first. The bindings are then released before the framework
        // teardown.
        ActivityStack.getInstance().untrackActivity(this)
        mDataBind.unbind()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        ActivityStack.getInstance().onActivityPaused(this)
    }

    override fun onResume() {
        super.onResume()
        ActivityStack.getInstance().onActivityResumed(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        ActivityStack.getInstance().onActivitySaveInstanceState(this, outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        ActivityStack.getInstance().onActivityStarted(this)
    }

    override fun onStop() {
        super.onStop()
        ActivityStack.getInstance().onActivityStopped(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // ev is assumed non-null. Only ACTION_DOWN goes to KeyboardHelper, and every event still
        // reaches normal dispatch.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            KeyboardHelper.hideKeyboardOnTouchOutside(ev, currentFocus, this)
        }
        return super.dispatchTouchEvent(ev)
    }

}
