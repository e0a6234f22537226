/*
 * Drives the login screen under Robolectric against the server held by the TestBackend rule, and
 * checks what a login does: where it routes, the session values it stores, its validation toasts,
 * the offline alert, the wipe of another engineer's data, the store update dialog, the
 * forgot-password link and push token registration. Every test starts from TestBackend.resetApp(),
 * and the SecurePreferences it returns is where the stored session is read back. LoginScreen.logIn
 * performs a login, and nextActivity reads which screen it opened. The tests that involve real
 * threads (a local HttpServer, an IntentService) poll with short sleeps, capped at 100 rounds of
 * 50 ms.
 */
package com.caldelio.zedaxis.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.activity.ActivityForgetPassword;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.activity.LoginActivity;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.gcm.RegistrationIntentService;
import com.caldelio.zedaxis.service.AlarmService;
import com.caldelio.zedaxis.service.SubmitVisitDataService;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen against the backend replacement and the app store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Issued keys and received requests are checked through backend.server().
     */
    @Rule
    public final TestBackend backend = new TestBackend();
    /**
     * publish on this rule sets the version the store reports to the login screen.
     */
    @Rule
    public final LoginScreen loginScreen = new LoginScreen();

    private Context app;
    private SecurePreferences preferences;

    /**
     * The reset runs before each test, so the session values asserted on cannot leak in from an
     * earlier test.
     */
    @Before
    public void setUp() {
        preferences = TestBackend.resetApp();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Takes the next intent the activity started and returns its target class name, or null when
     * nothing was started. Robolectric consumes the intent, so a second call sees the following
     * one.
     */
    private static String nextActivity(LoginActivity login) {
        Intent next = shadowOf(login).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * A good login must hand over to HomeActivity and finish the login screen. It must also store
     * a key the server really issued, along with the user id, mobile number, password and database
     * version 3.
     */
    @Test
    public void goodCredentialsStoreTheSessionAndOpenHome() {
        LoginActivity login = LoginScreen.logIn(TestBackend.MOBILE, TestBackend.PASSWORD);

        assertEquals(HomeActivity.class.getName(), nextActivity(login));
        assertTrue(login.isFinishing());
        // hasKey is stronger than a non-empty check: a made-up key would fail it.
        assertTrue(backend.server().hasKey(preferences.getString(ConstantUtils.PREF_AUTH_KEY, "")));
        assertEquals(TestBackend.USER_ID, preferences.getInt(ConstantUtils.PREF_USER_ID, 0));
        assertEquals(TestBackend.MOBILE, preferences.getString(ConstantUtils.MOBILE_NO, ""));
        assertEquals(TestBackend.PASSWORD, preferences.getString(ConstantUtils.PASSWORD, ""));
        assertEquals(3, preferences.getInt(ConstantUtils.PREF_DB_VERSION, 0));
    }

    /**
     * Entries and toasts pair up by index: an empty mobile number, a number the screen rejects, an
     * empty password, then a wrong password. None of them may start another screen.
     */
    @Test
    public void eachWrongEntryGetsItsToastAndNothingIsSent() {
        String[][] entries = {{"", "x"}, {"98765432", "x"}, {TestBackend.MOBILE, ""}, {TestBackend.MOBILE, "wrong"}};
        int[] toasts = {R.string.toast_empty_mobile_number, R.string.toast_valid_mobile_number, R.string.toast_empty_pass,
                R.string.toast_correct_mobile_password};
        for (int i = 0; i < entries.length; i++) {
            LoginActivity login = LoginScreen.logIn(entries[i][0], entries[i][1]);
            assertEquals(app.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            assertNull(nextActivity(login));
        }
        // The empty default means no auth key was ever stored across all four attempts.
        assertEquals("", preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""));
    }

    @Test
    public void withoutANetworkTheSettingsAlertShows() {
        // With no active network, the screen shows the settings alert instead of logging in.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = LoginScreen.logIn(TestBackend.MOBILE, TestBackend.PASSWORD);

        assertEquals("Internet Connection Settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, so it has to be idled before the started
        // intent can be read.
        shadowOf(getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
    }

    /**
     * Seeds a session for the second engineer, lets AlarmService fill the database and marks
     * attendance, then logs in as the first engineer. The previous data must be wiped, attendance
     * reset and the new-user flag set, and no SubmitVisitDataService may be started.
     */
    @Test
    public void anotherEngineersLoginEmptiesThePreviousEngineersData() {
        preferences.putString(ConstantUtils.PREF_AUTH_KEY, backend.server().login(TestBackend.MOBILE_2, TestBackend.PASSWORD_2));
        preferences.putInt(ConstantUtils.PREF_USER_ID, TestBackend.USER_ID_2);
        preferences.putBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, true);
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 0);
        // Idling lets the service's downloads finish so job 9003 and the notifications are in the
        // database.
        shadowOf(getMainLooper()).idle();
        ZedAxisDataController db = ZedAxisDataController.getInstance(app);
        // These preconditions make the later null and zero show a real wipe, not a database that
        // was empty from the start.
        assertEquals("JS-9003", db.getJobSheetNo("9003"));
        assertTrue(db.getUnreadNotificationCount() > 0);

        LoginScreen.logIn(TestBackend.MOBILE, TestBackend.PASSWORD);

        assertEquals(null, db.getJobSheetNo("9003"));
        assertEquals(0, db.getUnreadNotificationCount());
        assertFalse(preferences.getBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, true));
        assertTrue(preferences.getBoolean(ConstantUtils.IS_NEW_USER, false));
        assertNull(LoginScreen.startedService(SubmitVisitDataService.class));
    }

    @Test
    public void theUpdateDialogShowsOnlyWhenTheStoreHasAnotherVersion() throws Exception {
        // With the store reporting the current version, building the screen must show no dialog at
        // all.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        loginScreen.publish("1.1");
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The title is read from the appcompat alertTitle view inside the dialog.
        assertEquals("New Version is Available",
                ((TextView) update.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void theScreenOpensWhileTheStoreIsSlowAndTheUpdateCheckFollows() throws Exception {
        // The latch holds the store's answer back, so the screen's setup has to finish while the
        // version request is still pending.
        final CountDownLatch answer = new CountDownLatch(1);
        // Port 0 takes a free loopback port, which is read back from getAddress() to build the
        // store URL.
        HttpServer store = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store.createContext("/", exchange -> {
            try {
                // The five-second cap keeps the handler from waiting forever. An interruption is
                // rethrown as IOException, the only checked exception the handler may throw.
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // The page reports version 1.1, the same value that makes the dialog appear in the
            // previous test.
            byte[] page = "<div itemprop=\"softwareVersion\">1.1</div>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        store.start();
        System.setProperty("zedaxis.storeUrl", "http://127.0.0.1:" + store.getAddress().getPort() + "/");
        // Tasks run on the real thread pool, so the request leaves the main thread instead of
        // running inline during setup.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        Robolectric.buildActivity(LoginActivity.class).setup();
        // No dialog before the latch opens shows that setup did not wait for the store.
        assertNull(ShadowDialog.getLatestDialog());
        answer.countDown();
        // Polls for up to about five seconds, idling the main looper each round so the task's
        // result, posted there, can show the dialog.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        store.stop(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theLinkOpensForgotPassword() {
        // Tapping the forgot-password text must open ActivityForgetPassword.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_forgot_password).performClick();
        assertEquals(ActivityForgetPassword.class.getName(), nextActivity(login));
    }

    @Test
    public void thePushTokenLandsInThePreferences() throws Exception {
        // Setting up the login screen starts RegistrationIntentService. That started intent is
        // then replayed into a built service.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent registration = LoginScreen.startedService(RegistrationIntentService.class);
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().startCommand(0, 1);
        // An IntentService works on its own thread.
        for (int i = 0; i < 100 && preferences.getString(ConstantUtils.REG_TOKEN, "").isEmpty(); i++) {
            Thread.sleep(50);
        }

        // A stored token together with the sentTokenToServer flag shows that registration
        // completed.
        assertFalse(preferences.getString(ConstantUtils.REG_TOKEN, "").isEmpty());
        assertTrue(preferences.getBoolean("sentTokenToServer", false));
    }
}
