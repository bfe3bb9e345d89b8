package app.fcm;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.client.util.NetworkUtils;

import app.common.base.core.util.prefs.SharedPrefs;

import com.obdenia.services.MyFirebaseMessagingService;

/**
 * Connectivity callback that uploads the stored FCM token once a connectivity check reports back.
 */
public final class TokenSender implements NetworkUtils.ConnectivityCheckTask.ConnectivityListener {
    public final Context context;
    public final String token;

    public TokenSender(Context appContext, String str) {
        this.context = appContext;
        this.token = str;
    }

    @Override
    public final void onConnectivityChanged(Boolean bool) {
        Context appContext = this.context;
        String str = this.token;
        // Below API 23, permissions are granted at install, so only a non-empty token is required.
        if (Build.VERSION.SDK_INT < 23) {
            if (!str.equals("")) {
                new MyFirebaseMessagingService.TokenUploadTask(appContext, str).execute(new String[0]);
            } else {
                Log.d("Funzone", "FCM token is not found yet");
            }
        } else if (appContext.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
            // Sent only once a token and a stored location are both available
            if (!str.equals("") && !SharedPrefs.getString(appContext, "latitude").equals("")) {
                new MyFirebaseMessagingService.TokenUploadTask(appContext, str).execute(new String[0]);
            } else {
                Log.d("Funzone", "FCM info is not found yet");
            }
        } else {
            Log.d("Funzone", "FCM not sent, permission not granted");
        }
    }
}
