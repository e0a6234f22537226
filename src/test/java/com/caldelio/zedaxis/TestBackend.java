package com.caldelio.zedaxis;

import android.os.AsyncTask;

import com.caldelio.zedaxis.backend.BackendServer;
import com.caldelio.zedaxis.database.TestDatabase;
import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * JUnit rule that runs the backend replacement on loopback around each test, with fresh seed
 * state, and points the web root setting (system property zedaxis.webRoot) at it:
 * {@code @Rule public final TestBackend backend = new TestBackend();}
 * WebServicesUrl reads the setting once, when it loads, and Robolectric keeps loaded classes from
 * one test class to the next, so the port is chosen once per JVM (or taken from the property when
 * it is already set) and every test reuses it. The static helpers set up the app a test runs
 * against: resetApp() for an empty one, loggedIn(key) for engineer 1 logged in.
 */
public class TestBackend extends ExternalResource {

    private static final String WEB_ROOT_PROPERTY = "zedaxis.webRoot";

    /** Seed engineer 1 (Ravi Kumar), who has jobs 9001, 9002 (open) and 9004 (closed). */
    public static final int USER_ID = 101;
    public static final String MOBILE = "9876543210";
    public static final String PASSWORD = "ravi@123";
    /** Seed engineer 2 (Asha Nair), who has job 9003 and no mail id. */
    public static final int USER_ID_2 = 102;
    public static final String MOBILE_2 = "9123456780";
    public static final String PASSWORD_2 = "asha@456";

    private BackendServer server;

    @Override
    protected void before() throws IOException {
        server = BackendServer.start(port());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The running server, for inspecting what it was sent (received, image, isJobClosed, ...). */
    public BackendServer server() {
        return server;
    }

    /** Logs engineer 1 in on the server directly (not through the app); returns the auth key. */
    public String login() {
        return server.login(MOBILE, PASSWORD);
    }

    /**
     * Starts a test on an empty database, with AsyncTasks that run their background part at
     * execute() (their results arrive when the main looper is idled); returns the app's preferences.
     */
    public static SecurePreferences resetApp() {
        TestDatabase.reset();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return new SecurePreferences(RuntimeEnvironment.getApplication(), ConstantUtils.preferenceName, true);
    }

    /** resetApp() with engineer 1 logged in as LoginActivity leaves him: mobile number, password, this key, user id. */
    public static SecurePreferences loggedIn(String authKey) {
        SecurePreferences preferences = resetApp();
        preferences.putString(ConstantUtils.MOBILE_NO, MOBILE);
        preferences.putString(ConstantUtils.PASSWORD, PASSWORD);
        storeKey(preferences, authKey);
        return preferences;
    }

    /** Stores an auth key with engineer 1's user id, as a login leaves them. */
    public static void storeKey(SecurePreferences preferences, String authKey) {
        preferences.putString(ConstantUtils.PREF_AUTH_KEY, authKey);
        preferences.putInt(ConstantUtils.PREF_USER_ID, USER_ID);
    }

    /** Runs what is due on the main looper (posted results, listeners, started screens). */
    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Runs an executed task to its end: waits for doInBackground (real HTTP to this server), then
     * idles the main looper so onPostExecute, and so the listeners, run.
     */
    public static void await(AsyncTask<?, ?, ?> task) throws Exception {
        task.get(20, TimeUnit.SECONDS);
        idle();
    }

    /** Records what a task hands to either of its listeners. */
    public static class Listener implements OnAsynTaskFinishedListener, OnUnAuthorizedListener {
        public AsynTaskData data;
        public String unAuthorized;

        @Override
        public void onAsynTaskFinished(AsynTaskData asynTaskData) {
            data = asynTaskData;
        }

        @Override
        public void setOnUnAuthorized(String value) {
            unAuthorized = value;
        }
    }

    private static synchronized int port() throws IOException {
        String webRoot = System.getProperty(WEB_ROOT_PROPERTY);
        if (webRoot != null) {
            return new URL(webRoot).getPort();
        }
        ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        int port = socket.getLocalPort();
        socket.close();
        System.setProperty(WEB_ROOT_PROPERTY, "http://127.0.0.1:" + port + "/mobileapi");
        return port;
    }
}
