package app.camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.UseCase;
import androidx.camera.core.internal.UseCaseEventConfig;

/**
 * Accessors for the options of a {@link UseCaseEventConfig}.
 */
public final class UseCaseEventConfigOptions {
    /**
     * @return the {@link androidx.camera.core.UseCase.EventCallback} stored in the config
     */
    @NonNull
    public static UseCase.EventCallback getUseCaseEventCallback(UseCaseEventConfig useCaseEventConfig) {
        // Throws if the option is absent, since no default is given; use
        // getUseCaseEventCallbackOrDefault when the callback may be unset.
        return useCaseEventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK);
    }
    /**
     * @param eventCallback value returned when the option is missing
     * @return the event callback stored in the config, or {@code eventCallback} if it is not set
     */
    @Nullable
    public static UseCase.EventCallback getUseCaseEventCallbackOrDefault(UseCaseEventConfig useCaseEventConfig, UseCase.EventCallback eventCallback) {
        // The default comes back as passed, so a null default gives null.
        return useCaseEventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK, eventCallback);
    }
}
