// Stand-in for GCM's com.google.android.gms.gcm.GoogleCloudMessaging: only the token scope name the
// registration passes to InstanceID.getToken; not the library.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
