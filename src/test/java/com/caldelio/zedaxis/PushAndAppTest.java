/*
 * Each test drives one part of the app under Robolectric and checks what it leaves behind: posted
 * notifications and the intents their taps carry, started screens, stored preferences and the
 * requests recorded by the backend replacement. Tests that need the seed jobs on the device call
 * syncInBackground first. takeNotification lets one test send several pushes in a row and inspect
 * each on its own.
 */
package com.caldelio.zedaxis;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.caldelio.zedaxis.activity.GetStartedActivity;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.activity.LoginActivity;
import com.caldelio.zedaxis.activity.SplashScreenForZedAxis;
import com.caldelio.zedaxis.asynctask.ValdateDeviceAsynctask;
import com.caldelio.zedaxis.database.SQLiteHelper;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.fcm.MyFirebaseInstanceIDService;
import com.caldelio.zedaxis.fcm.MyFirebaseMessagingService;
import com.caldelio.zedaxis.gcm.MyGcmListenerService;
import com.caldelio.zedaxis.gcm.RegistrationIntentService;
import com.caldelio.zedaxis.home.HomeTestBase;
import com.caldelio.zedaxis.request.ValidateDeviceRequest;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.viewpagerindicator.CirclePageIndicator;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes through Firebase and GCM, the push tokens, the intro screen and the application class.
 * The sync-firebase binding is inflated in ResourcesTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndAppTest extends HomeTestBase {

    /**
     * This is Robolectric's application, used here for system services, local broadcasts and the
     * database singletons.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The one notification posted, which the manager then forgets. */
    private static Notification takeNotification() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is required, so a push that posts twice or not at all fails
        // here. The cancelAll below empties the manager, so the next push in the same test is
        // counted from zero.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        manager.cancelAll();
        return notification;
    }

    @Test
    public void aFirebasePushShowsANotificationWhoseTapOpensTheJob() {
        syncInBackground();
        // As the installed app has it once its database exists (the helper may outlive a test).
        preferences.putInt(ConstantUtils.PREF_DB_VERSION, 3);
        Map<String, String> data = new HashMap<>();
        data.put("body", "Printer not powering on");
        data.put("title", "New call JS-9001");
        data.put("jobId", "9001");
        data.put("customerId", "5001");
        data.put("customerProductId", "7001");
        // The service's handler is called directly on the test thread, and the test reads the
        // notification as soon as the call returns.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        Notification notification = takeNotification();
        assertEquals("New call JS-9001", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Printer not powering on", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The saved intent is the one wrapped by the notification's PendingIntent. The test opens
        // it in the splash screen, as a tap would.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        SplashScreenForZedAxis splash = Robolectric.buildActivity(SplashScreenForZedAxis.class, tap).setup().get();
        // Advances the main looper by three seconds of virtual time, so whatever the splash screen
        // schedules before starting the next screen gets to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(ConstantUtils.INTENT_OPEN_JOB_DETAIL, false));
        // The push data has no jobNo key, only jobId 9001, yet home receives JS-9001 alongside the
        // pushed customer product id.
        assertEquals("JS-9001", next.getStringExtra("jobNo"));
        assertEquals("7001", next.getStringExtra("customerProductId"));
    }

    @Test
    public void aGcmPushOpensHomeOnTheJobOrLoginWhenNobodyIsLoggedIn() {
        syncInBackground();
        Bundle data = new Bundle();
        data.putString("body", "Paper roll needed");
        data.putString("title", "Call update");
        data.putString("jobId", "9002");
        data.putString("customerId", "5002");
        data.putString("customerProductId", "7002");
        MyGcmListenerService service = Robolectric.buildService(MyGcmListenerService.class).create().get();
        service.onMessageReceived("sender", data);

        Notification notification = takeNotification();
        assertEquals("Paper roll needed", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Unlike the Firebase push, the GCM tap targets HomeActivity directly, and the job number
        // is left in preferences rather than in the intent.
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra(ConstantUtils.INTENT_OPEN_JOB_DETAIL, false));
        assertEquals("JS-9002", preferences.getString("jobNo", ""));

        // A push for a job not on the device yet opens home without a job.
        data.putString("jobId", "9999");
        service.onMessageReceived("sender", data);
        // Because the read defaults to true, this passes only when the extra is present and set to
        // false, not when it is missing.
        assertFalse(shadowOf(takeNotification().contentIntent).getSavedIntent().getBooleanExtra(ConstantUtils.INTENT_OPEN_JOB_DETAIL, true));

        // An empty auth key counts as nobody logged in, so the same push now makes the tap open
        // the login screen.
        preferences.putString(ConstantUtils.PREF_AUTH_KEY, "");
        service.onMessageReceived("sender", data);
        tap = shadowOf(takeNotification().contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void thePushTokensAreStoredAndTheDeviceIsValidatedWithTheToken() throws Exception {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        String firebaseToken = preferences.getString(ConstantUtils.REG_TOKEN, "");
        assertFalse(firebaseToken.isEmpty());
        assertTrue(preferences.getBoolean("sentTokenToServer", false));

        // The request is built from the stored token, so the deviceId in the backend's first
        // recorded validateDevice call must equal the token the refresh stored. await blocks until
        // the HTTP call ends, then idles the looper so the listener runs.
        ValdateDeviceAsynctask validate = new ValdateDeviceAsynctask(app(), TestBackend.USER_ID,
                ValidateDeviceRequest.validateDeviceRequest(preferences.getString(ConstantUtils.REG_TOKEN, "")));
        validate.setOnAsynTaskFinishedListener(new TestBackend.Listener());
        validate.execute(preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""));
        TestBackend.await(validate);
        assertEquals(firebaseToken, backend.server().received("validateDevice").get(0).get("deviceId"));

        final boolean[] completed = {false};
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completed[0] = true;
            }
        }, new IntentFilter("registrationComplete"));
        // Clearing the flag first means the assertion below proves that the registration service
        // set it again itself.
        preferences.putBoolean("sentTokenToServer", false);
        Robolectric.buildIntentService(RegistrationIntentService.class).create().handleIntent();
        assertTrue(completed[0]);
        assertTrue(preferences.getBoolean("sentTokenToServer", false));
        // The registration service stores a token of its own, replacing the Firebase one under the
        // same key.
        assertNotEquals(firebaseToken, preferences.getString(ConstantUtils.REG_TOKEN, ""));
    }

    @Test
    public void theIntroShowsFourPagesAndItsBottomBarLeadsToLogin() {
        GetStartedActivity intro = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.pager);
        // The adapter must report four pages, and the first child of the laid-out pager must show
        // the first-screen string.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(intro.getString(R.string.get_started_first_screen),
                ((TextView) pager.getChildAt(0).findViewById(R.id.text_first_screen)).getText().toString());
        CirclePageIndicator indicator = (CirclePageIndicator) intro.findViewById(R.id.indicator);
        assertTrue(indicator.getMeasuredWidth() > indicator.getMeasuredHeight());

        intro.findViewById(R.id.bottomBar).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void theApplicationStartsCrashReportsAndClosesTheDatabaseWhenAnActivityEnds() {
        // Robolectric creates the application before the test body runs, so lines under the Fabric
        // tag show that crash reporting was started during that creation.
        assertFalse(ShadowLog.getLogsForTag("Fabric").isEmpty());
        syncInBackground();
        preferences.putBoolean(ConstantUtils.PREF_IS_APP_GOING_TO_TASK, true);
        ActivityController<GetStartedActivity> intro = Robolectric.buildActivity(GetStartedActivity.class).setup();
        // The flag set just before is read back with a default of true. So this passes only if
        // creating the intro stored false, not if the key were removed.
        assertFalse(preferences.getBoolean(ConstantUtils.PREF_IS_APP_GOING_TO_TASK, true));

        SQLiteDatabase database = SQLiteHelper.getInstance(app()).getDatabase();
        assertTrue(database.isOpen());
        intro.destroy();
        // Destroying the activity closes the database handed out by the helper singleton.
        assertFalse(database.isOpen());
        // A lookup after the close still returns the synced job number, so the data controller
        // reaches the database again once an activity has closed it.
        assertEquals("JS-9001", ZedAxisDataController.getInstance(app()).getJobSheetNo("9001"));
    }
}
