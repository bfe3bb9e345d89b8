/*
 * Completion listener for an FCM topic unsubscription that only logs success or failure with the
 * topic name; unlike the subscribe listener it stores nothing in preferences.
 */
package app.fcm;

import android.util.Log;

import app.common.text.util.StringUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TopicUnsubscribeListener implements OnCompleteListener<Void> {
    public final String topic;

    public TopicUnsubscribeListener(String topic) {
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        StringBuilder successText = StringUtils.builder("FCM unsubscription successful to topic: ");
        successText.append(this.topic);
        String message = successText.toString();
        StringBuilder failureText = StringUtils.builder("FCM unsubscription unsuccessful to topic: ");
        failureText.append(this.topic);
        // The failure text replaces the prebuilt success text only when the task did not succeed.
        if (!task.isSuccessful()) {
            message = failureText.toString();
        }
        Log.d("Funzone", message);
    }
}
