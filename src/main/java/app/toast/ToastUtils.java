package app.toast;

import android.content.Context;

import es.dmoral.toasty.Toasty;

public final class ToastUtils {

    /**
     * Does nothing when context or its application context is null.
     */
    public static final void showToast(Context context, String error) {
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                Toasty.error(applicationContext, error, 0, true).show();
            }
        }
    }
}
