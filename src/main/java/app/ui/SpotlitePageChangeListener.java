package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.obdenia.store.SpotliteActivity;

/**
 * Only page selection matters; scroll and state callbacks are ignored.
 */
public class SpotlitePageChangeListener implements ViewPager.h_2 {
    public final SpotliteActivity activity;

    public SpotlitePageChangeListener(SpotliteActivity spotliteActivity) {
        this.activity = spotliteActivity;
    }

    @Override
    public void a(int i, float f, int i1) {
    }

    @Override
    public void b(int i) {
    }

    @Override
    public void c(int i) {
        int initMarker = SpotliteActivity.initMarker;
        this.activity.updatePageIndicator();
    }
}
