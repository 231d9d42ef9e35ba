package app.camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.TargetConfig;

/**
 * Accessors for the options of a {@link TargetConfig}.
 */
public final class TargetConfigOptions {
    /**
     * @return the target name stored in the config
     */
    @NonNull
    public static String getTargetName(TargetConfig targetConfig) {
        // No default is given, so this throws when the target name is absent.
        return targetConfig.retrieveOption(TargetConfig.OPTION_TARGET_NAME);
    }
    /**
     * Returns the target name, or valueIfMissing (possibly null) when the option is absent.
     */
    @Nullable
    public static String getTargetNameOrDefault(TargetConfig targetConfig, String valueIfMissing) {
        return targetConfig.retrieveOption(TargetConfig.OPTION_TARGET_NAME, valueIfMissing);
    }
    /**
     * @return the target class stored in the config
     */
    @NonNull
    public static Class getTargetClass(TargetConfig targetConfig) {
        // No default is given, so this throws when the target class is absent.
        return targetConfig.retrieveOption(TargetConfig.OPTION_TARGET_CLASS);
    }
    /**
     * Returns the target class, or valueIfMissing (possibly null) when the option is absent.
     */
    @Nullable
    public static Class getTargetClassOrDefault(TargetConfig targetConfig, Class valueIfMissing) {
        return targetConfig.retrieveOption(TargetConfig.OPTION_TARGET_CLASS,
                valueIfMissing);
    }
}
