// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceIdService: a plain Service whose
// onTokenRefresh runs only when a caller invokes it (no push host here); not the library.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
