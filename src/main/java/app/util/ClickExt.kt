package app.util

import android.view.View

/**
 * Runs block on a click unless it comes within ClickThrottle's shared interval of the last click.
 */
fun <T : View> T.singleClick(block: (T) -> Unit) = setOnClickListener {
    val currentTimeMillis = System.currentTimeMillis()
    val canClick = currentTimeMillis - ClickThrottle.getLastClickTime() >= ClickThrottle.getInterval()
    ClickThrottle.setLastClickTime(currentTimeMillis)
    if (canClick) block(this)
}
