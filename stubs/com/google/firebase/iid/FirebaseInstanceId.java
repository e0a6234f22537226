// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId: hands out this install's push
// token, which the stand-in makes up once (a random id) instead of asking the push host; not the library.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
