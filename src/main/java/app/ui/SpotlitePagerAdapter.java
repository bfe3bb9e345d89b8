package app.ui;

import a.l.a.r;
import a.l.a.y;

import com.obdenia.store.SpotliteActivity;

/**
 * Fragment pager over the activity's spotlight game list.
 */
public class SpotlitePagerAdapter extends y {
    public final SpotliteActivity activity;

    public SpotlitePagerAdapter(SpotliteActivity spotliteActivity, r fragmentManager) {
        super(fragmentManager);
        this.activity = spotliteActivity;
    }

    @Override
    public int c() {
        return this.activity.spotliteGames.size();
    }
}
