package com.obdenia.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.base.core.util.prefs.SharedPrefs;
import app.device.GameUsage;
import app.ui.SpotliteBottomSheetCallback;
import app.ui.SpotlitePageChangeListener;
import app.ui.SpotlitePagerAdapter;
import support.compat.app.BaseActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obdenia.models.GameWithUsageModel;
import com.obdenia.models.SpotliteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The spotlight: a page per device game with today's play time, and a bottom sheet with the
 * mobile number the site gave.
 */
public class SpotliteActivity extends BaseActivity {
    public List<SpotliteModel> spotliteGames = new ArrayList<>();
    public ViewPager viewPager;
    public TextView pageIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spotlite);
        // One model per game, in the order gamesWithTodayUsage gives; a page's position is its
        // index in this list.
        for (GameWithUsageModel game : GameUsage.gamesWithTodayUsage(this)) {
            SpotliteModel model = new SpotliteModel();
            model.setGameName(game.getName());
            model.setGameIconDrawable(game.getIcon());
            model.setPackageName(game.getPackages());
            model.setDeviceGame(game.isGame());
            model.setLastUsedTime(game.getLastUsedTime());
            model.setUsageDurationInADay(game.getUsageDurationInADay());
            spotliteGames.add(model);
        }
        viewPager = findViewById(R.id.spotlite_pager);
        pageIndicator = findViewById(R.id.page_indicator);
        // The list must be filled before the adapter is set, since pages read spotliteGames by
        // position.
        viewPager.setAdapter(new SpotlitePagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new SpotlitePageChangeListener(this));
        // Called once here so the indicator is right before any page change.
        updatePageIndicator();
        BottomSheetBehavior.from(findViewById(R.id.bottom_sheet))
                .addBottomSheetCallback(new SpotliteBottomSheetCallback(this));
        ((TextView) findViewById(R.id.mobile_number))
                .setText("Mobile number: " + getIntent().getStringExtra("mobile_number"));
    }

    public void updatePageIndicator() {
        int count = spotliteGames.size();
        // With no games it reads "0 / 0" rather than "1 / 0"; otherwise pages count from 1, so
        // item 2 of 5 shows "3 / 5".
        pageIndicator.setText((count == 0 ? 0 : viewPager.getCurrentItem() + 1) + " / " + count);
    }

    @Override
    public void finish() {
        // Set before super.finish(), so every exit through finish() raises the flag.
        SharedPrefs.putBoolean(this, "RETURNED_FROM_SPOTLIGHT_ACTIVITY", true);
        super.finish();
    }

    /**
     * One game's page: its name and today's play time.
     */
    public static class GamePageFragment extends Fragment {

        /**
         * Only the position is kept in the arguments; the page reads its game from the activity's
         * list each time its view is made.
         */
        public static GamePageFragment newInstance(int position) {
            GamePageFragment fragment = new GamePageFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.spotlite_page, container, false);
            // The host must be a SpotliteActivity whose list already holds this position.
            SpotliteModel game = ((SpotliteActivity) getActivity()).spotliteGames.get(getArguments().getInt("position"));
            // The duration is in milliseconds and integer division drops leftover seconds:
            // 5,430,000 ms is 90 minutes, shown as "1 h 30 min".
            long minutes = game.getUsageDurationInADay() / 60000;
            ((TextView) view.findViewById(R.id.spotlite_game_name)).setText(game.getGameName());
            ((TextView) view.findViewById(R.id.spotlite_game_time))
                    .setText("Played today: " + minutes / 60 + " h " + minutes % 60 + " min");
            return view;
        }
    }
}
