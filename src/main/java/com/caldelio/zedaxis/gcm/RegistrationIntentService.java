/*
 * Fetches a GCM registration token, subscribes it to each topic in TOPICS, and records the outcome
 * in secure preferences, then sends a local registrationComplete broadcast. On success
 * sentTokenToServer is set true and the token is saved under REG_TOKEN. Any exception sets the
 * flag false and leaves the previously saved token in place. The broadcast is sent in both cases,
 * so a receiver must read the flag to learn the result.
 */
package com.caldelio.zedaxis.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    /**
     * Each name here is subscribed as /topics/ plus the name.
     */
    private static final String[] TOPICS = {"global"};
    private SecurePreferences preferences;
    String token;

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        preferences = new SecurePreferences(this, ConstantUtils.preferenceName, true);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Log.i(TAG, "GCM registration token received");
            sendRegistrationToServer(token);
            subscribeTopics(token);
            // Reached only after the token and every subscription succeed.
            preferences.putBoolean("sentTokenToServer", true);
            preferences.putString(ConstantUtils.REG_TOKEN, token);
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            preferences.putBoolean("sentTokenToServer", false);
        }

        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * A failed subscribe throws to onHandleIntent's catch, and the remaining topics are skipped.
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
