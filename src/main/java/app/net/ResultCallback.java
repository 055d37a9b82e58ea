package app.net;

import app.net.error.ApiError;

/**
 * onError2 receives local codes -2000 and -2001, or server codes.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError2(ApiError error);

    void onComplete();
}
