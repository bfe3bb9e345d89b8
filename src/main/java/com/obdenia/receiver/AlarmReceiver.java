/*
 * Reacts to one broadcast action by clearing the FCM_TOKEN_SENT_TO_SERVER preference and queueing
 * FcmTopicJobIntentService; any other action, or none, leads to nothing beyond the first log call.
 */
package com.obdenia.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import app.common.text.util.StringUtils;
import app.common.base.core.util.prefs.SharedPrefs;

import com.obdenia.services.FcmTopicJobIntentService;

public class AlarmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        StringUtils.logWithValue("Alarm receiver called, action: ", action, "WarrantyActivation");
        // The null check comes first so an intent without an action is skipped instead of throwing
        // on equals.
        if (action != null && action.equals("action_set_alarm_to_send_sms")) {
            Log.d("WarrantyActivation", "ACTION_SET_ALARM_TO_SEND_SMS");
            // Reset before the service work is enqueued.
            SharedPrefs.putBoolean(context, "FCM_TOKEN_SENT_TO_SERVER", false);
            FcmTopicJobIntentService.enqueueTopicWork(context, new Intent(context, FcmTopicJobIntentService.class));
        }
    }
}
