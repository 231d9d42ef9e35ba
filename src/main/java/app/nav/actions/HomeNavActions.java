package app.nav.actions;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class HomeNavActions {
    @NonNull
    public static NavDirections homeAction() {
        // Navigates by action ID only, passing no arguments.
        return new ActionOnlyNavDirections(2131361858);
    }
}
