/*
 * Holds static click-throttle state shared by every caller: the last click time and an interval of
 * 750. Callers do the comparison; nothing here checks clicks.
 */
package app.util;

public final class ClickThrottle {
    public static long lastClickTime;
    public static long interval = 750;

    public static final long getInterval() {
        return interval;
    }

    public static final long getLastClickTime() {
        return lastClickTime;
    }

    public static final void setLastClickTime(long time) {
        lastClickTime = time;
    }
}
