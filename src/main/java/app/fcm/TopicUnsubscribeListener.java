package app.fcm;

import android.util.Log;

import app.common.text.util.StringUtils;

import b.b.a.b.l.c_2;
import b.b.a.b.l.g_2;

/**
 * Logs whether unsubscribing from a topic succeeded; nothing is stored.
 */
public final class TopicUnsubscribeListener implements c_2<Void> {
    public final String topic;

    public TopicUnsubscribeListener(String str) {
        this.topic = str;
    }

    @Override
    public void a(g_2<Void> task) {
        StringBuilder successText = StringUtils.builder("FCM unsubscription successful to topic: ");
        successText.append(this.topic);
        String sb = successText.toString();
        StringBuilder failureText = StringUtils.builder("FCM unsubscription unsuccessful to topic: ");
        failureText.append(this.topic);
        if (!task.m()) {
            sb = failureText.toString();
        }
        Log.d("Funzone", sb);
    }
}
