package app.net;

import app.net.error.ApiError;

/**
 * onError receives local codes -2000 and -2001, or server codes.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(ApiError error);

    void onComplete();
}
