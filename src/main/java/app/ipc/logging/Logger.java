/*
 * A logging sink tagged by level, with a plain variant and one that carries a throwable.
 */
package app.ipc.logging;

import java.util.logging.Level;

public interface Logger {
    void log(Level level, String message);

    void logThrowable(Level level, String message, Throwable throwable);
}
