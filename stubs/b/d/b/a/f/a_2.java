package b.d.b.a.f;

import android.util.Log;

/**
 * Stand-in for the hot-patch framework's log, under the name its callers use: e is an error, c
 * an info line (format and arguments).
 */
public final class a_2 {

    private a_2() {
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    public static void c(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
