package app.ui;

import android.util.Log;

import app.client.util.NetworkUtils;
import app.common.text.util.StringUtils;

import com.obdenia.store.MainActivity;
import com.obdenia.store.R;

/**
 * On a connectivity result, logs when online and otherwise navigates to the no-internet screen.
 */
public final class MainConnectionListener implements NetworkUtils.ConnectivityCheckTask.ConnectivityListener {
    public final MainActivity activity;

    public MainConnectionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConnectivityChanged(Boolean bool) {
        a.b.a.h_2 activity2 = this.activity;
        if (bool.booleanValue()) {
            StringBuilder statusText = StringUtils.builder("Internet connection status: ");
            statusText.append(bool);
            Log.d("Funzone", statusText.toString());
            return;
        }
        // Navigates within the content frame's navigation host to the offline destination.
        a.b.a.k.i_2.K(activity2.findViewById(R.id.contentFrame)).d(R.id.nav_no_internet_connection, null, null);
    }
}
