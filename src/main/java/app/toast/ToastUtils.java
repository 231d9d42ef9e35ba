/*
 * Shows a short error-styled toast through Toasty with the application context, and does nothing
 * when either context is null.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public final class ToastUtils {

    public static final void showToast(Context context, String error) {
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                Toasty.error(applicationContext, error, Toast.LENGTH_SHORT, true).show();
            }
        }
    }
}
