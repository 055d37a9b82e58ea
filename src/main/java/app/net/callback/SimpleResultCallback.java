/*
 * Base ResultCallback that unwraps ResBase replies. A reply whose code equals code (0 by default)
 * goes to onData; any other code goes to onError with the server's code and message.
 */
package app.net.callback;

import com.dalrotor.datasource.net.bean.ResBase;

import app.net.ResultCallback;
import app.net.error.ApiError;

public abstract class SimpleResultCallback<T> implements ResultCallback<T> {
    public int code = 0;

    public abstract void onData(T data);

    @Override
    public void onSuccess(T result) {
        // A result that is not a ResBase reaches neither onData nor onError.
        if (result instanceof ResBase) {
            ResBase resBase = (ResBase) result;
            if (resBase.getCode() == this.code) {
                onData(result);
            } else {
                onError(new ApiError(resBase.getCode(), resBase.getMessage()));
            }
        }
    }

    @Override
    public void onError(ApiError error) {
    }

    @Override
    public void onComplete() {
    }
}
