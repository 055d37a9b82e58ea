/*
 * Tracks whether a pooled object has been released, so code that uses it can fail fast if it is
 * touched after going back to the pool. FactoryPool clears the flag on acquire and sets it on
 * release. DefaultStateVerifier, the only implementation here, keeps the flag in a volatile field.
 */
package app.pool;

import androidx.annotation.NonNull;

/**
 *状态验证程序，用于提供在检索或重用可丢弃对象之前验证对象状态的能力.
 */
public abstract class StateVerifier {

    public StateVerifier(){}

    /**
     * Returns a new instance of {@link DefaultStateVerifier}.
     */
    @NonNull
    public static StateVerifier createDefault() {
        return new DefaultStateVerifier();
    }

    /**
     * 抛出异常，如果{@link StateVerifier}当前不正确或不合法。
     * 举例，与{@link #setReleased(boolean)}之间的先发生后发生关系。是线程安全的。
     */

    public abstract void throwIfReleased();

    /**
     * 设置由这个对象来维护的状态。重点，在此方法之前发生到{@link #throwIfReleased()}。是线程安全的。
     */

    public abstract void setReleased(boolean isReleased);


    public static class DefaultStateVerifier extends StateVerifier {
        /**
         * Volatile, so a release on one thread is seen by throwIfReleased on another.
         */
        public volatile boolean isReleased;

        public DefaultStateVerifier() {
        }

        @Override
        public void throwIfReleased() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }
    }
}
