/*
 * Factory for the argument-free Navigation action from the sub fragment to the main fragment, for
 * use with a NavController.
 */
package app.nav.actions;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.common.reshot.R;

public class HomeNavActions {
    @NonNull
    public static NavDirections homeAction() {
        return new ActionOnlyNavDirections(R.id.action_fragmentSub_to_fragmentMain);
    }
}
