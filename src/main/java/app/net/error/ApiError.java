/*
 * Carries an error code and message to ResultCallback.onError, for both local and server failures.
 */
package app.net.error;

public class ApiError {
    public int code;
    public String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
