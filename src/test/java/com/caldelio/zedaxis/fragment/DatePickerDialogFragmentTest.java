/*
 * Shows DatePickerDialogFragment with a preset date and a source tag. The test checks that the
 * dialog opens on that date and that confirming it passes the same date, zero-padded, and the
 * source back to the listener.
 */
package com.caldelio.zedaxis.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogFragmentTest {

    @Test
    public void pickedDateComesBackPaddedWithItsSource() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putString("dateIntent", "2026-03-07");
        args.putString("dateSource", "fromDate");
        fragment.setArguments(args);
        final String[] picked = new String[2];
        // A two-slot array lets the lambda record the date and source it receives.
        fragment.setOnDateListener((date, source) -> { picked[0] = date; picked[1] = source; });
        fragment.show(activity.getFragmentManager(), "date");
        // Idling the main looper commits the show transaction, so getDialog returns the created
        // dialog.
        shadowOf(getMainLooper()).idle();

        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
        DatePicker picker = dialog.getDatePicker();
        // DatePicker months count from zero, so month 03 in the string shows as 2.
        assertEquals(2, picker.getMonth());
        assertEquals(7, picker.getDayOfMonth());
        // Confirming without changing anything should hand back the original value, which proves
        // the padding of day and month.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the click run before the results are read.
        shadowOf(getMainLooper()).idle();

        assertEquals("2026-03-07", picked[0]);
        assertEquals("fromDate", picked[1]);
    }
}
