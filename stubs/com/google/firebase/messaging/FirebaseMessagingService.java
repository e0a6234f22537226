// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService: a plain Service for the
// push host; no host connects here, so a message arrives only when a caller hands one to
// onMessageReceived; not the library.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
