package app.nav.actions;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

/**
 * The welcome screen's two ways out: the main screen or the subscription screen.
 */
public class WelcomeFragmentDirections {
    @NonNull
    public static NavDirections actionFragmentWelcomeToFragmentMain() {
        return CameraNavActions.mainAction();
    }

    @NonNull
    public static NavDirections actionFragmentWelcomeToFragmentSub() {
        return CameraNavActions.subAction();
    }
}
