package com.caldelio.zedaxis.sync;

import android.content.Intent;

import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.ZedAxisApplication;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.database.SQLiteHelper;
import com.caldelio.zedaxis.database.TestDatabase;
import com.caldelio.zedaxis.home.HomeTestBase;
import com.caldelio.zedaxis.service.AlarmService;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.caldelio.zedaxis.TestBackend.idle;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each sync test starts with engineer 1 logged in (as LoginActivity leaves it) against the backend
 * replacement, on an empty database (TestBackend.loggedIn). The home screen and its drawer are
 * opened and tapped as in home.HomeTestBase (openHome, drawerItem).
 */
public abstract class SyncTestBase {

    @Rule
    public final TestBackend backend = new TestBackend();

    protected ZedAxisApplication app;
    protected SecurePreferences preferences;

    @Before
    public void logIn() {
        preferences = TestBackend.loggedIn(backend.login());
        app = (ZedAxisApplication) RuntimeEnvironment.getApplication();
    }

    /** One run of the background sync as AlarmReceiver starts it (or with the intent it started). */
    protected void backgroundSync() {
        backgroundSync(new Intent(app, AlarmService.class));
    }

    protected void backgroundSync(Intent intent) {
        Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, 0);
        idle();
    }

    /** What the app's database holds: the rows a query finds, "|" between rows, " " between columns. */
    protected String db(String sql, String... args) {
        return TestDatabase.rows(app, sql, args);
    }

    protected void exec(String sql, Object... args) {
        SQLiteHelper.getInstance(app).getWritableDatabase("").execSQL(sql, args);
    }

    /** The home screen as it opens after login; a new user's first login also downloads masters and stock. */
    protected HomeActivity openHome(boolean isNewUser) {
        preferences.putBoolean(ConstantUtils.IS_NEW_USER, isNewUser);
        return HomeTestBase.openHome();
    }

    /** The counts AlarmService broadcast for the calls badge, oldest first. */
    protected List<Integer> badges() {
        List<Integer> badges = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (ConstantUtils.BADGE_COUNT.equals(intent.getAction())) {
                badges.add(intent.getIntExtra(ConstantUtils.BADGE_COUNT, -1));
            }
        }
        return badges;
    }
}
