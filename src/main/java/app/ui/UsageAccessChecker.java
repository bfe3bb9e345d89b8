package app.ui;

import android.app.AppOpsManager;
import android.os.Process;
import android.util.Log;

import app.client.util.NetworkUtils;
import app.common.text.util.StringUtils;

import com.obdenia.store.MainActivity;

/**
 * When online and the dialog exists, shows or hides it to match the usage-access state.
 */
public final class UsageAccessChecker implements NetworkUtils.ConnectivityCheckTask.ConnectivityListener {
    public final MainActivity activity;

    public UsageAccessChecker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConnectivityChanged(Boolean bool) {
        MainActivity mainActivity = this.activity;
        if (bool.booleanValue()) {
            StringBuilder statusText = StringUtils.builder("Internet connection status: ");
            statusText.append(bool);
            Log.d("Funzone", statusText.toString());
            if (mainActivity.permissionDialog != null) {
                AppOpsManager appOpsManager = (AppOpsManager) mainActivity.context.getSystemService("appops");
                int myUid = Process.myUid();
                // checkOpNoThrow returns a mode instead of throwing if the op is unknown.
                int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", myUid, mainActivity.context.getPackageName());
                boolean granted = true;
                // Mode 3 (default) falls back to the permission check
                if ((mode == 3 ? mainActivity.context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") : mode) != 0) {
                    granted = false;
                }
                // The dialog stays up until access is granted; it is dismissed only if currently
                // showing.
                if (!granted) {
                    mainActivity.permissionDialog.show();
                } else if (mainActivity.permissionDialog.isShowing()) {
                    mainActivity.permissionDialog.dismiss();
                }
            }
        }
    }
}
