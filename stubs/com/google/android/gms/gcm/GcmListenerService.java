// Stand-in for GCM's com.google.android.gms.gcm.GcmListenerService: a plain Service for the push host;
// a message arrives only when a caller hands one to onMessageReceived; not the library.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
