/*
 * Drives the forgot-password and change-password screens against the TestBackend server, and reads
 * what the server received or stored to confirm each request. type fills an EditText; tap clicks
 * and then runs TestBackend.idle() so the request and its result land before any assertion. The
 * change-password test follows through to a later re-login on the home screen, which must succeed
 * with the new password.
 */
package com.caldelio.zedaxis.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.activity.ActivityForgetPassword;
import com.caldelio.zedaxis.activity.ChangePassowrdActivity;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.caldelio.zedaxis.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password (from the login screen) and change password (from the home screen's drawer). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * Replaced in the change-password test by the preferences from TestBackend.loggedIn.
     */
    private SecurePreferences preferences;

    @Before
    public void setUp() {
        // Each test starts from a reset app, so no session from another test is present.
        preferences = TestBackend.resetApp();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click lets a request the click started, and its toast or finish, complete
     * before the caller asserts.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void forgotPasswordSendsTheMobileNumberAndClosesOnSuccess() {
        ActivityForgetPassword screen = Robolectric.buildActivity(ActivityForgetPassword.class).setup().get();
        type(screen, R.id.editTextForgetPasswordNumber, TestBackend.MOBILE);
        tap(screen, R.id.reset_password);

        // The first forgotpwd request the server received must carry the typed number as userName.
        assertEquals(TestBackend.MOBILE, backend.server().received("forgotpwd").get(0).get("userName"));
        assertEquals("Please check your registered mail id to reset your password", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgotPasswordShowsWhyTheServerRefused() {
        ActivityForgetPassword screen = Robolectric.buildActivity(ActivityForgetPassword.class).setup().get();
        // With the number field left empty, the screen answers locally with the empty-number
        // toast.
        tap(screen, R.id.reset_password);
        assertEquals(screen.getString(R.string.toast_empty_mobile_number), ShadowToast.getTextOfLatestToast());

        // The server refuses MOBILE_2 because no mail id is registered for it, and the screen must
        // show that reason and stay open.
        type(screen, R.id.editTextForgetPasswordNumber, TestBackend.MOBILE_2);
        tap(screen, R.id.reset_password);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No mail id is registered for " + TestBackend.MOBILE_2));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void changePasswordFromTheDrawerChecksItsFieldsAndPostsAndTheNextReLoginUsesIt() {
        // Starts with a logged-in session so HomeActivity and its drawer can be built.
        preferences = TestBackend.loggedIn(backend.login());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView drawer = (ListView) home.findViewById(R.id.list_nav_drawer);
        // The drawer item at position 7 is expected to open the change-password screen, as the
        // next assertion requires.
        drawer.performItemClick(drawer.getAdapter().getView(7, null, drawer), 7, 7);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ChangePassowrdActivity.class.getName(), opened.getComponent().getClassName());

        // The intent home produced is passed in, so the screen starts exactly as the drawer
        // launched it.
        ChangePassowrdActivity screen = Robolectric.buildActivity(ChangePassowrdActivity.class, opened).setup().get();
        type(screen, R.id.editUserName, TestBackend.MOBILE);
        type(screen, R.id.editOldPassword, TestBackend.PASSWORD);
        tap(screen, R.id.change_password);
        // The new and confirm fields are still empty, so the screen asks for the required fields.
        assertEquals(screen.getString(R.string.toast_enter_required_field), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editNewPassword, "ravi@789");
        type(screen, R.id.editConfirmPassword, "ravi@788");
        tap(screen, R.id.change_password);
        assertEquals(screen.getString(R.string.toast_password_mismatch), ShadowToast.getTextOfLatestToast());
        // A mismatch must be caught on the device: the server's password for USER_ID is still the
        // old one.
        assertEquals(TestBackend.PASSWORD, backend.server().password(TestBackend.USER_ID));

        type(screen, R.id.editConfirmPassword, "ravi@789");
        tap(screen, R.id.change_password);
        assertEquals(screen.getString(R.string.toast_password_changed_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Only the matching pair changes the password the server stores.
        assertEquals("ravi@789", backend.server().password(TestBackend.USER_ID));

        // a refused download on the home screen logs in again, with the new password
        preferences.putString(ConstantUtils.PREF_AUTH_KEY, "expired");
        // The new-user flag set here together with the expired key makes the home screen download,
        // be refused, and log in again.
        preferences.putBoolean(ConstantUtils.IS_NEW_USER, true);
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        // A key the server recognises shows that the re-login, which can only use the stored
        // password, succeeded against the changed one.
        assertTrue(backend.server().hasKey(preferences.getString(ConstantUtils.PREF_AUTH_KEY, "")));
    }

    @Test
    public void changePasswordShowsWhyTheServerRefused() {
        // The screen is built without an intent, with a key from a real login stored in the
        // preferences.
        TestBackend.storeKey(preferences, backend.login());
        ChangePassowrdActivity screen = Robolectric.buildActivity(ChangePassowrdActivity.class).setup().get();
        type(screen, R.id.editUserName, TestBackend.MOBILE);
        type(screen, R.id.editOldPassword, "not-it");
        type(screen, R.id.editNewPassword, "ravi@789");
        type(screen, R.id.editConfirmPassword, "ravi@789");
        tap(screen, R.id.change_password);

        // The server's own message for a wrong old password must reach the toast, and the screen
        // must stay open.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Old password is incorrect"));
        assertFalse(screen.isFinishing());
    }
}
