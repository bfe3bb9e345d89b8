package vendor.crash.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

/**
 * Small helpers of the crash SDK: contexts, preferences, hex and system properties.
 */
public final class Util {

    private Util() {
    }

    public static Context toAppContext(Context context) {
        Context appContext = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        return appContext == null ? context : appContext;
    }

    public static SharedPreferences getSharedPreferences(String name, Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking keeps each byte to two digits: byte -1 gives "FF", not "FFFFFFFF".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Returns the system property's value ("" when unset), or "fail" when it cannot be read.
     */
    public static String getSystemProperty(Context context, String key) {
        try {
            // Reached by reflection; any failure, including blocked access, gives "fail".
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable th) {
            return "fail";
        }
    }

    public static boolean isEmpty(String str) {
        // Strings of only whitespace count as empty.
        return str == null || str.trim().length() == 0;
    }
}
