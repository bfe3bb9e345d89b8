/*
 * Handles a swipe-to-refresh gesture on the home screen by creating a connectivity check. Its
 * callback, an OnlineStatusCallback, decides whether to reload the page or show the loading
 * layout.
 */
package app.brarevik;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.client.util.NetworkUtils;

import com.obdenia.fragments.HomeFragment;

public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment fragment;
    public final View view;

    public HomeRefreshListener(HomeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onRefresh() {
        new NetworkUtils.ConnectivityCheckTask(new OnlineStatusCallback(this, view));
    }

}
