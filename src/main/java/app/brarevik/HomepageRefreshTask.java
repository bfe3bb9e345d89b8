/*
 * Ends the swipe-refresh spinner when run. OnlineStatusCallback posts this task three seconds
 * after reinitialising the WebView on a successful refresh.
 */
package app.brarevik;

import android.util.Log;

public class HomepageRefreshTask implements Runnable{

    public final HomeRefreshListener host;

    public HomepageRefreshTask(HomeRefreshListener homeRefreshListener) {
        host = homeRefreshListener;
    }

    @Override
    public void run() {
        host.fragment.swipeRefresh.setRefreshing(false);
        Log.d("GameHub","Homepage invalidated......");
    }
}
