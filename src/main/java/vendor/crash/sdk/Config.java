package vendor.crash.sdk;

/**
 * Switches of the crash SDK.
 */
public final class Config {
    /**
     * When true, failures that are otherwise swallowed print their stack traces.
     */
    public static boolean debug = false;

    /**
     * Holds only static switches; the private constructor prevents instances.
     */
    private Config() {
    }
}
