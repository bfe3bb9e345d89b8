package com.obdenia.services;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.client.util.NetworkUtils;
import app.common.base.core.util.prefs.SharedPrefs;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.net.URLEncoder;

/**
 * Keeps the FCM token that Firebase hands the app, and uploads the token with the device's
 * location to the app's server.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        Log.d("Funzone", "Refreshed token: " + token);
        // The token is only stored here; nothing in this method uploads it or clears
        // FCM_TOKEN_SENT_TO_SERVER.
        SharedPrefs.putString(this, "fcm_registration_token", token);
    }

    /**
     * Posts token, latitude and longitude to the app's server; on success records
     * FCM_TOKEN_SENT_TO_SERVER.
     */
    public static class TokenUploadTask extends AsyncTask<String, Void, Boolean> {
        public final Context context;
        public final String token;

        public TokenUploadTask(Context context, String token) {
            this.context = context;
            this.token = token;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // Any exception while encoding or posting ends in false, so the sent flag is left as
            // it was.
            try {
                String body = "token=" + URLEncoder.encode(token, "UTF-8")
                        + "&latitude=" + URLEncoder.encode(SharedPrefs.getString(context, "latitude"), "UTF-8")
                        + "&longitude=" + URLEncoder.encode(SharedPrefs.getString(context, "longitude"), "UTF-8");
                // Only HTTP 200 counts as sent; any other status gives false.
                return NetworkUtils.post("/fcm-token", "application/x-www-form-urlencoded", body) == 200;
            } catch (Exception e) {
                Log.d("Funzone", "FCM token upload failed: " + e.getMessage());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            Log.d("Funzone", "FCM token sent to server: " + sent);
            // The flag is only ever set to true here; a failed upload never resets it.
            if (sent) {
                SharedPrefs.putBoolean(context, "FCM_TOKEN_SENT_TO_SERVER", true);
            }
        }
    }
}
