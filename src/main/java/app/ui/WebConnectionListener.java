/*
 * Switches WebActivity between its splash layout and its WebView based on a connectivity result.
 * Connected shows the WebView and hides the splash, and disconnected does the reverse, so after
 * any callback only one of the two is visible.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import app.client.util.NetworkUtils;
import app.common.text.util.StringUtils;

import com.obdenia.store.WebActivity;

public final class WebConnectionListener implements NetworkUtils.ConnectivityCheckTask.ConnectivityListener {
    public final WebActivity activity;

    public WebConnectionListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onConnectivityChanged(Boolean connected) {
        if (connected) {
            StringBuilder statusText = StringUtils.builder("Internet connection status: ");
            statusText.append(connected);
            Log.d("Funzone", statusText.toString());
            activity.splashLayout.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
            return;
        }
        activity.splashLayout.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.GONE);
    }
}
