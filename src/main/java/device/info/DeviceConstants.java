package device.info;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;

/**
 * Device facts and the paths and packages that the root and emulator checks look for.
 */
public final class DeviceConstants {
    /**
     * Files whose presence means the device is rooted.
     */
    public static final String[] rootFiles = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/xbin/su",
            "/system/app/Superuser.apk"};

    /**
     * Packages that only emulators install.
     */
    public static final String[] emulatorPackages = {
            "com.google.android.launcher.layouts.genymotion", "com.bluestacks",
            "com.bignox.app", "com.vphone.launcher"};

    /**
     * The first file counts when it is missing (every real device has it), the others when present.
     */
    public static final String[] emulatorFiles = {
            "/system/bin/netcfg", "/dev/socket/qemud", "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props"};

    /**
     * Cached values of the system properties ro.secure and ro.debuggable.
     */
    public static String roSecure;
    public static String roDebuggable;

    private DeviceConstants() {
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isExternalStorageAvailable() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The Wi-Fi MAC address, upper-cased when asked; "fail" when it cannot be read.
     */
    public static String getMacAddress(Context context, boolean upperCase) {
        // A missing Wi-Fi service or null connection info gives "fail"; a null MAC gives "fail"
        // only when upper-casing, and is returned as null otherwise.
        try {
            WifiInfo info = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            String mac = info.getMacAddress();
            return upperCase ? mac.toUpperCase() : mac;
        } catch (Throwable th) {
            return "fail";
        }
    }
}
