package device.info;

import android.content.Context;

/**
 * Facts about the running app.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /**
     * The package name of the app that owns the given context.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
