package lib.permissions.listener;

/**
 * Told the outcome of a PermissionRequest.
 */
public interface PermissionCallback {
    void onGranted();

    /**
     * Gets only the first permission refused, not all of them.
     */
    void onDenied(String permission);
}
