package com.caldelio.zedaxis;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.caldelio.zedaxis.activity.LoginActivity;
import com.caldelio.zedaxis.activity.SplashScreenForZedAxis;
import com.caldelio.zedaxis.appstore.AppStoreServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, not a test (its name keeps it out of the default test run):
 * mvn -B test -Dtest=StartApp [-Dstart.mobile=9876543210 -Dstart.password=ravi@123]
 * Runs the backend replacement and the app store stand-in on loopback and does the host's part:
 * opens the launcher screen, lets time pass, opens each screen the app starts, taps the intro's
 * bar, and, given credentials, types them on the login screen and taps Login. Prints the screen
 * reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void start() throws Exception {
        AppStoreServer store = new AppStoreServer(0, "1.0");
        System.setProperty("zedaxis.storeUrl", store.url());
        Activity screen = next(Robolectric.buildActivity(SplashScreenForZedAxis.class).setup().get());
        // a fresh install shows the intro first; its bar leads on to the login screen
        screen.findViewById(R.id.bottomBar).performClick();
        screen = next(screen);
        String mobile = System.getProperty("start.mobile");
        if (mobile != null && screen instanceof LoginActivity) {
            ((EditText) screen.findViewById(R.id.editTextLoginEmailAddress)).setText(mobile);
            ((EditText) screen.findViewById(R.id.editTextLoginPassword)).setText(System.getProperty("start.password", ""));
            shadowOf(screen).clickMenuItem(R.id.login);
            screen = next(screen);
        }
        System.out.println("ZedAxis reached the screen " + screen.getClass().getSimpleName());
        store.stop();
    }

    /** Runs the app for up to five seconds until the screen starts another, and opens that one. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity screen) throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null) {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                return Robolectric.buildActivity(type, intent).setup().get();
            }
            Thread.sleep(100);
        }
        return screen;
    }
}
