package com.obdenia.store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import testutil.Hosts;

@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {
    private static final String GAME = "https://funzone.example/games/7";

    @Before
    public void setUp() {
        Hosts.runAsyncTasksInline();
    }

    private GamePlayActivity start() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GAME));
        GamePlayActivity a = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    @Test
    public void playsGameUrlAndFollowsItsRules() throws Exception {
        try (ServerSocket site = Hosts.online()) {
            GamePlayActivity a = start();
            assertEquals(GAME, shadowOf(a.webView).getLastLoadedUrl());
            assertEquals(View.VISIBLE, a.webView.getVisibility());
            WebViewClient client = shadowOf(a.webView).getWebViewClient();
            client.onPageStarted(a.webView, GAME, null);
            assertEquals(View.VISIBLE, a.progressBar.getVisibility());
            client.onPageFinished(a.webView, GAME);
            assertEquals(View.GONE, a.progressBar.getVisibility());

            assertTrue(client.shouldOverrideUrlLoading(a.webView, "https://funzone.example/rules.PDF"));
            Intent pdf = shadowOf(a).getNextStartedActivity();
            assertEquals("application/pdf", pdf.getType());
            assertEquals("https://funzone.example/rules.PDF", pdf.getDataString());
            shadowOf(a.getApplication()).checkActivities(true); // no PDF viewer installed
            assertTrue(client.shouldOverrideUrlLoading(a.webView, "https://funzone.example/rules.pdf"));
            assertTrue(client.shouldOverrideUrlLoading(a.webView, GAME + "/level2"));
            assertEquals(GAME + "/level2", shadowOf(a.webView).getLastLoadedUrl());

            View.OnTouchListener touch = shadowOf(a.webView).getOnTouchListener();
            assertFalse(touch.onTouch(a.webView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 10, 0)));
            MotionEvent move = MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 90, 60, 0);
            assertFalse(touch.onTouch(a.webView, move));
            assertEquals(40f, move.getX(), 0f);
            assertEquals(60f, move.getY(), 0f);
            PointerProperties[] props = {new PointerProperties(), new PointerProperties()};
            props[1].id = 1;
            PointerCoords[] coords = {new PointerCoords(), new PointerCoords()};
            assertTrue(touch.onTouch(a.webView,
                    MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0)));

            client.doUpdateVisitedHistory(a.webView, GAME, false);
            assertFalse(a.isFinishing());
            client.doUpdateVisitedHistory(a.webView, "https://funzone.example/", false);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void offlineFinishes() throws Exception {
        Hosts.offline();
        GamePlayActivity a = start();
        assertEquals(View.GONE, a.webView.getVisibility());
        assertTrue(a.isFinishing());
    }
}
