/*
 * Factories for argument-free Navigation directions that leave the welcome destination, one to the
 * main fragment and one to the sub fragment.
 */
package app.nav.actions;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.common.reshot.R;

public class CameraNavActions {
    @NonNull
    public static NavDirections mainAction() {
        return new ActionOnlyNavDirections(R.id.action_fragmentWelcome_to_fragmentMain);
    }

    @NonNull
    public static NavDirections subAction() {
        return new ActionOnlyNavDirections(R.id.action_fragmentWelcome_to_fragmentSub);
    }
}
