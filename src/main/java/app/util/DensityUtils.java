/*
 * Converts dp to whole pixels using the display density.
 */
package app.util;

import android.content.Context;

public class DensityUtils {
    public static float density;

    public static int dpToPx(Context context, float dp) {
        // Zero marks the density as unset; it is read from the first context and cached.
        if (density == 0.0f) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to
        // 28.
        return (int) ((dp * density) + 0.5f);
    }
}
