package app.ui;

import android.util.Log;

import app.client.util.NetworkUtils;
import app.common.text.util.StringUtils;

import com.obdenia.store.WebActivity;

/**
 * Switches between splash and web view to match connectivity.
 */
public final class WebConnectionListener implements NetworkUtils.ConnectivityCheckTask.ConnectivityListener {
    public final WebActivity activity;

    public WebConnectionListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onConnectivityChanged(Boolean bool) {
        WebActivity webActivity = this.activity;
        if (bool.booleanValue()) {
            StringBuilder statusText = StringUtils.builder("Internet connection status: ");
            statusText.append(bool);
            Log.d("Funzone", statusText.toString());
            // 8 is View.GONE and 0 is View.VISIBLE.
            webActivity.splashLayout.setVisibility(8);
            webActivity.webView.setVisibility(0);
            return;
        }
        webActivity.splashLayout.setVisibility(0);
        webActivity.webView.setVisibility(8);
    }
}
