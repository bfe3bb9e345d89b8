package device.info;

/**
 * A thread as DeviceInfo reports it; its thread maps are not collected, so their getters return null.
 */
public class ThreadInfo {
}
