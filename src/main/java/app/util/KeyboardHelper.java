/*
 * Compares a touch's raw screen coordinates with an EditText's on-screen bounds. When the touch
 * falls outside them, it asks the input method manager to hide the keyboard for that view's
 * window. Views that are not EditText, including null, are ignored. Any exception raised along the
 * way is only logged.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {
    // Hides the soft keyboard when the touch falls outside the given EditText.
    public static void hideKeyboardOnTouchOutside(MotionEvent motionEvent, View view, Activity activity) {
        try {
            // A null view also fails instanceof, so null returns here without hiding anything.
            if (!(view instanceof EditText)) {
                return;
            }
            int[] location = {0, 0};
            // Raw event coordinates are screen-relative, so the view's position is taken on screen
            // rather than within its parent.
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = view.getWidth() + left;
            // The bounds are inclusive: a touch exactly on the right or bottom edge counts as
            // inside and does not hide the keyboard.
            int bottom = view.getHeight() + top;
            // With HIDE_NOT_ALWAYS, a keyboard shown with SHOW_FORCED stays open.
            if (motionEvent.getRawX() < left || motionEvent.getRawX() > right || motionEvent.getRawY() < top || motionEvent.getRawY() > bottom) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            // Failures, such as a null event or activity, are logged and otherwise ignored.
            e.printStackTrace();
        }
    }
}
