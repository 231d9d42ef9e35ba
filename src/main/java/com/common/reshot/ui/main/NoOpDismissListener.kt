/*
 * Singleton OnCancelListener that ignores cancel; MainActivity passes it as the alert dialog's
 * cancel handler.
 */
package com.common.reshot.ui.main

import com.lxj.xpopup.interfaces.OnCancelListener

object NoOpDismissListener : OnCancelListener {
    override fun onCancel() {

    }
}
