/*
 * Opens the calls tab of HomeActivity after a background sync from HomeTestBase's backend. It then
 * checks the listed open calls, the tab badge, and what the phone and direction icons on the first
 * row start.
 */
package com.caldelio.zedaxis.home;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.ListView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallsFragmentTest extends HomeTestBase {

    private HomeActivity home;
    private ListView calls;

    @Before
    public void openCalls() {
        // Syncing before the activity opens means the calls tab reads jobs that are already
        // stored.
        syncInBackground();
        home = openHome();
        click(home, R.id.tab_calls);
        calls = (ListView) home.findViewById(R.id.list_calls);
    }

    @Test
    public void openCallsAreListedByStartDate() {
        // Two open calls are listed, and the tab badge shows the same count.
        assertEquals(2, calls.getAdapter().getCount());
        assertEquals("JS-9001", text(row(calls, 0), R.id.jobTextId));
        assertEquals("Meera Joshi", text(row(calls, 0), R.id.textUserName));
        assertEquals("Break Fix", text(row(calls, 0), R.id.textUserService));
        assertEquals("JS-9002", text(row(calls, 1), R.id.jobTextId));
        assertEquals("2", text(home, R.id.txt_calls_badge));
    }

    @Test
    public void thePhoneIconOpensTheDialer() {
        row(calls, 0).findViewById(R.id.imageCallIcon).performClick();
        // The phone icon starts ACTION_DIAL, which only fills in the dialer and places no call.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9822001100", dial.getDataString());
    }

    @Test
    public void theDirectionIconOpensMapsAtTheCustomer() {
        // GPS is switched on, so the direction icon goes to maps instead of the location prompt.
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        row(calls, 0).findViewById(R.id.textDirection).performClick();
        Intent directions = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The destination in the link is the customer's latitude and longitude.
        assertEquals("http://maps.google.com/maps?daddr=18.5074,73.8077", directions.getDataString());
        // The intent is pinned to the maps app's package rather than left to any handler.
        assertEquals("com.google.android.apps.maps", directions.getComponent().getPackageName());
    }

    @Test
    public void withLocationOffTheSettingsAreOfferedInsteadOfMaps() {
        ShadowLocationManager locationManager = shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE));
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both providers off, the screen has no location source.
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        row(calls, 0).findViewById(R.id.textDirection).performClick();
        // No activity is started; an alert dialog offering location settings appears instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
