/*
 * Shows short Toasty toasts through the application context, so no Activity is needed. The error
 * style takes a message string, and the success and info styles take a string resource id. Every
 * call passes true to show the style's icon.
 */
package app.ui;

import android.widget.Toast;

import com.common.reshot.App;

import es.dmoral.toasty.Toasty;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtils {
    public static final void showError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Uses the application-wide context, so it is callable without an Activity.
        Toasty.error(App.Companion.getMApplication(), error, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Success style, short duration, with icon.
     */
    public static final void showResource(int resId) {
        Toasty.success(App.Companion.getMApplication(), resId, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Uses the info style at LENGTH_SHORT, the same duration as the other two methods.
     */
    public static final void showResourceLong(int resId) {
        Toasty.info(App.Companion.getMApplication(), resId, Toast.LENGTH_SHORT, true).show();
    }
}
