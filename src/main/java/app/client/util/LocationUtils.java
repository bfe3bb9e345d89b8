package app.client.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import app.common.base.core.util.prefs.SharedPrefs;
import app.fcm.TopicSubscribeListener;
import app.fcm.TopicUnsubscribeListener;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Stores the device's last location and keeps its FCM area topics (division, district, thana,
 * postcode) in step with it.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    @SuppressLint("MissingPermission")
    public static void requestLocation(Context context, FusedLocationProviderClient client) {
        client.getLastLocation().addOnCompleteListener(task -> {
            Location location = task.isSuccessful() ? task.getResult() : null;
            if (location == null) {
                Log.d("Funzone", "No last location", task.getException());
                return;
            }
            SharedPrefs.putString(context, "latitude", String.valueOf(location.getLatitude()));
            SharedPrefs.putString(context, "longitude", String.valueOf(location.getLongitude()));
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses == null || addresses.isEmpty()) {
                    return;
                }
                Address address = addresses.get(0);
                updateTopic(context, "divisionname", "divisionname_previous", address.getAdminArea());
                updateTopic(context, "districtname", "districtname_previous", address.getSubAdminArea());
                updateTopic(context, "thananame", "thananame_previous", address.getLocality());
                updateTopic(context, "postcode", "post_code_previous", address.getPostalCode());
            } catch (IOException e) {
                Log.d("Funzone", "Geocoder failed: " + e.getMessage());
            }
        });
    }

    /**
     * Moves the subscription of one category from its previous topic to the one of this address,
     * when they differ. FCM topic names take letters, digits and -_.~% only.
     */
    public static void updateTopic(Context context, String category, String previousKey, String value) {
        if (value == null) {
            return;
        }
        String topic = value.replaceAll("[^a-zA-Z0-9-_.~%]", "_");
        String previous = SharedPrefs.getString(context, previousKey);
        if (topic.equals(previous)) {
            return;
        }
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        if (!previous.isEmpty()) {
            messaging.unsubscribeFromTopic(previous).addOnCompleteListener(new TopicUnsubscribeListener(previous));
        }
        messaging.subscribeToTopic(topic).addOnCompleteListener(new TopicSubscribeListener(topic, category, context));
    }
}
