package com.obdenia.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdenia.store.MainActivity;
import com.obdenia.store.R;
import com.squareup.picasso.PicassoProvider;

import ss.com.bannerslider.Slider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import testutil.Hosts;

@RunWith(RobolectricTestRunner.class)
public class OfflineGamesFragmentTest {
    private MainActivity activity;
    private OfflineGamesFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Offline, so MainActivity moves to the offline games; inline AsyncTasks make that happen
        // during setup.
        Hosts.offline();
        Hosts.runAsyncTasksInline();
        // Picasso gets its context from this provider, which must exist before thumbnails load.
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // The fragment is reached through its static instance field.
        fragment = OfflineGamesFragment.instance;
    }

    private void allowInstalls(boolean allowed) {
        // Decides whether a tap downloads at once or first asks for unknown sources.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(allowed);
    }

    private String downloaded(long id) {
        DownloadManager dm = activity.getSystemService(DownloadManager.class);
        // Each test's download ids start at 0; a missing request fails with a message.
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertNotNull("no download queued", request);
        return shadowOf(request).getUri().toString();
    }

    @Test
    public void listsGamesAndBannerTapDownloads() {
        RecyclerView list = fragment.getView().findViewById(R.id.offline_games_list);
        // All three games are laid out, Space Runner second.
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Space Runner", ((TextView) row.findViewById(R.id.game_title)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.game_thumb)).getDrawable());
        Slider slider = fragment.getView().findViewById(R.id.banner_slider);
        assertEquals(3, slider.strip.getChildCount());
        allowInstalls(true);
        // With installs allowed, a banner tap queues that game's APK download at once.
        slider.strip.getChildAt(1).performClick();
        assertEquals("https://gamelux.example/apk/space-runner.apk", downloaded(0));
    }

    @Test
    public void tapLaunchesInstalledGameElseAsksForUnknownSources() {
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.obdenia.games.blockpuzzle";
        // A launcher activity for the game's package, so its tap launches the game instead of
        // downloading.
        ComponentName main = new ComponentName(pi.packageName, pi.packageName + ".Main");
        PackageManager pm = activity.getPackageManager();
        shadowOf(pm).installPackage(pi);
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
        RecyclerView list = fragment.getView().findViewById(R.id.offline_games_list);
        list.getChildAt(0).performClick();
        // An installed game is started for result.
        assertEquals(main, shadowOf(activity).getNextStartedActivityForResult().intent.getComponent());

        allowInstalls(false);
        // The third game is not installed and installs are refused, so confirming the dialog opens
        // the unknown-sources settings for this app.
        list.getChildAt(2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.intent.getAction());
        assertEquals("package:com.obdenia.store", settings.intent.getDataString());
        allowInstalls(true);
        // When settings returns with installs now allowed, the pending download is queued.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals("https://gamelux.example/apk/street-racer.apk", downloaded(0));
    }
}
