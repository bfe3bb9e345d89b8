/*
 * Acts on the connectivity result of a home refresh. When online, it shows the WebView,
 * reinitialises it with the stored view and posts HomepageRefreshTask to end the spinner after
 * 3000 ms. When offline, it shows the loading layout and ends the spinner at once.
 */
package app.brarevik;

import android.os.Handler;
import android.view.View;

import app.client.util.NetworkUtils.ConnectivityCheckTask.ConnectivityListener;

public final class OnlineStatusCallback implements ConnectivityListener {
    public final HomeRefreshListener host;
    public final View view;

    @Override
    public final void onConnectivityChanged(Boolean connectedToInternet) {
        if (connectedToInternet) {
            host.fragment.loadingLayout.setVisibility(View.GONE);
            host.fragment.webView.setVisibility(View.VISIBLE);
            host.fragment.initWebView(view);
            new Handler().postDelayed(new HomepageRefreshTask(host), 3000L);
        } else {
            host.fragment.loadingLayout.setVisibility(View.VISIBLE);
            host.fragment.webView.setVisibility(View.GONE);
            host.fragment.swipeRefresh.setRefreshing(false);
        }
    }

    public OnlineStatusCallback(HomeRefreshListener host, View view) {
        this.host = host;
        this.view = view;
    }
}
