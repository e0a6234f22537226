/*
 * Runs the logout and login tasks directly against the TestBackend server. Each task reports to a
 * TestBackend.Listener, which keeps what it was given, and TestBackend.await waits for the task to
 * finish. The tests cover a logout with an unknown key reaching the unauthorized listener, and
 * logins the server refuses or cannot answer, which report their task name with no data.
 */
package com.caldelio.zedaxis.asynctask;

import android.app.Application;

import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.caldelio.zedaxis.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Logout with a key the server no longer knows and logins that fail, against the backend
 * replacement (login, passwords and a good logout are in account.LoginTest, account.PasswordTest
 * and home.HomeActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTasksTest {

    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void logoutWithAStaleKeyGoesToTheUnauthorizedListener() throws Exception {
        TestBackend.Listener listener = new TestBackend.Listener();
        // The key the server never issued makes the logout come back unauthorized.
        GetLogOutAsynTask logout = new GetLogOutAsynTask(RuntimeEnvironment.getApplication(), TestBackend.USER_ID, "expired-key", null);
        logout.setOnAsynTaskFinishedListener(listener);
        logout.setOnUnAuthorizedListener(listener);
        await(logout.execute());
        // The unauthorized listener receives the LOGOUT tag, so the caller knows which call to
        // repeat after logging in again.
        assertEquals(ConstantUtils.LOGOUT, listener.unAuthorized);
    }

    @Test
    public void aLoginThatFailsIsReportedWithNoData() throws Exception {
        // A re-login with no password stored sends a space, which the backend refuses (400).
        assertFailedLogin(" ");
        // With the server stopped, a login whose password is correct must end the same way as a
        // refused one.
        backend.server().stop();
        assertFailedLogin(TestBackend.PASSWORD);
    }

    /**
     * Sends a login for MOBILE with the given password and expects a report that names
     * GetLogInAsynTask and carries null data.
     */
    private static void assertFailedLogin(String password) throws Exception {
        TestBackend.Listener listener = new TestBackend.Listener();
        GetLogInAsynTask login = new GetLogInAsynTask(RuntimeEnvironment.getApplication(),
                JSONRequest.loginJsonRequest(TestBackend.MOBILE, password, ""));
        login.setOnAsynTaskFinishedListener(listener);
        await(login.execute());
        assertEquals(GetLogInAsynTask.class.getName(), listener.data.getAsynTaskName());
        assertNull(listener.data.getData());
    }
}
