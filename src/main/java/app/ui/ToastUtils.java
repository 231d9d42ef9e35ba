package app.ui;

import com.appkit.app.AppGlobals;

import es.dmoral.toasty.Toasty;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtils {
    public static final void showError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Duration 0 is Toast.LENGTH_SHORT; uses the application-wide context, so it is callable
        // without an Activity.
        Toasty.error(AppGlobals.context, error, 0, true).show();
    }

    public static final void showResource(int resId) {
        Toasty.success(AppGlobals.context, resId, 0, true).show();
    }

    public static final void showResourceLong(int resId) {
        Toasty.info(AppGlobals.context, resId, 0, true).show();
    }
}
