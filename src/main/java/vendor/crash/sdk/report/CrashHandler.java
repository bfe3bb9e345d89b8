package vendor.crash.sdk.report;

/**
 * A crash handler that can be attached to DeviceInfo.
 */
public interface CrashHandler {
}
