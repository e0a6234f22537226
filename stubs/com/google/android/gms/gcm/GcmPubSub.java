// Stand-in for GCM's com.google.android.gms.gcm.GcmPubSub: topic subscription with no push host behind
// it; a subscription is only logged; not the library.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public class GcmPubSub {

    private static final String TAG = "GcmPubSub";
    private static GcmPubSub instance;

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        Log.i(TAG, "subscribed to " + topic);
    }
}
