package com.caldelio.zedaxis.asynctask;

import android.app.Application;

import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.response.GetLogInResponse;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.caldelio.zedaxis.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Login, forgotten and changed password and logout, against the backend replacement. The plain
 * Application is enough for the tasks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTasksTest {

    @Rule
    public final TestBackend backend = new TestBackend();

    private final TestBackend.Listener listener = new TestBackend.Listener();

    private AsynTaskData login(String mobile, String password) throws Exception {
        GetLogInAsynTask task = new GetLogInAsynTask(RuntimeEnvironment.getApplication(),
                JSONRequest.loginJsonRequest(mobile, password, "token-1"));
        task.setOnAsynTaskFinishedListener(listener);
        await(task.execute());
        return listener.data;
    }

    @Test
    public void loginHandsOutAKeyOnlyForTheRightPassword() throws Exception {
        GetLogInResponse answer = (GetLogInResponse) login(TestBackend.MOBILE, TestBackend.PASSWORD).getData();
        assertEquals(GetLogInAsynTask.class.getName(), listener.data.getAsynTaskName());
        assertEquals(TestBackend.USER_ID, answer.getUserId());
        assertTrue(backend.server().hasKey(answer.getAuthKey()));

        // a wrong password is a 401, which the task reports like "no content"
        listener.data = null;
        assertNull(login(TestBackend.MOBILE, "wrong").getData());
    }

    @Test
    public void forgotPasswordKnowsTheEngineerOrSaysWhyNot() throws Exception {
        ForgetPasswordAsyncTask task = new ForgetPasswordAsyncTask(
                JSONRequest.forgetPassword(TestBackend.MOBILE, ConstantUtils.CLIENT_KEY), RuntimeEnvironment.getApplication());
        task.setOnAsynTaskFinishedListener(listener);
        await(task.execute());
        assertEquals(200, listener.data.getData());

        listener.data = null;
        task = new ForgetPasswordAsyncTask(JSONRequest.forgetPassword("9000000001", ConstantUtils.CLIENT_KEY),
                RuntimeEnvironment.getApplication());
        task.setOnAsynTaskFinishedListener(listener);
        await(task.execute());
        assertNull(listener.data);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No engineer is registered with mobile number 9000000001"));
    }

    @Test
    public void changePasswordChecksTheOldPassword() throws Exception {
        String key = backend.login();
        ChangePasswordAsyncTask task = new ChangePasswordAsyncTask(RuntimeEnvironment.getApplication(),
                JSONRequest.changePassword(TestBackend.MOBILE, "not-it", "new@789"));
        task.setOnAsynTaskFinishedListener(listener);
        await(task.execute(key, String.valueOf(TestBackend.USER_ID)));
        assertNull(listener.data);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Old password is incorrect"));

        task = new ChangePasswordAsyncTask(RuntimeEnvironment.getApplication(),
                JSONRequest.changePassword(TestBackend.MOBILE, TestBackend.PASSWORD, "new@789"));
        task.setOnAsynTaskFinishedListener(listener);
        await(task.execute(key, String.valueOf(TestBackend.USER_ID)));
        assertEquals(200, listener.data.getData());
        assertEquals("new@789", backend.server().password(TestBackend.USER_ID));
    }

    @Test
    public void logoutEndsTheKeySoTheNextCallIsUnauthorized() throws Exception {
        String key = backend.login();
        GetLogOutAsynTask logout = new GetLogOutAsynTask(RuntimeEnvironment.getApplication(), TestBackend.USER_ID, key, null);
        logout.setOnAsynTaskFinishedListener(listener);
        logout.setOnUnAuthorizedListener(listener);
        await(logout.execute());
        assertEquals(200, ((Response) listener.data.getData()).getStatusCode());
        assertFalse(backend.server().hasKey(key));

        logout = new GetLogOutAsynTask(RuntimeEnvironment.getApplication(), TestBackend.USER_ID, key, null);
        logout.setOnAsynTaskFinishedListener(listener);
        logout.setOnUnAuthorizedListener(listener);
        await(logout.execute());
        assertEquals(ConstantUtils.LOGOUT, listener.unAuthorized);
    }
}
