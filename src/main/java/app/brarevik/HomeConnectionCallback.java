/*
 * Switches the home screen between its loading layout and its WebView by the result of a
 * connectivity check: when connected it shows the WebView and hides the layout, otherwise it does
 * the reverse.
 */
package app.brarevik;

import android.util.Log;
import android.view.View;

import app.client.util.NetworkUtils.ConnectivityCheckTask.ConnectivityListener;

import com.obdenia.fragments.HomeFragment;

public final class HomeConnectionCallback implements ConnectivityListener {
    public final HomeFragment fragment;

    @Override
    public final void onConnectivityChanged(Boolean connected) {
        // Unboxing means a null result throws a NullPointerException here.
        if (connected) {
            Log.d("GameHub", "Internet connection status: " + connected);
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.webView.setVisibility(View.VISIBLE);
        } else {
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            fragment.webView.setVisibility(View.GONE);
        }
    }

    public HomeConnectionCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
