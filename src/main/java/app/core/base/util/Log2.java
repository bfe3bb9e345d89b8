package app.core.base.util;

import android.util.Log;

import java.util.Locale;

/**
 * The project's one logger: formatted messages on android.util.Log under a single tag.
 */
public final class Log2 {
    public static final String TAG = "Log2";

    private Log2() {
    }

    public static void log(String format, Object... args) {
        Log.v(TAG, format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    /**
     * Returns whether the throwable was logged; callers print it themselves otherwise.
     */
    public static boolean logThrowable(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        Log.w(TAG, throwable.toString(), throwable);
        return true;
    }

    private static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(Locale.US, format, args);
    }
}
