package permissions.core.callback;

/**
 * Told whether the permissions a service needs are held.
 */
public interface PermissionCallback {
    void onPermissionGranted();

    /**
     * Gets the name of a permission that is not held.
     */
    void onPermissionDenied(String permission);
}
