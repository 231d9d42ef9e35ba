package app.camera.config

import androidx.camera.core.UseCase
import androidx.camera.core.impl.Config
import androidx.camera.core.internal.IoConfig
import androidx.camera.core.internal.TargetConfig
import androidx.camera.core.internal.ThreadConfig
import androidx.camera.core.internal.UseCaseEventConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.concurrent.Executor

/** J18: each accessor reads its own option; the ...OrDefault ones give the default (null too) when it is absent. */
class ConfigOptionsTest {
    private class MapConfig(val options: Map<Config.Option<*>, Any>) : IoConfig, TargetConfig, ThreadConfig, UseCaseEventConfig {
        override fun getConfig() = object : Config {
            @Suppress("UNCHECKED_CAST")
            override fun <T> retrieveOption(id: Config.Option<T>) = (options[id] ?: throw IllegalArgumentException("$id")) as T
            @Suppress("UNCHECKED_CAST")
            override fun <T> retrieveOption(id: Config.Option<T>, valueIfMissing: T) = (options[id] ?: valueIfMissing) as T
        }
    }

    @Test
    fun accessorsWithAndWithoutDefault() {
        val io = Executor {}; val background = Executor {}; val callback = object : UseCase.EventCallback {}
        val set = MapConfig(mapOf(IoConfig.OPTION_IO_EXECUTOR to io, ThreadConfig.OPTION_BACKGROUND_EXECUTOR to background,
            TargetConfig.OPTION_TARGET_NAME to "Preview", TargetConfig.OPTION_TARGET_CLASS to String::class.java,
            UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK to callback))
        assertSame(io, IoConfigOptions.getIoExecutor(set))
        assertSame(io, IoConfigOptions.getIoExecutorOrDefault(set, background))
        assertSame(background, ThreadConfigOptions.getBackgroundExecutor(set))
        assertEquals("Preview", TargetConfigOptions.getTargetName(set))
        assertSame(String::class.java, TargetConfigOptions.getTargetClass(set))
        assertSame(callback, UseCaseEventConfigOptions.getUseCaseEventCallback(set))

        val empty = MapConfig(emptyMap())
        assertSame(io, IoConfigOptions.getIoExecutorOrDefault(empty, io))
        assertNull(ThreadConfigOptions.getBackgroundExecutorOrDefault(empty, null))
        assertEquals("x", TargetConfigOptions.getTargetNameOrDefault(empty, "x"))
        assertSame(Int::class.java, TargetConfigOptions.getTargetClassOrDefault(empty, Int::class.java))
        assertSame(callback, UseCaseEventConfigOptions.getUseCaseEventCallbackOrDefault(empty, callback))
    }
}
