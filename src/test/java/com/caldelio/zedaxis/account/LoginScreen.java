package com.caldelio.zedaxis.account;

import android.content.Intent;
import android.widget.EditText;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.activity.LoginActivity;
import com.caldelio.zedaxis.appstore.AppStoreServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * JUnit rule: the app store stand-in, publishing the app's own version "1.0" unless a test opens
 * another, is what LoginActivity's update check reads (setting zedaxis.storeUrl). logIn drives the
 * login screen as a user does.
 */
public class LoginScreen extends ExternalResource {

    private AppStoreServer store;

    public void publish(String version) throws IOException {
        after();
        store = new AppStoreServer(0, version);
        System.setProperty("zedaxis.storeUrl", store.url());
    }

    @Override
    protected void before() throws IOException {
        publish("1.0");
    }

    @Override
    protected void after() {
        if (store != null) {
            store.stop();
            System.clearProperty("zedaxis.storeUrl");
        }
    }

    /** The next service the app started of this class, or null; other starts are passed over. */
    public static Intent startedService(Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Opens the login screen, types the mobile number and password and taps the login item. */
    public static LoginActivity logIn(String mobileNumber, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextLoginEmailAddress)).setText(mobileNumber);
        ((EditText) login.findViewById(R.id.editTextLoginPassword)).setText(password);
        shadowOf(login).clickMenuItem(R.id.login);
        shadowOf(getMainLooper()).idle();
        return login;
    }
}
