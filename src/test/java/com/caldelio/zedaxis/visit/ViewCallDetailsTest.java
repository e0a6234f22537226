/*
 * Robolectric tests of a call's details screen opened from home. One test checks the synced
 * customer, product, AMC and schedule fields. Another edits the customer and product details and
 * checks that the changes show after home is paused and resumed. A third checks the repair history
 * list and how its rows expand on tap. The check-in tests need location permission and a GPS
 * provider with a last known position, and cover the refusals for attendance, a closed day and
 * disabled location. Each screen that home launches is built by Robolectric from home's next
 * started intent, so it receives the extras home put in it.
 */
package com.caldelio.zedaxis.visit;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.activity.EditCustDetailsActivity;
import com.caldelio.zedaxis.activity.EditProductDetailsActivity;
import com.caldelio.zedaxis.activity.ViewProductHistory;
import com.caldelio.zedaxis.utils.ConstantUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 to 4: a call's details, editing customer and product, the repair history, check-in.
 */
public class ViewCallDetailsTest extends VisitTestBase {

    @Test
    public void showsCustomerProductAmcScheduleAndJobNumber() throws Exception {
        openCall("JS-9001");
        // The first and last names are joined with two spaces.
        assertEquals("Meera  Joshi", text(R.id.customerName));
        assertEquals("Joshi Stores", text(R.id.customerMerchantName));
        assertEquals("9822001100", text(R.id.customerPhoneNumber));
        assertEquals("ZX-100 POS Terminal", text(R.id.productName));
        assertEquals("ZX100-000123", text(R.id.serialNumber));
        assertEquals("AMC-7001", text(R.id.amcNumber));
        assertEquals("2024-06-10", text(R.id.ScheduleDate));
        assertEquals("JS-9001", ((TextView) home.findViewById(R.id.jobIdTollbarHeading)).getText().toString());
    }

    @Test
    public void customerAndProductEditsAreStoredAndShownAgain() throws Exception {
        openCall("JS-9001");
        view(R.id.buttonEditCalls).performClick();
        // The edit screen is built from the intent home started, so it opens for this job.
        EditCustDetailsActivity customer = Robolectric.buildActivity(EditCustDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) customer.findViewById(R.id.editFirstName)).setText("Meenal");
        customer.findViewById(R.id.imageRightIcon).performClick();
        // imageRightIcon saves the edit, and the screen finishes once it is saved.
        assertTrue(customer.isFinishing());

        view(R.id.buttonEditProd).performClick();
        EditProductDetailsActivity product = Robolectric.buildActivity(EditProductDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) product.findViewById(R.id.editModelNo)).setText("ZX100B");
        ((EditText) product.findViewById(R.id.editSerialNo)).setText("ZX100-000999");
        product.findViewById(R.id.imageRightIcon).performClick();
        assertTrue(product.isFinishing());

        // Pause and resume make home read the details again; the edits appear only after this.
        homeController.pause().resume();
        assertEquals("Meenal  Joshi", text(R.id.customerName));
        assertEquals("ZX100B", text(R.id.modelNumber));
        assertEquals("ZX100-000999", text(R.id.serialNumber));
    }

    @Test
    public void repairHistoryListsTheRecordsAndOpensOneOnTap() throws Exception {
        // The sync stored two past repairs with JS-9001 and none with JS-9002.
        openCall("JS-9002");
        view(R.id.buttonHistory).performClick();
        // JS-9002 has no stored history, so the button shows a toast and opens nothing.
        assertEquals(home.getString(R.string.toast_for_no_repair_history), toast());

        home.onBackPressed();
        openFromList("JS-9001");
        view(R.id.buttonHistory).performClick();
        ViewProductHistory history = Robolectric.buildActivity(ViewProductHistory.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = (ListView) history.findViewById(R.id.listPrductHistory);
        assertEquals(2, list.getAdapter().getCount());
        // Passing null as convertView builds a fresh row view.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("JS-8001", ((TextView) row.findViewById(R.id.txt_history_job_no)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.layout_history_details).getVisibility());
        row.performClick();
        // The click changes only the adapter's state. The row has to be bound again, here reusing
        // the old view, before the expanded details become visible.
        row = list.getAdapter().getView(0, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_history_details).getVisibility());
        assertEquals("Printer head replaced", ((TextView) row.findViewById(R.id.txt_history_repair)).getText().toString());
    }

    @Test
    public void checkInShowsTimeAndPositionAndOpensTheOutcomeSection() throws Exception {
        openCall("JS-9001");
        // Check-in needs the permission, an enabled provider and a last known location; this sets
        // up all three.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager location = shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5);
        here.setLongitude(73.8);
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        view(R.id.checkInIcon).performClick();
        // The position is shown as "latitude , longitude", i.e. "18.5 , 73.8".
        assertEquals("18.5 , 73.8", text(R.id.textCheckinLocation));
        assertTrue(text(R.id.textCheckinDate).length() > 0);
        // A successful check-in reveals the outcome section.
        assertEquals(View.VISIBLE, view(R.id.layoutCallAttendedYes).getVisibility());
    }

    @Test
    public void checkInNeedsAttendanceAnOpenDayAndLocation() throws Exception {
        openCall("JS-9001");
        // Attendance not marked present is checked first.
        prefs.putBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, false);
        view(R.id.checkInIcon).performClick();
        assertEquals(home.getString(R.string.toast_attendance_present_not_marked), toast());

        prefs.putBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, true);
        // A day already closed is refused next, and the outcome section stays hidden.
        prefs.putBoolean(ConstantUtils.PREF_IS_JOB_CLOSED, true);
        view(R.id.checkInIcon).performClick();
        assertEquals(home.getString(R.string.toast_attendance_already_closed_for_the_day), toast());
        assertEquals(View.GONE, view(R.id.layoutCallAttendedYes).getVisibility());

        // no provider on: the location settings are offered and nothing is checked in
        prefs.putBoolean(ConstantUtils.PREF_IS_JOB_CLOSED, false);
        // Both providers are turned off, because a network provider alone would still count as
        // location on.
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        view(R.id.checkInIcon).performClick();
        // With no provider, the check-in opens the location settings and shows an alert, and it
        // records nothing.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.GONE, view(R.id.layoutCallAttendedYes).getVisibility());
    }
}
