package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.obdenia.store.SpotliteActivity;

/**
 * Only page selection matters; scroll and state callbacks are ignored.
 */
public class SpotlitePageChangeListener implements ViewPager.OnPageChangeListener {
    public final SpotliteActivity activity;

    public SpotlitePageChangeListener(SpotliteActivity spotliteActivity) {
        this.activity = spotliteActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        this.activity.updatePageIndicator();
    }
}
