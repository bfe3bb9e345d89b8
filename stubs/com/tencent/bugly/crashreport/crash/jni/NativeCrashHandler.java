package com.tencent.bugly.crashreport.crash.jni;

import java.util.HashMap;
import java.util.Map;

import vendor.crash.sdk.report.CrashHandler;

/**
 * Stand-in for the native crash library's handler (no native code here): setNativeInfo(key, value)
 * keeps the values that DeviceInfo hands it.
 */
public class NativeCrashHandler implements CrashHandler {
    public final Map<Integer, String> values = new HashMap<>();

    public synchronized void setNativeInfo(int key, String value) {
        values.put(key, value);
    }
}
