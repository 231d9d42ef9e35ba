package app.nav.actions;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class CameraNavActions {
    @NonNull
    public static NavDirections cameraAction() {
        // Both actions pass no arguments; IDs must exist in the navigation graph.
        return new ActionOnlyNavDirections(2131361860);
    }

    @NonNull
    public static NavDirections galleryAction() {
        return new ActionOnlyNavDirections(2131361861);
    }
}
