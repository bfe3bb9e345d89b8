/*
 * Connects banner clicks to the offline games fragment: the slide position indexes fragment.games,
 * and the matching game is passed to launchOrInstall.
 */
package app.brarevik;

import com.obdenia.fragments.OfflineGamesFragment;

import ss.com.bannerslider.event.OnSlideClickListener;

public class OfflineGamesListener implements OnSlideClickListener {
    public final OfflineGamesFragment fragment;

    public OfflineGamesListener(OfflineGamesFragment offlineGamesFragment) {
        this.fragment = offlineGamesFragment;
    }

    /**
     * A click on a banner launches or installs its game.
     */
    @Override
    public void onSlideClick(int position) {
        // The position must be a valid index into games.
        fragment.launchOrInstall(fragment.games.get(position));
    }
}
