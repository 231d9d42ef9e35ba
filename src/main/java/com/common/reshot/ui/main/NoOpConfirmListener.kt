/*
 * Singleton XPopup confirm listener whose onConfirm does nothing, for dialogs that need no confirm
 * action.
 */
package com.common.reshot.ui.main

import com.lxj.xpopup.interfaces.OnConfirmListener

object NoOpConfirmListener : OnConfirmListener {
    override fun onConfirm() {

    }
}
