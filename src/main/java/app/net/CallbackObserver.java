/*
 * Adapts an RxJava Observer to a ResultCallback: each emitted value goes to onSuccess, any stream
 * error becomes an ApiError with code -2001 and the throwable's message, and completion goes to
 * onComplete. With a null callback all of these are dropped.
 */
package app.net;

import app.net.error.ApiError;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CallbackObserver<T> implements Observer<T> {

    public ResultCallback<T> callback;

    public CallbackObserver(ResultCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * The Disposable is not kept, so the subscription cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable d) {
        // nothing to do
    }

    @Override
    public void onNext(T value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (callback != null) {
            callback.onError(new ApiError(-2001, t.getMessage()));
        }
    }

    @Override
    public void onComplete() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
