package app.camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.IoConfig;

import java.util.concurrent.Executor;

/**
 * Accessors for the options of an {@link IoConfig}.
 */
public final class IoConfigOptions {
    /**
     * @return the IO {@link Executor} stored in the config
     */
    @NonNull
    public static Executor getIoExecutor(IoConfig ioConfig) {
        // Throws if the option is absent, since no default is given; use getIoExecutorOrDefault
        // when the executor may be unset.
        return ioConfig.retrieveOption(IoConfig.OPTION_IO_EXECUTOR);
    }
    /**
     * @param executor value returned when the option is missing
     * @return the IO executor stored in the config, or {@code executor} if it is not set
     */
    @Nullable
    public static Executor getIoExecutorOrDefault(IoConfig ioConfig, Executor executor) {
        // The default comes back as passed, so a null default gives null.
        return ioConfig.retrieveOption(IoConfig.OPTION_IO_EXECUTOR, executor);
    }
}
