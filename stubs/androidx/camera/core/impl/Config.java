// Stand-in for CameraX camera-core: a set of options keyed by Config.Option.
package androidx.camera.core.impl;

public interface Config {
    /** Throws IllegalArgumentException when the option is not set. */
    <ValueT> ValueT retrieveOption(Option<ValueT> id);

    <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing);

    final class Option<T> {
        private final String id;

        private Option(String id) {
            this.id = id;
        }

        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return new Option<>(id);
        }

        @Override
        public String toString() {
            return id;
        }
    }
}
