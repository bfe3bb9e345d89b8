package app.ui;

import com.obdenia.store.GamePlayActivity;

/**
 * Keeps the activity for the connectivity callback.
 */
public final class GamePlayHolder implements GamePlayActivity.ConnectivityTask.ConnectivityCallback {
    public final GamePlayActivity activity;

    public GamePlayHolder(GamePlayActivity gamePlayActivity) {
        this.activity = gamePlayActivity;
    }
}
