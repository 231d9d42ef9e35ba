package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides factory methods for creating commonly used pools with cleanup logic.
 */
public final class FactoryPools {


    /**
     * One shared instance serves every element type; reset ignores its argument, so
     * defaultResetter can hand it out for any T.
     */
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    /**
     * Wraps the given pool so that acquired and released {@link Poolable} objects have their
     * {@link StateVerifier} updated. Objects returned to the pool are not reset.
     *
     * @param pool The pool to wrap.
     * @param factory The factory to produce new instances to store in the pool.
     * @param <T> The type of data contained in the pool.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> create(@NonNull Pools.Pool<T> pool,
            @NonNull Factory<T> factory) {
        // Released objects keep their contents here; only the recycled flag of the Poolable
        // changes.
        return createPool(pool, factory, FactoryPools.<T>defaultResetter());
    }

    /**
     * Wraps the given pool so that acquired and released {@link Poolable} objects have their
     * {@link StateVerifier} updated and resets objects returned to the pool using the given
     * {@link Resetter}.
     *
     * @param pool The pool to wrap.
     * @param factory The factory to generate the new instances of the poolable object.
     * @param resetter The resetter to run when an object is returned to the pool.
     * @param <T> The type of data contained in the pool.
     */
    @NonNull
    public static <T> Pools.Pool<T> createPool(@NonNull Pools.Pool<T> pool,
            @NonNull Factory<T> factory,
            @NonNull Resetter<T> resetter) {
        // T is not bound to Poolable here, so the wrapper checks for Poolable at run time on every
        // acquire and release.
        return new FactoryPool<T>(pool, factory, resetter);
    }

    @NonNull
    public static <T> Resetter<T> defaultResetter() {
        // The unchecked cast works for any T because the shared resetter never reads or changes
        // the object.
        return (Resetter<T>) EMPTY_RESETTER;
    }

    /**
     * Returns a pool backed by a {@link Pools.SynchronizedPool}.
     *
     * @param size The size of the synchronized pool as in {@link Pools.SynchronizedPool}.
     * @param factory The factory to create new instances of the poolable objects.
     * @param <T> The type of data contained in the pool.
     * @see #create(Pools.Pool, Factory)
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSynchronized(int size,
            @NonNull Factory<T> factory) {
        // The synchronized pool keeps at most size idle objects. A size of zero or less is
        // rejected by its constructor.
        return create(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * Returns a list pool with a size of 20.
     *
     * @see #createListPool(int)
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        // At most 20 cleared lists are kept. A list released while 20 are already held is not
        // stored, and release returns false.
        return createListPool(20);
    }

    /**
     * Creates a new synchronized pool which clears lists when they are returned to the pool.
     *
     * @see #createPool(Pools.Pool, Factory, Resetter)
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        return createPool(new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @NonNull @Override public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override public void reset(@NonNull List<T> object) {
                        // Clearing keeps the next acquirer from seeing old elements. The list is
                        // cleared even when a full pool then turns it away.
                        object.clear();
                    }
                });
    }

    /**
     * acquire never hands out null unless the factory returns null, because an empty pool falls
     * back to the factory.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {

        public final Factory<T> factory;

        public final Pools.Pool<T> pool;

        public final Resetter<T> resetter;


        public FactoryPool(@NonNull Pools.Pool<T> pool,
                @NonNull Factory<T> factory,
                @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    String message = "Created new " + result.getClass();
                }
            }
            // Marking the object as not recycled lets throwIfRecycled pass while a caller holds
            // it.
            if (result instanceof Poolable) {
                ((Poolable)result).getStateVerifier().setRecycled(false /*isRecycled*/);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The flag is set and the reset runs before the object goes back into the pool, so no
            // other thread can acquire it half reset. If the pool is full or refuses the instance,
            // it is still marked and reset.
            if (instance instanceof Poolable) {
                ((Poolable)instance).getStateVerifier().setRecycled(true /*isRecycled*/);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    /**
     * An object that can be pooled and exposes a {@link StateVerifier}.
     */
    public interface Poolable {
        /**
         * Both acquire and release call setRecycled on this verifier, so it must not be null.
         */
        @NonNull
        StateVerifier getStateVerifier();
    }

    /**
     * Resets an object before it is returned to the pool.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /**
     * Creates new instances when the pool is empty.
     */
    public interface Factory<T> {
        /**
         * Called only when the wrapped pool has no idle object to return.
         */
        T create();
    }
}
