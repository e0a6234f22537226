// Stand-in for com.crashlytics.android.Crashlytics: the crash-report kit handed to Fabric.with; there is
// no crash-report host here, so it reports nothing; not the library.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    @Override
    public String toString() {
        return "Crashlytics";
    }
}
