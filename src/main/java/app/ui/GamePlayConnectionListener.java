package app.ui;

import android.view.View;

import app.client.util.NetworkUtils;

import com.obdenia.store.GamePlayActivity;

/**
 * Keeps the activity for the connectivity callback.
 */
public final class GamePlayConnectionListener implements NetworkUtils.ConnectivityCheckTask.ConnectivityListener {
    public final GamePlayActivity activity;

    public GamePlayConnectionListener(GamePlayActivity gamePlayActivity) {
        this.activity = gamePlayActivity;
    }

    /**
     * Online shows the game; offline closes the screen.
     */
    @Override
    public void onConnectivityChanged(Boolean connected) {
        if (connected) {
            activity.webView.setVisibility(View.VISIBLE);
        } else {
            activity.finish();
        }
    }
}
