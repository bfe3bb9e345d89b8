/*
 * Logs the outcome of an FCM topic subscription and records the topic in SharedPrefs as the
 * previous value for its location category.
 */
package app.fcm;

import android.content.Context;
import android.util.Log;

import app.common.text.util.StringUtils;

import app.common.base.core.util.prefs.SharedPrefs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TopicSubscribeListener implements OnCompleteListener<Void> {
    public final Context context;
    public final String category;
    public final String topic;

    public TopicSubscribeListener(String topic, String category, Context context) {
        this.topic = topic;
        this.category = category;
        this.context = context;
    }

    @Override
    public void onComplete(Task<Void> task) {
        StringBuilder successText = StringUtils.builder("FCM subscription successful to topic: ");
        successText.append(this.topic);
        String message = successText.toString();
        StringBuilder failureText = StringUtils.builder("subscription unsuccessful to topic: ");
        failureText.append(this.topic);
        // Both texts are built first, and the failure text replaces the success text only when the
        // task did not succeed.
        if (!task.isSuccessful()) {
            message = failureText.toString();
        }
        Log.d("Funzone", message);
        // The topic is saved whether or not the subscription succeeded, and a category other than
        // the four checked here saves nothing. The postcode category writes to post_code_previous,
        // not postcode_previous.
        if (this.category.equals("divisionname")) {
            SharedPrefs.putString(this.context, "divisionname_previous", this.topic);
        }
        if (this.category.equals("districtname")) {
            SharedPrefs.putString(this.context, "districtname_previous", this.topic);
        }
        if (this.category.equals("thananame")) {
            SharedPrefs.putString(this.context, "thananame_previous", this.topic);
        }
        if (this.category.equals("postcode")) {
            SharedPrefs.putString(this.context, "post_code_previous", this.topic);
        }
    }
}
