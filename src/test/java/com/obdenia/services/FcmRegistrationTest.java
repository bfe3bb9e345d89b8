package com.obdenia.services;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import app.client.util.NetworkUtils;
import app.common.base.core.util.prefs.SharedPrefs;
import app.fcm.TokenSender;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obdenia.receiver.AlarmReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import server.stub.AppServerStandIn;
import testutil.Hosts;

/**
 * The FCM registration chain (job work -> permissions -> location/topics -> token -> upload
 * to the stand-in server), its alarms, and the stored token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FcmRegistrationTest.ShadowGeo.class)
public class FcmRegistrationTest {
    private static final String SENT = "FCM_TOKEN_SENT_TO_SERVER";

    /** The addresses every Geocoder the app makes returns. */
    @Implements(Geocoder.class)
    public static class ShadowGeo {
        static final List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return addresses;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final FirebaseMessaging fm = mock(FirebaseMessaging.class);
    private AppServerStandIn server;
    private ServerSocket site;
    private MockedStatic<FirebaseApp> firebaseApp;
    private MockedStatic<FirebaseMessaging> messaging;

    @Before
    public void setUp() throws Exception {
        server = new AppServerStandIn(0);
        NetworkUtils.SERVER_URL = server.url();
        site = Hosts.online();
        Hosts.runAsyncTasksInline();
        ShadowGeo.addresses.clear();
        Hosts.forgetJobEnqueuers();
        // Firebase never starts for real: its eager components would reach Google's hosts.
        firebaseApp = mockStatic(FirebaseApp.class);
        messaging = mockStatic(FirebaseMessaging.class);
        messaging.when(FirebaseMessaging::getInstance).thenReturn(fm);
        when(fm.getToken()).thenReturn(Tasks.forResult("tok-1"));
        when(fm.subscribeToTopic(anyString())).thenReturn(Tasks.forResult(null));
        when(fm.unsubscribeFromTopic(anyString())).thenReturn(Tasks.forResult(null));
    }

    @After
    public void tearDown() throws Exception {
        messaging.close();
        firebaseApp.close();
        FirebaseApp.clearInstancesForTest();
        site.close();
        server.stop();
    }

    /** Runs the job's work as the system would (the location client answers with the given task). */
    private void runWork(Task<Location> location) {
        try (MockedConstruction<FusedLocationProviderClient> c = mockConstruction(FusedLocationProviderClient.class,
                (client, ctx) -> when(client.getLastLocation()).thenReturn(location))) {
            Robolectric.buildService(FcmTopicJobIntentService.class).create().get().onHandleWork(new Intent());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            shadowOf(getMainLooper()).idle();
        }
    }

    private ScheduledAlarm nextAlarmIn(long delayMs) {
        ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(delayMs, alarm.getTriggerAtMs() - System.currentTimeMillis(), 1000);
        return alarm;
    }

    private boolean jobPending() {
        return app.getSystemService(JobScheduler.class).getPendingJob(FcmTopicJobIntentService.JOB_ID) != null;
    }

    @Test
    public void grantedWorkUploadsTokenAndLocationAndMovesChangedTopics() {
        FcmTopicJobIntentService.enqueueTopicWork(app, new Intent(app, FcmTopicJobIntentService.class));
        assertTrue(jobPending());
        shadowOf(app).grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION);
        Location location = new Location("fused");
        location.setLatitude(23.75);
        location.setLongitude(90.5);
        Address address = new Address(Locale.US);
        address.setAdminArea("Dhaka Division");
        address.setSubAdminArea("Dhaka");
        address.setLocality("Mirpur");
        address.setPostalCode("1216");
        ShadowGeo.addresses.add(address);
        SharedPrefs.putString(app, "divisionname_previous", "Dhaka_Division");
        SharedPrefs.putString(app, "districtname_previous", "Gazipur");

        runWork(Tasks.forResult(location));

        assertEquals(Collections.singletonList("/api/fcm-token token=tok-1&latitude=23.75&longitude=90.5"), server.received);
        assertTrue(SharedPrefs.getBoolean(app, SENT));
        assertEquals("tok-1", SharedPrefs.getString(app, "fcm_registration_token"));
        nextAlarmIn(15 * 24 * 3600 * 1000L);
        // Unchanged division stays; the district moves from Gazipur; thana and postcode are new.
        ArgumentCaptor<String> topics = ArgumentCaptor.forClass(String.class);
        verify(fm, times(3)).subscribeToTopic(topics.capture());
        assertEquals(Arrays.asList("Dhaka", "Mirpur", "1216"), topics.getAllValues());
        verify(fm).unsubscribeFromTopic(anyString());
        verify(fm).unsubscribeFromTopic("Gazipur");
        assertEquals("Dhaka", SharedPrefs.getString(app, "districtname_previous"));
        assertEquals("Mirpur", SharedPrefs.getString(app, "thananame_previous"));
        assertEquals("1216", SharedPrefs.getString(app, "post_code_previous"));
    }

    @Test
    public void deniedWorkRetriesInAnHourThroughAlarmReceiver() {
        SharedPrefs.putBoolean(app, SENT, true);
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        runWork(Tasks.forException(new IOException("not asked")));

        verifyNoInteractions(fm);
        ScheduledAlarm alarm = nextAlarmIn(3600 * 1000L);
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), broadcast.getComponent().getClassName());
        assertEquals("action_set_alarm_to_send_sms", broadcast.getAction());
        assertFalse(jobPending());

        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm);
        shadowOf(getMainLooper()).idle();
        assertFalse(SharedPrefs.getBoolean(app, SENT));
        assertTrue(jobPending());
    }

    @Test
    public void tokenSenderUploadsNothingWithoutTokenLocationPermissionOrServer() throws Exception {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        new TokenSender(app, "tok-1").onConnectivityChanged(true);
        SharedPrefs.putString(app, "latitude", "23.75");
        new TokenSender(app, "").onConnectivityChanged(true);
        shadowOf(app).denyPermissions(READ_PHONE_STATE);
        new TokenSender(app, "tok-1").onConnectivityChanged(true);
        shadowOf(getMainLooper()).idle();
        assertTrue(server.received.isEmpty());

        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        NetworkUtils.SERVER_URL = "http://127.0.0.1:" + site.getLocalPort() + "/api";
        site.close();
        new TokenSender(app, "tok-1").onConnectivityChanged(true);
        shadowOf(getMainLooper()).idle();
        assertFalse(SharedPrefs.getBoolean(app, SENT));
    }

    @Test
    public void newTokenIsStoredAndSentWhenTheFetchFails() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("tok-2");
        assertEquals("tok-2", SharedPrefs.getString(app, "fcm_registration_token"));

        when(fm.getToken()).thenReturn(Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE")));
        SharedPrefs.putString(app, "latitude", "1.5");
        SharedPrefs.putString(app, "longitude", "2.5");
        shadowOf(app).grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION);
        runWork(Tasks.forException(new IOException("no fix")));
        assertEquals(Collections.singletonList("/api/fcm-token token=tok-2&latitude=1.5&longitude=2.5"), server.received);
        assertTrue(SharedPrefs.getBoolean(app, SENT));
    }
}
