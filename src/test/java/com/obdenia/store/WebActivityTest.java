package com.obdenia.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

import app.client.util.NetworkUtils;
import app.common.base.core.util.prefs.SharedPrefs;
import app.device.GameUsage;
import app.ui.WebActivityClient;
import lib.permissions.request.PermissionRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.IOException;
import java.net.ServerSocket;

import server.stub.AppServerStandIn;
import testutil.Hosts;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private Application app;
    private AppServerStandIn server;
    private ServerSocket site;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new AppServerStandIn(0);
        NetworkUtils.SERVER_URL = server.url();
        site = Hosts.online();
        Hosts.runAsyncTasksInline();
        Hosts.forgetJobEnqueuers();
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    @After
    public void tearDown() throws IOException {
        server.stop();
        site.close();
    }

    private static WebActivity start() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private int pendingJobs() {
        return ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().size();
    }

    @Test
    public void startOnlineShowsSiteAndStartsBackgroundWork() {
        WebActivity activity = start();

        assertEquals("https://gamelux.example/", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
        assertEquals(1, pendingJobs());
        assertTrue(server.received.get(0).startsWith("/api/status "));
        // no store version could be read: no banner
        assertEquals(View.GONE, activity.updateBanner.getVisibility());
    }

    @Test
    public void startOfflineShowsSplashAndSkipsSentFcmWork() throws IOException {
        Hosts.offline();
        SharedPrefs.putBoolean(app, "FCM_TOKEN_SENT_TO_SERVER", true);

        WebActivity activity = start();

        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(0, pendingJobs());
    }

    @Test
    public void permissionsAreAskedAndOnlyAGrantSetsUpTheWebView() {
        shadowOf(app).denyPermissions(PERMISSIONS);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        WebActivity refused = start();
        assertEquals(4, shadowOf(refused).getLastRequestedPermission().requestedPermissions.length);
        refused.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, PERMISSIONS, denied);
        assertNull(refused.webView);
        refused.onBackPressed();
        assertTrue(refused.isFinishing());
        assertEquals(0, pendingJobs());
        assertTrue(server.received.isEmpty());

        WebActivity granted = start();
        granted.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, PERMISSIONS, new int[4]);
        assertEquals("https://gamelux.example/", shadowOf(granted.webView).getLastLoadedUrl());
    }

    @Test
    public void webClientOpensSpotlightAndPdfsAndLoadsTheRestInPlace() {
        WebActivity activity = start();
        WebActivityClient client = (WebActivityClient) shadowOf(activity.webView).getWebViewClient();

        for (String slider : new String[] {"http://funzone.example/slider", "https://funzone.example/slider"}) {
            client.doUpdateVisitedHistory(activity.webView, slider, false);
            shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"01711000000\"");
            Intent spotlight = shadowOf(activity).getNextStartedActivity();
            assertEquals(SpotliteActivity.class.getName(), spotlight.getComponent().getClassName());
            assertEquals("01711000000", spotlight.getStringExtra("mobile_number"));
        }

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://funzone.example/Guide.PDF"));
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        shadowOf(app).checkActivities(true); // no PDF viewer installed: the page stays
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://funzone.example/Guide.pdf"));

        client.shouldOverrideUrlLoading(activity.webView, "https://funzone.example/a.pdf?x=1");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("https://funzone.example/a.pdf?x=1", shadowOf(activity.webView).getLastLoadedUrl());

        client.onPageStarted(activity.webView, "https://funzone.example/", null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        client.onPageFinished(activity.webView, "https://funzone.example/");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        client.onPageStarted(activity.webView, "https://funzone.example/", null);
        client.onReceivedError(activity.webView, mock(WebResourceRequest.class), mock(WebResourceError.class));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void fullScreenViewCoversTheWindowUntilHidden() {
        WebActivity activity = start();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        View video = new View(activity);
        WebChromeClient.CustomViewCallback callback = mock(WebChromeClient.CustomViewCallback.class);

        chrome.onShowCustomView(video, callback);
        assertSame(decor, video.getParent());
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);

        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(flags, decor.getSystemUiVisibility());
        verify(callback).onCustomViewHidden();
    }

    @Test
    public void downloadsGoToTheDownloadManagerWithTheSession() {
        WebActivity activity = start();
        CookieManager.getInstance().setCookie("https://gamelux.example/files/guide.zip", "session=1");

        shadowOf(activity.webView).getDownloadListener().onDownloadStart("https://gamelux.example/files/guide.zip",
                "TestAgent/1", "attachment; filename=\"guide.zip\"", "application/zip", 10);

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals("https://gamelux.example/files/guide.zip", shadowOf(request).getUri().toString());
        assertEquals("guide.zip", shadowOf(request).getTitle().toString());
        assertTrue(shadowOf(request).getRequestHeaders().contains(android.util.Pair.create("cookie", "session=1")));
        assertTrue(shadowOf(request).getRequestHeaders().contains(android.util.Pair.create("User-Agent", "TestAgent/1")));
    }

    @Test
    public void updateBannerFollowsTheStoreVersion() {
        WebActivity activity = start();
        WebActivity.VersionCheckTask task = activity.new VersionCheckTask(activity);

        task.onPostExecute("2.0");
        assertEquals(View.VISIBLE, activity.updateBanner.getVisibility());
        task.onPostExecute("1.0");
        assertEquals(View.GONE, activity.updateBanner.getVisibility());
        task.onPostExecute("2.0");
        task.onPostExecute("0.5");
        assertEquals(View.GONE, activity.updateBanner.getVisibility());
        task.onPostExecute("2.0");
        task.onPostExecute(null);
        assertEquals(View.GONE, activity.updateBanner.getVisibility());
        task.onPostExecute("2.0");
        task.onPostExecute("Varies with device");
        assertEquals(View.VISIBLE, activity.updateBanner.getVisibility());

        activity.updateBanner.performClick();
        assertEquals("market://details?id=com.obdenia.store", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.updateText.performClick();
        assertEquals(View.GONE, activity.updateBanner.getVisibility());
    }

    @Test
    public void usageAccessDialogStaysUntilGrantedAndSpotlightReturnRecreates() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
        WebActivity activity = controller.get();
        assertTrue(activity.appUsageDialog.isShowing());
        activity.appUsageDialog.findViewById(R.id.dialog_settings_button).performClick();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        assertFalse(activity.appUsageDialog.isShowing());

        SharedPrefs.putBoolean(app, "RETURNED_FROM_SPOTLIGHT_ACTIVITY", true);
        controller.pause().resume();
        assertFalse(SharedPrefs.getBoolean(app, "RETURNED_FROM_SPOTLIGHT_ACTIVITY"));
    }

    @Test
    public void statusTaskReportsTodaysGameTimeToTheServer() {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.example.chess";
        info.category = ApplicationInfo.CATEGORY_GAME;
        info.nonLocalizedLabel = "Chess";
        PackageInfo game = new PackageInfo();
        game.packageName = info.packageName;
        game.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(game);
        long now = System.currentTimeMillis();
        shadowOf(app.getSystemService(android.app.usage.UsageStatsManager.class)).addUsageStats(
                android.app.usage.UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.chess")
                        .setFirstTimeStamp(now - 1).setLastTimeStamp(now - 1)
                        .setLastTimeUsed(now - 1).setTotalTimeInForeground(1800000).build());

        new GameUsage.StatusTask(app).execute();

        String report = server.received.get(server.received.size() - 1);
        assertTrue(report, report.startsWith("/api/status "));
        assertTrue(report, report.contains("\"name\":\"Chess\",\"packages\":\"com.example.chess\""));
        assertTrue(report, report.contains("\"usageDurationInADay\":1800000"));
    }
}
