package com.obdenia.receiver;

import a.n.a.a_2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import b.a.a.a.StringUtils;
import b.b.a.b.d.n.e_2;

import com.obdenia.services.FcmTopicJobIntentService;

/**
 * Runs only on the action string checked below. Any other action, or none, does nothing beyond the
 * log call.
 */
public class AlarmReceiver extends a_2 {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        StringUtils.logWithTag("Alarm receiver called, action: ", action, "WarrantyActivation");
        // The null check comes first because getAction may return null. Calling equals on null
        // would throw.
        if (action != null && action.equals("action_set_alarm_to_send_sms")) {
            Log.d("WarrantyActivation", "ACTION_SET_ALARM_TO_SEND_SMS");
            // This runs before the work is enqueued, so the service sees the key
            // FCM_TOKEN_SENT_TO_SERVER with false already passed.
            e_2.p0(context, "FCM_TOKEN_SENT_TO_SERVER", false);
            FcmTopicJobIntentService.enqueueTopicWork(context, new Intent(context, FcmTopicJobIntentService.class));
        }
    }
}
