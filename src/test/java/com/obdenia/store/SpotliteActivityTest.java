package com.obdenia.store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import app.common.base.core.util.prefs.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

@RunWith(RobolectricTestRunner.class)
public class SpotliteActivityTest {

    private static void install(String pkg, String name, int category) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.name = name;
        pi.applicationInfo.category = category;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
    }

    private static String text(View a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesGamesWithTodaysUsage() {
        install("com.example.alpha", "Alpha", ApplicationInfo.CATEGORY_GAME);
        install("com.example.beta", "Beta", ApplicationInfo.CATEGORY_GAME);
        install("com.example.notes", "Notes", ApplicationInfo.CATEGORY_PRODUCTIVITY);
        long now = System.currentTimeMillis();
        UsageStatsManager usm = RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.beta").setFirstTimeStamp(now - 1).setLastTimeStamp(now - 1)
                .setLastTimeUsed(now - 1).setTotalTimeInForeground(65 * 60000L).build());
        Intent intent = new Intent().putExtra("mobile_number", "5550100");
        SpotliteActivity a = Robolectric.buildActivity(SpotliteActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, a.spotliteGames.size());
        assertEquals("Mobile number: 5550100", text(a.getWindow().getDecorView(), R.id.mobile_number));
        assertEquals("1 / 2", text(a.getWindow().getDecorView(), R.id.page_indicator));
        a.viewPager.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        assertEquals("2 / 2", text(a.getWindow().getDecorView(), R.id.page_indicator));
        StringBuilder pages = new StringBuilder();
        for (int i = 0; i < a.viewPager.getChildCount(); i++) {
            View page = a.viewPager.getChildAt(i);
            pages.append(text(page, R.id.spotlite_game_name)).append(": ").append(text(page, R.id.spotlite_game_time)).append("; ");
        }
        assertTrue(pages.toString(), pages.indexOf("Alpha: Played today: 0 h 0 min; ") >= 0
                && pages.indexOf("Beta: Played today: 1 h 5 min; ") >= 0);
        a.finish();
        assertTrue(SharedPrefs.getBoolean(a, "RETURNED_FROM_SPOTLIGHT_ACTIVITY"));
    }
}
