/*
 * Maps java.util.logging levels onto android.util.Log priorities under one fixed tag: SEVERE to
 * error, WARNING to warn, INFO to info and CONFIG to debug. OFF is dropped, and every other level,
 * including FINE, FINER, FINEST and ALL, goes to verbose. Levels are compared by reference, so a
 * null level also lands in verbose. Both methods apply the same mapping; the second also attaches
 * the throwable.
 */
package app.ipc.logging;

import android.util.Log;

import java.util.logging.Level;

public class AndroidLogger implements Logger {

    @Override
    public void log(Level logLv, String msg) {
        if (logLv == Level.SEVERE) {
            Log.e("[LiveEventBus]", msg);
        } else if (logLv == Level.WARNING) {
            Log.w("[LiveEventBus]", msg);
        } else if (logLv == Level.INFO) {
            Log.i("[LiveEventBus]", msg);
        } else if (logLv == Level.CONFIG) {
            Log.d("[LiveEventBus]", msg);
        } else if (logLv != Level.OFF) {
            Log.v("[LiveEventBus]", msg);
        }

    }

    @Override
    public void logThrowable(Level logLv, String msg, Throwable th) {
        if (logLv == Level.SEVERE) {
            Log.e("[LiveEventBus]", msg, th);
        } else if (logLv == Level.WARNING) {
            Log.w("[LiveEventBus]", msg, th);
        } else if (logLv == Level.INFO) {
            Log.i("[LiveEventBus]", msg, th);
        } else if (logLv == Level.CONFIG) {
            Log.d("[LiveEventBus]", msg, th);
        } else if (logLv != Level.OFF) {
            Log.v("[LiveEventBus]", msg, th);
        }

    }
}
