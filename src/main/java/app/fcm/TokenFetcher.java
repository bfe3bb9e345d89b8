/*
 * Acts as the permission callback for FcmTopicJobIntentService. On a grant it asks LocationUtils
 * for a location, starts Firebase, loads the last saved registration token into the service and
 * requests a fresh one. Three seconds later it hands the service's current token to a TokenSender
 * and schedules the next run; on a denial it only reschedules. The asynchronous token listener and
 * the delayed runnable both read and write service.token, so the value present when the delay ends
 * is the one passed on.
 */
package app.fcm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.client.util.LocationUtils;
import app.client.util.NetworkUtils;
import app.common.base.core.util.prefs.SharedPrefs;
import app.common.text.util.StringUtils;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obdenia.services.FcmTopicJobIntentService;

import permissions.core.callback.PermissionCallback;

public class TokenFetcher implements PermissionCallback {
    public final FcmTopicJobIntentService service;

    public TokenFetcher(FcmTopicJobIntentService service) {
        this.service = service;
    }

    @Override
    public void onPermissionDenied(String permission) {
        Log.d("Funzone", "Permission was not granted.");
        // Retries with AlarmManager.INTERVAL_HOUR, one hour in milliseconds, instead of the long
        // interval used after a grant.
        FcmTopicJobIntentService.scheduleAlarm(this.service.context, AlarmManager.INTERVAL_HOUR);
    }

    @Override
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public void onPermissionGranted() {
        Log.d("Funzone", "Permission was granted.");
        try {
            Context context = this.service.context;
            FusedLocationProviderClient locationClient = new FusedLocationProviderClient(context);
            LocationUtils.requestLocation(this.service.context, locationClient);
            FirebaseApp.initializeApp(this.service.context);
            // Seeds service.token with the saved value, so the delayed step still has a token if
            // the fresh request has not completed yet.
            this.service.token = SharedPrefs.getString(this.service.context, "fcm_registration_token");
            Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
            tokenTask.addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        Log.d("Funzone", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    // Replaces the token and saves it under the key read above, so the next run
                    // starts from this value; on failure the saved token stays in place.
                    TokenFetcher.this.service.token = task.getResult();
                    SharedPrefs.putString(TokenFetcher.this.service.context, "fcm_registration_token", TokenFetcher.this.service.token);
                    Log.d("Funzone", "FCM token: " + TokenFetcher.this.service.token);
                }
            });
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // service.token is read when the delay ends, not when the runnable was posted,
                    // so a fetch that completes within the three seconds is included.
                    new NetworkUtils.ConnectivityCheckTask(new TokenSender(TokenFetcher.this.service.context, TokenFetcher.this.service.token));
                    // 1296000000 ms is 15 days (1296000000 / 86400000).
                    FcmTopicJobIntentService.scheduleAlarm(TokenFetcher.this.service.context, 1296000000L);
                }
            }, 3000);
        } catch (Exception e) {
            // Any exception during setup is logged and swallowed, and this path schedules no retry
            // alarm.
            Log.d("Funzone", StringUtils.builder("FcmTopicJobIntentService exception: ").append(e.getMessage()).toString());
        }
    }
}
