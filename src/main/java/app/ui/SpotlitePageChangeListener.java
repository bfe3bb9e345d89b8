/*
 * Keeps SpotliteActivity's page indicator in step with the pager by refreshing it each time a page
 * is selected; scroll progress and scroll-state changes are ignored.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.obdenia.store.SpotliteActivity;

public class SpotlitePageChangeListener implements ViewPager.OnPageChangeListener {
    public final SpotliteActivity activity;

    public SpotlitePageChangeListener(SpotliteActivity spotliteActivity) {
        this.activity = spotliteActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.updatePageIndicator();
    }
}
