package app.brarevik;

import com.obdenia.fragments.OfflineGamesFragment;

/**
 * Holds the offline games fragment for the slider library's callback interface.
 */
public class OfflineGamesListener implements j.a.a.h.b_2 {
    public final OfflineGamesFragment fragment;

    public OfflineGamesListener(OfflineGamesFragment offlineGamesFragment) {
        this.fragment = offlineGamesFragment;
    }

    /**
     * A click on a banner launches or installs its game.
     */
    @Override
    public void a(int position) {
        fragment.launchOrInstall(fragment.games.get(position));
    }
}
