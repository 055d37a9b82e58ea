/*
 * Logging hooks whose bodies are empty, so every call to them has no effect.
 */
package app.pool;

/**
 * 空实现的日志方法.
 */
public final class Logs {

    public static void logNothing() {
    }

    public static void logMessage(String s) {
    }

    public static void logWithValue(String s, Object result) {
    }

    public static void logWithValues(String s, Object result, Object object, Object o) {
    }
}
