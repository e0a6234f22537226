package com.caldelio.zedaxis.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.service.AlarmService;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.caldelio.zedaxis.TestBackend.idle;

/**
 * Starts each home-screen test as LoginActivity leaves a first login of engineer 1 against the
 * backend replacement (TestBackend.loggedIn). The static helpers serve sync.SyncTestBase too.
 */
public abstract class HomeTestBase {

    @Rule
    public final TestBackend backend = new TestBackend();

    protected SecurePreferences preferences;

    @Before
    public void logIn() {
        preferences = TestBackend.loggedIn(backend.login());
        preferences.putBoolean(ConstantUtils.IS_NEW_USER, true);
        preferences.putBoolean(ConstantUtils.FIRST_TIME_LAUNCH, true);
    }

    /** The home screen as started after login (first login: masters and stock download). */
    public static HomeActivity openHome() {
        return openHome(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    public static HomeActivity openHome(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle();
        return home;
    }

    /** One run of the background sync: new calls, open calls (badge), stock changes, messages. */
    protected void syncInBackground() {
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 0);
        idle();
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

    /** Taps a row of the navigation drawer (5 sync, 6 sync options). */
    public static void drawerItem(HomeActivity home, int position) {
        ListView drawer = (ListView) home.findViewById(R.id.list_nav_drawer);
        drawer.performItemClick(row(drawer, position), position, position);
        idle();
    }
}
