package com.obdenia.store;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.client.util.NetworkUtils;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import server.stub.AppServerStandIn;

/**
 * Starts the app in its host (Robolectric) and prints what is on screen. Not a test: run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppServerStandIn server = new AppServerStandIn(0);
        try (ServerSocket site = new ServerSocket(0)) {
            NetworkUtils.SERVER_URL = server.url();
            NetworkUtils.CHECK_HOST = "127.0.0.1";
            NetworkUtils.CHECK_PORT = site.getLocalPort();
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Robolectric.setupContentProvider(PicassoProvider.class);
            WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
            for (int i = 0; i < 30 && server.received.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== WebActivity on screen ==");
            System.out.println("loaded URL: " + shadowOf(activity.webView).getLastLoadedUrl());
            System.out.println("web view: " + shown(activity.webView));
            System.out.println("splash: " + shown(activity.splashLayout));
            System.out.println("update banner: " + shown(activity.updateBanner));
            System.out.println("usage-access dialog: " + (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            System.out.println("app server stand-in received: " + server.received);
        } finally {
            server.stop();
        }
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }
}
