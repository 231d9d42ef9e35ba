package app.camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.ThreadConfig;

import java.util.concurrent.Executor;

/**
 * Accessors for the options of a {@link ThreadConfig}.
 */
public final class ThreadConfigOptions {
    /**
     * @return the background {@link Executor} stored in the config
     */
    @NonNull
    public static Executor getBackgroundExecutor(ThreadConfig threadConfig) {
        // Throws if the option is absent, since no default is given; use
        // getBackgroundExecutorOrDefault when it may be unset.
        return threadConfig.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR);
    }
    /**
     * @param executor value returned when the option is missing
     * @return the background executor stored in the config, or {@code executor} if it is not set
     */
    @Nullable
    public static Executor getBackgroundExecutorOrDefault(ThreadConfig threadConfig, Executor executor) {
        // The default comes back as passed, so a null default gives null.
        return threadConfig.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR, executor);
    }
}
