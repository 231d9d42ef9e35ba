/*
 * Base fragment that inflates a data-binding layout once and keeps its root view and binding until
 * the fragment itself is destroyed. Because of this, when the view is rebuilt the cached view is
 * returned, and initView runs only for the first view. From onCreate it observes the view model's
 * shared UI state. That state drives the loading popup through the onShowLoading and
 * dismissLoading hooks, and error text is shown as a toast followed by onErrorShown.
 */
package com.common.reshot.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.common.reshot.base.viewmodel.BaseViewModel
import com.common.reshot.ui.main.dialog.LoadingDialog
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import app.state.Done
import app.state.Idle
import app.state.Payload
import app.ui.ToastUtils

abstract class BaseDataBindVMFragment<DB: ViewDataBinding> : Fragment() {

    /**
     * Built on first access from the hosting activity, so the fragment must be attached by then.
     * With isDestroyOnDismiss(false) the same popup is reused after each dismiss.
     */
    private val dialogLazy: BasePopupView by lazy {
        XPopup.Builder(requireActivity())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(true)
            .hasShadowBg(false)
            .isDestroyOnDismiss(false)
            .hasStatusBar(false)
            .asCustom(LoadingDialog(requireActivity()))
    }

    fun getLoadingDialog(): BasePopupView{
        return dialogLazy
    }

    /**
     * Even if no loading was shown, this call creates the popup through the lazy field.
     */
    open fun dismissLoading(){
        getLoadingDialog().dismiss()
    }

    abstract fun getLayoutRes(): Int
    private lateinit var mDataBind: DB
    fun getDataBind(): DB{
        return mDataBind
    }

    // Inflated once and reused until the fragment is destroyed
    private var rootView: View? = null

    /**
     * Stays true for the life of the fragment instance, so a view rebuilt from the back stack
     * skips initView.
     */
    private var isInitialized = false
    abstract fun getViewModel(): BaseViewModel

    abstract fun initView()

    /**
     * Observed with the fragment as owner. Idle only calls onShowLoading, which is empty here, so
     * subclasses decide how loading is shown. Done and Payload both dismiss the popup, and Payload
     * with null text shows no toast and skips onErrorShown.
     */
    fun observeUiState(){
        getViewModel().getUiState().observe(this) {
            if (it is Idle) {
                onShowLoading()
            }else if (it is Done) {
                dismissLoading()
            }else if (it is Payload) {
                dismissLoading()
                it.text?.also { text ->
                    ToastUtils.showError(text)
                    onErrorShown()
                }
            }
        }
    }

    open fun onErrorShown(){}

    open fun onShowLoading() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeUiState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView is cleared only in onDestroy, so after onDestroyView the same view and binding
        // come back instead of being inflated again. The container only supplies layout params,
        // with attachToRoot false.
        if (rootView == null) {
            mDataBind = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                container,
                false
            )
            mDataBind.lifecycleOwner = this
            rootView = mDataBind.root
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding and the cached view are released together here, since both are kept past
        // onDestroyView.
        mDataBind.unbind()
        rootView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow pops the navigation back stack, but the result still comes from super.
        if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, unlike initView.
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .statusBarDarkFont(true)
            .init()

        if (!isInitialized){
            initView()
            isInitialized = true
        }
    }


}
