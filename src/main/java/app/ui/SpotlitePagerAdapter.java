/*
 * Supplies one GamePageFragment per entry in the activity's spotliteGames list, each built from
 * its position; the state adapter can destroy off-screen pages and restore their saved state
 * later.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obdenia.store.SpotliteActivity;

public class SpotlitePagerAdapter extends FragmentStatePagerAdapter {
    public final SpotliteActivity activity;

    public SpotlitePagerAdapter(SpotliteActivity spotliteActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = spotliteActivity;
    }

    @Override
    public int getCount() {
        // The count is read on every call, but the pager only picks up a change in the list after
        // notifyDataSetChanged.
        return this.activity.spotliteGames.size();
    }

    @Override
    public Fragment getItem(int position) {
        return SpotliteActivity.GamePageFragment.newInstance(position);
    }
}
