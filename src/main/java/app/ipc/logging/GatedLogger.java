/*
 * Wraps another Logger and forwards each call only while enabled is true.
 */
package app.ipc.logging;

import java.util.logging.Level;

public class GatedLogger implements Logger {
    /**
     * Starts true; setting it to false silences both methods while keeping the delegate.
     */
    public boolean enabled = true;
    public Logger delegate;

    public GatedLogger(Logger delegate) {
        this.delegate = delegate;
    }

    @Override
    public void log(Level logLv, String msg) {
        if (this.enabled) {
            this.delegate.log(logLv, msg);
        }

    }

    @Override
    public void logThrowable(Level logLv, String msg, Throwable th) {
        if (this.enabled) {
            this.delegate.logThrowable(logLv, msg, th);
        }

    }
}
