// Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage: one push message holding the data
// map its sender put in; not the library.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    /** A message as the push host would hand it over, with the sender's key/value data. */
    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
