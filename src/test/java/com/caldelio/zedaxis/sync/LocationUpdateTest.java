package com.caldelio.zedaxis.sync;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.asynctask.UpdateLocationAsyncTask;
import com.caldelio.zedaxis.service.GPSTrackerService;
import com.caldelio.zedaxis.utils.ConstantUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: UpdateLocationAsyncTask posts the engineer's position as GPSTrackerService knows it, and the
 * backend records it for that engineer. (Nothing in the app starts this task yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class LocationUpdateTest extends SyncTestBase {

    @Test
    public void theEngineersPositionIsRecordedByTheBackend() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        GPSTrackerService gps = new GPSTrackerService(app);
        UpdateLocationAsyncTask task = new UpdateLocationAsyncTask(app, TestBackend.USER_ID,
                preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""),
                new JSONObject().put("lat", String.valueOf(gps.getLatitude())).put("long", String.valueOf(gps.getLongitude())));
        TestBackend.Listener listener = new TestBackend.Listener();
        task.setOnAsynTaskFinishedListener(listener);
        task.setOnUnAuthorizedListener(listener);
        TestBackend.await(task.execute());

        assertEquals(200, listener.data.getData());
        Map<String, Object> recorded = backend.server().received("updategeoLocation").get(0);
        assertEquals("18.5204 73.8567 101", recorded.get("lat") + " " + recorded.get("long") + " " + recorded.get("userId"));
    }
}
