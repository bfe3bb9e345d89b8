package com.obdenia.store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.os.Process;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

import testutil.Hosts;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ServerSocket site;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        site = Hosts.online();
        Hosts.runAsyncTasksInline();
        Robolectric.setupContentProvider(PicassoProvider.class);
        controller = Robolectric.buildActivity(MainActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        site.close();
    }

    private void usageMode(MainActivity a, int mode) {
        shadowOf(a.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), a.getPackageName(), mode);
    }

    private void resume() {
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void usageDialogShownUntilGrantedAndOpensSettings() {
        MainActivity a = controller.get();
        usageMode(a, AppOpsManager.MODE_IGNORED);
        controller.setup();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.permissionDialog.isShowing());
        a.permissionDialog.findViewById(R.id.dialog_settings_button).performClick();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        usageMode(a, AppOpsManager.MODE_ALLOWED);
        resume();
        assertFalse(a.permissionDialog.isShowing());
    }

    @Test
    public void offlineMovesToNoInternetDestination() throws Exception {
        MainActivity a = controller.setup().get();
        shadowOf(getMainLooper()).idle();
        NavController nav = Navigation.findNavController(a, R.id.contentFrame);
        assertEquals(R.id.nav_home, nav.getCurrentDestination().getId());
        Hosts.offline();
        resume();
        assertEquals(R.id.nav_no_internet_connection, nav.getCurrentDestination().getId());
    }
}
