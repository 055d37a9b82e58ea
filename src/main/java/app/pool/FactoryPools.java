/*
 * Wraps androidx Pools.Pool instances so that acquire never returns null and released objects are
 * reset before reuse. FactoryPool delegates to an inner pool and falls back to a Factory when that
 * pool is empty. On release it runs a Resetter and then hands the object back to the inner pool.
 * Objects that implement Poolable also have their StateVerifier flag cleared on acquire and set on
 * release. The static helpers build such wrappers, including synchronized pools and list pools
 * that clear lists on release.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类提供{@link Pools.Pool}实现和一些功能，以便更容易地使用池并实现其中的实例.
 */
public final class FactoryPools {
    /**
     * 复位器,重用池中的对象之前对它们进行重置.
     */
    public interface Resetter<T> {
        public void reset(@NonNull T object);
    }

    /**
     * 工厂,工厂是用户创建泛型对象
     */
    public interface Factory<T> {
        public T create();
    }

    /**
     * 可池对象.为了支持对对象池中的对象进行高级验证，实现此接口。
     */
    public interface Poolable {
        /**
         * Returns the {@link StateVerifier} used to verify that Poolable objects are in the correct state.
         *
         * @return a StateVerifier used to validate state in the Poolable object.
         */
        @NonNull
        StateVerifier getVerifier();
    }

    public static final Resetter<Object> EMPTY_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(@NonNull Object object) {
                    // Do nothing.
                }
            };

    /**
     * 为池返回一个实例，该实例利用了{@link Poolable}接口，以允许更简单的实例.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> withFactory(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        // Uses the no-op resetter, so released objects keep their field values and only the
        // verifier flag changes.
        return create(pool, factory, FactoryPools.  <T>emptyResetter());
    }

    /**
     * 为池返回一个实例，该实例利用{@link Factory}和{@link Resetter}提供支持使用{@link androidx.core.util.Pools.Pool#release(Object)}实例化.
     */
    @NonNull
    public static <T> Pools.Pool<T> create(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @NonNull
    public static <T> Resetter<T> emptyResetter() {
        // The unchecked cast only changes the static type, because the shared resetter never reads
        // its argument.
        return (Resetter<T>) EMPTY_RESETTER;
    }

    /**
     * 创建一个新的已同步的线程安全池.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSynchronized(int size, @NonNull Factory<T> factory) {
        return withFactory(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * 返回默认的池来保存所提供类型的对象列表.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> defaultListPool() {
        // Capacity is 20: at most 20 idle lists are kept, and any further released list is cleared
        // and then dropped by the inner pool.
        return listPool(20);
    }

    /**
     * 创建新的池以保存提供类型的对象列表.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> listPool(int size) {
        // The resetter clears each list on release, so an acquired list starts empty whether it is
        // new or reused.
        return create(new Pools.SynchronizedPool<List<T>>(size), new Factory<List<T>>() {
            @Override
            @NonNull
            public List<T> create() {
                return new ArrayList<T>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(@NonNull List<T> object) {
                object.clear();
            }
        });
    }


    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The inner pool returns null when it holds no idle instance. A new one is then built
            // by the factory and logged only when verbose logging is enabled for the tag.
            T result = pool.acquire();

            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Marking the object as not released lets its owner call throwIfReleased while the
            // object is in use.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setReleased(true);
            }
            // The reset runs before the inner pool decides. If that pool is full it returns false,
            // and the object, already reset and marked released, is discarded.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
