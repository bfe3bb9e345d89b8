package app.fcm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.client.util.LocationUtils;
import app.client.util.NetworkUtils;
import app.common.text.util.StringUtils;

import b.b.a.b.d.n.e_2;
import b.b.a.b.g.h.o;
import b.b.a.b.l.b0;
import b.b.a.b.l.g_2;
import b.b.a.b.l.i_2;
import b.b.b.t.j_2;

import com.google.firebase.messaging.FirebaseMessaging;
import com.obdenia.services.FcmTopicJobIntentService;
import com.obdenia.services.MyFirebaseMessagingService;

import permissions.core.callback.PermissionCallback;

/**
 * Permission callback that gets a location, refreshes the FCM token and later schedules the upload
 * and the next run.
 */
public class TokenFetcher implements PermissionCallback {
    public final FcmTopicJobIntentService service;

    public TokenFetcher(FcmTopicJobIntentService fcmTopicJobIntentService) {
        this.service = fcmTopicJobIntentService;
    }

    @Override
    public void onPermissionDenied(String str) {
        Log.d("Funzone", "Permission was not granted.");
        FcmTopicJobIntentService.scheduleAlarm(this.service.context, 3600000L);
    }

    @Override
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public void onPermissionGranted() {
        Log.d("Funzone", "Permission was granted.");
        try {
            Context context = this.service.context;
            b.b.a.b.d.i.a_2.g_2<o> clientKey = b.b.a.b.h.c_2.a;
            b.b.a.b.h.a_2 locationClient = new b.b.a.b.h.a_2(context);
            LocationUtils.requestLocation(this.service.context, locationClient);
            b.b.b.c_2.e(this.service.context);
            // Starts from the stored token, so the delayed upload still has a value if the fresh
            // fetch has not finished.
            this.service.topic = e_2.G(this.service.context, "fcm_registration_token");
            g_2<b.b.b.p.o> tokenTask = FirebaseMessaging.a().c.f();
            ((b0<b.b.b.p.o>) tokenTask).f(i_2.a, j_2.a).b(new b.b.a.b.l.c_2<String>() {
                @Override
                public void a(g_2<String> task) {
                    // On failure the previously stored token is kept.
                    if (!task.m()) {
                        Log.d("Funzone", "Fetching FCM registration token failed", task.h());
                        return;
                    }
                    TokenFetcher.this.service.topic = task.i();
                    FcmTopicJobIntentService fcmTopicJobIntentService = TokenFetcher.this.service;
                    e_2.s0(fcmTopicJobIntentService.context, "fcm_registration_token", fcmTopicJobIntentService.topic);
                    Log.d("Funzone", "FCM token: " + TokenFetcher.this.service.topic);
                }
            });
            // Waits 3 s so the token and location requests have a chance to finish before the
            // upload reads them.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int initMarker = MyFirebaseMessagingService.initMarker;
                    // The token is read when this runs, so a fetch still pending after 3 s is not
                    // included.
                    new NetworkUtils.ConnectivityCheckTask(new TokenSender(TokenFetcher.this.service.context, TokenFetcher.this.service.topic));
                    // Next run is in 15 days (1,296,000,000 ms = 15 × 86,400,000).
                    FcmTopicJobIntentService.scheduleAlarm(TokenFetcher.this.service.context, 1296000000L);
                }
            }, 3000);
        } catch (Exception e) {
            Log.d("Funzone", StringUtils.builder("FcmTopicJobIntentService exception: ").append(e.getMessage()).toString());
        }
    }
}
