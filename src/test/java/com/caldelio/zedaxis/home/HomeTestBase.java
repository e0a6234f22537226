package com.caldelio.zedaxis.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.database.TestDatabase;
import com.caldelio.zedaxis.service.AlarmService;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts each home-screen test as LoginActivity leaves a first login of engineer 1 against the
 * backend replacement. AsyncTasks run their background part at execute(); their results arrive
 * when the main looper is idled.
 */
public abstract class HomeTestBase {

    @Rule
    public final TestBackend backend = new TestBackend();

    protected SecurePreferences preferences;

    @Before
    public void logIn() {
        TestDatabase.reset();
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        preferences = new SecurePreferences(RuntimeEnvironment.getApplication(), ConstantUtils.preferenceName, true);
        preferences.putString(ConstantUtils.MOBILE_NO, TestBackend.MOBILE);
        preferences.putString(ConstantUtils.PASSWORD, TestBackend.PASSWORD);
        preferences.putString(ConstantUtils.PREF_AUTH_KEY, backend.login());
        preferences.putInt(ConstantUtils.PREF_USER_ID, TestBackend.USER_ID);
        preferences.putBoolean(ConstantUtils.IS_NEW_USER, true);
        preferences.putBoolean(ConstantUtils.FIRST_TIME_LAUNCH, true);
    }

    /** The home screen as started after login (first login: masters and stock download). */
    protected HomeActivity openHome() {
        return openHome(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    protected HomeActivity openHome(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle();
        return home;
    }

    /** One run of the background sync: new calls, open calls (badge), stock changes, messages. */
    protected void syncInBackground() {
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 0);
        idle();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void click(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        idle();
    }

    /** A row as the list's adapter builds it, with its click listeners. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Taps a row of the navigation drawer. */
    protected static void drawerItem(HomeActivity home, int position) {
        ListView drawer = (ListView) home.findViewById(R.id.list_nav_drawer);
        drawer.performItemClick(row(drawer, position), position, position);
        idle();
    }
}
