package com.obdenia.services;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import app.fcm.TokenFetcher;

import com.obdenia.receiver.AlarmReceiver;

/**
 * The FCM registration work: with the phone and location permissions held it fetches location,
 * topics and token and uploads them (TokenFetcher); else it tries again in an hour.
 */
public class FcmTopicJobIntentService extends JobIntentService {
    public static final int JOB_ID = 1001;

    public Context context;
    public String token = "";

    public static void enqueueTopicWork(Context context, Intent intent) {
        enqueueWork(context, FcmTopicJobIntentService.class, JOB_ID, intent);
    }

    /**
     * Sets an alarm whose broadcast reaches AlarmReceiver, which enqueues this work again.
     */
    public static void scheduleAlarm(Context context, long delayMs) {
        Intent intent = new Intent(context, AlarmReceiver.class).setAction("action_set_alarm_to_send_sms");
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMs, operation);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        context = getApplicationContext();
        TokenFetcher fetcher = new TokenFetcher(this);
        // TokenFetcher posts its delayed upload with a Handler of the calling thread: run it on
        // the main thread, which has a looper (this worker thread has none).
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String permission : new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION}) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    fetcher.onPermissionDenied(permission);
                    return;
                }
            }
            fetcher.onPermissionGranted();
        });
    }
}
