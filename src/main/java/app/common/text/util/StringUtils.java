package app.common.text.util;

import android.util.Log;

/**
 * The project's one string helper: builders, concatenation and tagged logging.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static void logWithValue(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }

    public static StringBuilder joinToBuilder(String first, String second, String third) {
        return builder(first).append(second).append(third);
    }

    public static void appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }
}
