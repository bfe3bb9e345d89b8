/*
 * Reacts to a connectivity result in MainActivity. A connected state is only logged; a
 * disconnected one navigates the NavController hosting contentFrame to the no-internet
 * destination.
 */
package app.ui;

import android.util.Log;

import androidx.navigation.Navigation;

import app.client.util.NetworkUtils;
import app.common.text.util.StringUtils;

import com.obdenia.store.MainActivity;
import com.obdenia.store.R;

public final class MainConnectionListener implements NetworkUtils.ConnectivityCheckTask.ConnectivityListener {
    public final MainActivity activity;

    public MainConnectionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConnectivityChanged(Boolean connected) {
        if (connected) {
            StringBuilder statusText = StringUtils.builder("Internet connection status: ");
            statusText.append(connected);
            Log.d("Funzone", statusText.toString());
            return;
        }
        // The NavController is looked up from the contentFrame view, so the activity layout must
        // already have a navigation host there.
        Navigation.findNavController(activity.findViewById(R.id.contentFrame)).navigate(R.id.nav_no_internet_connection, null, null);
    }
}
