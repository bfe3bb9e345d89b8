/*
 * When connectivity is confirmed and MainActivity has a permission dialog, checks whether the app
 * holds usage-stats access. It shows the dialog if access is missing and dismisses an open dialog
 * once access is granted; a disconnected result does nothing.
 */
package app.ui;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import app.client.util.NetworkUtils;
import app.common.text.util.StringUtils;

import com.obdenia.store.MainActivity;

public final class UsageAccessChecker implements NetworkUtils.ConnectivityCheckTask.ConnectivityListener {
    public final MainActivity activity;

    public UsageAccessChecker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConnectivityChanged(Boolean connected) {
        if (connected) {
            StringBuilder statusText = StringUtils.builder("Internet connection status: ");
            statusText.append(connected);
            Log.d("Funzone", statusText.toString());
            if (activity.permissionDialog != null) {
                AppOpsManager appOpsManager = (AppOpsManager) activity.context.getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.context.getPackageName());
                boolean granted = true;
                // The default mode falls back to the permission check
                if ((mode == AppOpsManager.MODE_DEFAULT ? activity.context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) : mode) != AppOpsManager.MODE_ALLOWED) {
                    granted = false;
                }
                if (!granted) {
                    // The dialog is shown again on every connected callback for as long as access
                    // is missing.
                    activity.permissionDialog.show();
                } else if (activity.permissionDialog.isShowing()) {
                    activity.permissionDialog.dismiss();
                }
            }
        }
    }
}
