package app.pool;

import androidx.annotation.NonNull;

/**
 * Verifies certain operations happen only on "acquired" objects to prevent logic errors.
 */
public abstract class StateVerifier {

    @NonNull
    public static StateVerifier newInstance() {
        // The default verifier starts as not released, since a new boolean is false.
        return new DefaultStateVerifier();
    }

    public StateVerifier() {
    }

    /**
     * Throws IllegalStateException if the object has been released (see
     * {@link app.pool.StateVerifier#setRecycled(boolean)}).
     */
    public abstract void throwIfRecycled();

    /**
     * Should be called whenever an object is recycled to indicate it can be recycled again and
     * whenever an object is acquired from the pool to indicate that it shouldn't be re-pooled before
     * it is released.
     *
     * @param isRecycled true if an instance has just been recycled and false if the object was just
     *                   pulled out of a pool and should be considered un-recycled.
     */
    public abstract void setRecycled(boolean isRecycled);

    public static class DefaultStateVerifier extends StateVerifier {
        /**
         * Volatile, so a release on one thread is seen by throwIfRecycled on another without
         * locking.
         */
        public volatile boolean isReleased;

        @Override
        public void throwIfRecycled() {
            // Throws from release until the next acquire.
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setRecycled(boolean isRecycled) {
            this.isReleased = isRecycled;
        }

    }
}
