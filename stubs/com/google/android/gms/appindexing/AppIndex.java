// Stand-in for Play services' com.google.android.gms.appindexing.AppIndex: the app-indexing API handle
// and its entry point; not the library.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
