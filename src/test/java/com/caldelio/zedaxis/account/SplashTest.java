/*
 * Checks where the splash screen routes after its delay: the intro, login or home, depending on
 * the stored database version, the auth key and the extras of a push tap. launch builds the splash
 * and advances the main looper's clock to just before and then to the delay, so it checks both the
 * timing and the target. Every test stores a push token first, so a wipe can be shown to keep it.
 */
package com.caldelio.zedaxis.account;

import android.app.Activity;
import android.content.Intent;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.activity.GetStartedActivity;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.activity.LoginActivity;
import com.caldelio.zedaxis.activity.SplashScreenForZedAxis;
import com.caldelio.zedaxis.service.AlarmService;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch screen routes after its three seconds. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule
    public final TestBackend backend = new TestBackend();

    private SecurePreferences preferences;

    @Before
    public void setUp() {
        preferences = TestBackend.resetApp();
        // The token is present before launch, so its survival after a wipe can be checked.
        preferences.putString(ConstantUtils.REG_TOKEN, "push-token");
    }

    /** Launches the splash with this intent and returns the screen it opens after its delay. */
    private Intent launch(Intent intent) {
        // At 2900 ms nothing may have started yet; after 100 ms more the splash must have finished
        // and started its target. This places the handover in the last tenth of a second before
        // 3000 ms.
        Activity splash = Robolectric.buildActivity(SplashScreenForZedAxis.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private Intent launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), SplashScreenForZedAxis.class));
    }

    /**
     * A fresh app opens the intro. Version 3 with a key opens home and clears FIRST_TIME_LAUNCH;
     * the same version with an empty key opens login and sets the flag again.
     */
    @Test
    public void launchOpensIntroLoginOrHomeByTheDatabaseVersionAndStoredKey() {
        assertEquals(GetStartedActivity.class.getName(), launch().getComponent().getClassName());

        preferences.putInt(ConstantUtils.PREF_DB_VERSION, 3);
        preferences.putString(ConstantUtils.PREF_AUTH_KEY, "key");
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(preferences.getBoolean(ConstantUtils.FIRST_TIME_LAUNCH, true));

        preferences.putString(ConstantUtils.PREF_AUTH_KEY, "");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(preferences.getBoolean(ConstantUtils.FIRST_TIME_LAUNCH, false));
    }

    /**
     * Version 2 with a stored session opens the intro and wipes the key and user id, but the push
     * token stays. The intro's bottom bar then opens login and finishes the intro.
     */
    @Test
    public void anOlderDatabaseVersionOpensTheIntroThenLoginAndKeepsOnlyThePushToken() {
        preferences.putInt(ConstantUtils.PREF_DB_VERSION, 2);
        TestBackend.storeKey(preferences, "key");

        Intent opened = launch();
        assertEquals(GetStartedActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("", preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""));
        assertEquals(0, preferences.getInt(ConstantUtils.PREF_USER_ID, 0));
        assertEquals("push-token", preferences.getString(ConstantUtils.REG_TOKEN, ""));
        Activity intro = Robolectric.buildActivity(GetStartedActivity.class, opened).setup().get();
        intro.findViewById(R.id.bottomBar).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void aPushTapOpensHomeOnTheJobWhenItIsInTheDatabase() {
        preferences.putInt(ConstantUtils.PREF_DB_VERSION, 3);
        TestBackend.storeKey(preferences, backend.login());
        // AlarmService fills the database so job 9001 exists when the push is opened.
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 0);
        TestBackend.idle();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashScreenForZedAxis.class)
                .putExtra("fromNotification", true).putExtra("jobId", "9001")
                .putExtra("customerId", "5001").putExtra("customerProductId", "7001");

        // Job 9001 is in the database, so home is told to open its detail, with the job sheet
        // number looked up and the product id passed through.
        Intent home = launch(push);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("openJobDetail", false));
        assertEquals("JS-9001", home.getStringExtra("jobNo"));
        assertEquals("7001", home.getStringExtra("customerProductId"));

        // putExtra changes push itself, so the later launch(push) also carries job 9999, which is
        // not in the database and so gives no detail flag.
        home = launch(push.putExtra("jobId", "9999"));
        assertFalse(home.getBooleanExtra("openJobDetail", true));
        preferences.putString(ConstantUtils.PREF_AUTH_KEY, "");
        // Without a key, even a push tap routes to login.
        assertEquals(LoginActivity.class.getName(), launch(push).getComponent().getClassName());
    }
}
