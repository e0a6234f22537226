// Stand-in for Fabric's io.fabric.sdk.android.Fabric: starts the given kits with no crash-report host
// behind them; it only logs which kits were started; not the library.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {

    private static final String TAG = "Fabric";
    private static volatile Fabric singleton;

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        Log.i(TAG, "started with " + Arrays.toString(kits));
        return singleton;
    }
}
