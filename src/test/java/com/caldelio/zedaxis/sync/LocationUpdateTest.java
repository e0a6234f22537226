/*
 * Checks that a background sync posts a location only once the app may read one. A first run
 * without permission or provider must send nothing. After granting both location permissions and
 * giving the network provider a last known fix, a second run sends that fix to the backend.
 */
package com.caldelio.zedaxis.sync;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: each background sync run (AlarmService) also posts the engineer's position as
 * GPSTrackerService knows it (UpdateLocationAsyncTask), and the backend records it for that engineer.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationUpdateTest extends SyncTestBase {

    @Test
    public void aSyncRunPostsTheKnownPosition() {
        backgroundSync();
        // With no permissions granted and no provider enabled, no position exists to send.
        assertEquals(0, backend.server().received("updategeoLocation").size());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        backgroundSync();

        Map<String, Object> recorded = backend.server().received("updategeoLocation").get(0);
        // The recorded update carries the fix's coordinates and the engineer id 101.
        assertEquals("18.5204 73.8567 101", recorded.get("latitude") + " " + recorded.get("longitude") + " " + recorded.get("userId"));
    }
}
