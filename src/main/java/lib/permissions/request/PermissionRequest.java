package lib.permissions.request;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import lib.permissions.listener.PermissionCallback;
import support.compat.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks an activity for runtime permissions and tells the callback the outcome: onGranted when all
 * are held, else onDenied with the first one refused.
 */
public class PermissionRequest {
    /**
     * BaseActivity forwards results to the pending request only for this code.
     */
    public static final int REQUEST_CODE = 4242;

    public BaseActivity activity;
    public String[] permissions;
    public String rationale;
    public boolean showRationale;
    public Bundle extras;
    public PermissionCallback callback;

    public void request() {
        // Only permissions not yet held are asked for; when all are held the callback fires at
        // once, with no dialog or system prompt.
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // A null or empty rationale skips the dialog even when showRationale is set.
        if (showRationale && !TextUtils.isEmpty(rationale)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask(missing))
                    .show();
        } else {
            ask(missing);
        }
    }

    private void ask(List<String> missing) {
        // Must be set before requestPermissions so BaseActivity can find it; a newer request
        // replaces an older pending one.
        activity.pendingPermissionRequest = this;
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * The activity's answer to the request.
     */
    public void onResult(String[] asked, int[] grantResults) {
        for (int i = 0; i < asked.length; i++) {
            // A results array shorter than the permissions asked counts the remaining ones as
            // denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied(asked[i]);
                return;
            }
        }
        callback.onGranted();
    }
}
