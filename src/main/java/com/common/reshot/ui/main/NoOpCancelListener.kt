/*
 * Singleton XPopup cancel listener whose onCancel does nothing, used where cancelling needs no
 * action.
 */
package com.common.reshot.ui.main

import com.lxj.xpopup.interfaces.OnCancelListener

object NoOpCancelListener : OnCancelListener {
    override fun onCancel() {

    }
}
