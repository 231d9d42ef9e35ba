package app.toast;

import android.content.Context;

import e.a.a.e_2;

public final class ToastUtils {

    /**
     * Does nothing when context or its application context is null.
     */
    public static final void showToast(Context context, String error) {
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                e_2.b(applicationContext, error, 0, true).show();
            }
        }
    }
}
