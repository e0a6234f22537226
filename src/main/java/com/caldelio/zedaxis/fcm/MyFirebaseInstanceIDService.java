package com.caldelio.zedaxis.fcm;

import android.util.Log;

import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Keeps the current messaging registration token in SecurePreferences whenever it is created or
 * refreshed.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";
    private SecurePreferences pref;
    /**
     * Called if InstanceID token is updated. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Only the event is logged, never the token value.
        Log.d(TAG, "Refreshed token");

        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Stores the token in the secure preferences and marks it as sent.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // Nothing is sent over the network. The flag only marks that the token was stored, and
        // each refresh overwrites the previous token.
        pref=new SecurePreferences(this, ConstantUtils.preferenceName,true);
        pref.putBoolean("sentTokenToServer",true);
        pref.putString(ConstantUtils.REG_TOKEN,token);
    }
}
