/*
 * Decides, once a connectivity result arrives, whether the FCM token can be uploaded. Below
 * Android 6.0 only a non-empty token is needed; on 6.0 and later READ_PHONE_STATE must be granted
 * and a stored latitude must exist as well. The upload itself is delegated to
 * MyFirebaseMessagingService.TokenUploadTask.
 */
package app.fcm;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.client.util.NetworkUtils;

import app.common.base.core.util.prefs.SharedPrefs;

import com.obdenia.services.MyFirebaseMessagingService;

public final class TokenSender implements NetworkUtils.ConnectivityCheckTask.ConnectivityListener {
    public final Context context;
    public final String token;

    public TokenSender(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    @Override
    public final void onConnectivityChanged(Boolean connected) {
        // Runtime permissions exist only from API 23 (M), so older devices skip both the
        // permission check and the location check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!token.equals("")) {
                new MyFirebaseMessagingService.TokenUploadTask(context, token).execute(new String[0]);
            } else {
                Log.d("Funzone", "FCM token is not found yet");
            }
        } else if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // Sent only once a token and a stored location are both available
            if (!token.equals("") && !SharedPrefs.getString(context, "latitude").equals("")) {
                new MyFirebaseMessagingService.TokenUploadTask(context, token).execute(new String[0]);
            } else {
                Log.d("Funzone", "FCM info is not found yet");
            }
        } else {
            Log.d("Funzone", "FCM not sent, permission not granted");
        }
    }
}
