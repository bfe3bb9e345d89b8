package com.obdenia.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.obdenia.store.SpotliteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.time.Duration;

import testutil.Hosts;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ServerSocket site;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // AsyncTasks run inline, so the connectivity check answers on the main looper.
        Hosts.runAsyncTasksInline();
        site = Hosts.online();
    }

    @After
    public void tearDown() throws Exception {
        // The site socket is reopened in some tests, so whichever one is current is closed.
        site.close();
    }

    private HomeFragment start() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment f = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.webView.setVisibility(View.INVISIBLE); // the check's answer is still queued: it must set both
        f.loadingLayout.setVisibility(View.INVISIBLE);
        shadowOf(getMainLooper()).idle();
        return f;
    }

    private static void refresh(HomeFragment f) {
        f.swipeRefresh.setRefreshing(true);
        ((OnRefreshListener) ReflectionHelpers.getField(f.swipeRefresh, "mListener")).onRefresh();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void offlineShowsLoadingAndRefreshReloadsOnceOnline() throws Exception {
        // With the socket closed and hosts offline, the check fails.
        site.close();
        Hosts.offline();
        HomeFragment f = start();
        assertEquals(View.VISIBLE, f.loadingLayout.getVisibility());
        assertEquals(View.GONE, f.webView.getVisibility());
        refresh(f);
        // A refresh while offline keeps the loading layout and stops the spinner.
        assertEquals(View.VISIBLE, f.loadingLayout.getVisibility());
        assertFalse(f.swipeRefresh.isRefreshing());
        site = Hosts.online();
        // A page is loaded first so the next refresh can be seen reloading the home URL.
        f.webView.loadUrl("about:blank");
        WebViewClient before = shadowOf(f.webView).getWebViewClient();
        refresh(f);
        assertEquals(View.GONE, f.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, f.webView.getVisibility());
        assertEquals("https://gamehub.example/", shadowOf(f.webView).getLastLoadedUrl());
        // An online refresh installs a new WebViewClient, and the spinner stays on until a delay
        // of up to three seconds runs.
        assertNotSame(before, shadowOf(f.webView).getWebViewClient());
        assertTrue(f.swipeRefresh.isRefreshing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(f.swipeRefresh.isRefreshing());
    }

    @Test
    public void onlineWebClientRules() {
        HomeFragment f = start();
        assertEquals(View.VISIBLE, f.webView.getVisibility());
        assertEquals(View.GONE, f.loadingLayout.getVisibility());
        assertEquals("https://gamehub.example/", shadowOf(f.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(f.webView).getWebViewClient();
        // Slider URLs open the spotlight under both schemes; the number comes from the JavaScript
        // result with its JSON quotes removed.
        for (String scheme : new String[] {"http", "https"}) {
            client.doUpdateVisitedHistory(f.webView, scheme + "://gamehub.example/slider", false);
            shadowOf(f.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"5550100\"");
            Intent spot = shadowOf(activity).getNextStartedActivity();
            assertEquals(SpotliteActivity.class.getName(), spot.getComponent().getClassName());
            assertEquals("5550100", spot.getStringExtra("mobile_number"));
        }
        // A PDF link is handed to a viewing intent and not loaded in the web view.
        assertTrue(client.shouldOverrideUrlLoading(f.webView, "https://gamehub.example/rules.pdf"));
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertEquals("https://gamehub.example/rules.pdf", pdf.getDataString());
        shadowOf(activity.getApplication()).checkActivities(true); // no PDF viewer installed
        // With no viewer, the PDF link is still consumed and nothing is started.
        assertTrue(client.shouldOverrideUrlLoading(f.webView, "https://gamehub.example/rules.pdf"));
        // Other links are loaded in the web view itself, and still return true.
        assertTrue(client.shouldOverrideUrlLoading(f.webView, "https://gamehub.example/top"));
        assertEquals("https://gamehub.example/top", shadowOf(f.webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fullscreenChromeClientShowsAndHidesCustomView() {
        HomeFragment f = start();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Low profile and portrait are set first, so the test can check that hiding the custom
        // view restores them.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WebChromeClient chrome = shadowOf(f.webView).getWebChromeClient();
        View video = new View(activity);
        boolean[] hidden = {false};
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // The custom view is added to the decor view and fullscreen is switched on.
        assertSame(decor, video.getParent());
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // An orientation changed during fullscreen is put back to the one held when it began.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Hiding also calls the callback given on show.
        assertTrue(hidden[0]);
    }
}
