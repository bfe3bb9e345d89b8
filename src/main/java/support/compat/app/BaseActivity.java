package support.compat.app;

import androidx.appcompat.app.AppCompatActivity;

import lib.permissions.request.PermissionRequest;

/**
 * Base of the app's activities: hands permission results on to the pending PermissionRequest.
 */
public class BaseActivity extends AppCompatActivity {
    public PermissionRequest pendingPermissionRequest;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest request = pendingPermissionRequest;
        // Results with other codes, or with no pending request, are left alone.
        if (requestCode == PermissionRequest.REQUEST_CODE && request != null) {
            // Cleared before onResult, so a request started from the callback can become pending
            // without being wiped.
            pendingPermissionRequest = null;
            request.onResult(permissions, grantResults);
        }
    }
}
