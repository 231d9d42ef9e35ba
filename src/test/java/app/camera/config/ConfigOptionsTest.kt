/*
 * Tests TargetConfigOptions accessors against MapConfig, a TargetConfig whose options come from a
 * map. The one-argument retrieveOption throws IllegalArgumentException for an absent option, while
 * the two-argument form returns the fallback. That fallback is how getTargetNameOrDefault yields
 * "x" from an empty map.
 */
package app.camera.config

import androidx.camera.core.impl.Config
import androidx.camera.core.internal.TargetConfig
import org.junit.Assert.assertEquals
import org.junit.Test

/** An accessor reads its own option; an ...OrDefault one gives the default when it is absent. */
class ConfigOptionsTest {
    private class MapConfig(val options: Map<Config.Option<*>, Any>) : TargetConfig {
        override fun getConfig() = object : Config {
            @Suppress("UNCHECKED_CAST")
            override fun <T> retrieveOption(id: Config.Option<T>) = (options[id] ?: throw IllegalArgumentException("$id")) as T
            @Suppress("UNCHECKED_CAST")
            override fun <T> retrieveOption(id: Config.Option<T>, valueIfMissing: T) = (options[id] ?: valueIfMissing) as T
        }
    }

    @Test
    fun accessorWithAndWithoutDefault() {
        assertEquals("Preview", TargetConfigOptions.getTargetName(MapConfig(mapOf(TargetConfig.OPTION_TARGET_NAME to "Preview"))))
        assertEquals("x", TargetConfigOptions.getTargetNameOrDefault(MapConfig(emptyMap()), "x"))
    }
}
