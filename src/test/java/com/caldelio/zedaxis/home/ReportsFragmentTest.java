/*
 * Checks the reports tab. It covers the default today and last-30-days summaries, a custom range
 * picked with the platform date picker together with its counts and its break-up dialogue by job
 * type, and renewal of an expired auth key when the tab loads its reports. Each interaction is
 * followed by idle so that the report requests are answered before the views are read.
 */
package com.caldelio.zedaxis.home;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.fragment.DatePickerDialogFragment;
import com.caldelio.zedaxis.fragment.ReportsDailogueFragment;
import com.caldelio.zedaxis.utils.ConstantUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static com.caldelio.zedaxis.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReportsFragmentTest extends HomeTestBase {

    @Test
    public void reportsForAChosenRangeAndTheirBreakUp() {
        HomeActivity home = openHome();
        click(home, R.id.tab_reports);
        View today = home.findViewById(R.id.layout_report_today);
        assertEquals(home.getString(R.string.home_report_today), text(today, R.id.txt_report_title));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_report_last_30).getVisibility());

        click(home, R.id.txt_report_from_date);
        // The date picker is a framework fragment, so it is found through getFragmentManager, not
        // through the support manager that the other dialogues use.
        DatePickerDialogFragment picker = (DatePickerDialogFragment) home.getFragmentManager()
                .findFragmentByTag(DatePickerDialogFragment.class.getName());
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // DatePickerDialog months are zero-based, so month 5 appears as 06 in the period text. The
        // range ends on the current day, which is why the expected text is built from
        // LocalDate.now().
        dialog.updateDate(2024, 5, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        View range = home.findViewById(R.id.layout_report_range);
        assertEquals("2024-06-01 - " + LocalDate.now(), text(range, R.id.txt_report_period));
        // startsWith allows further text after the four counts.
        assertTrue(text(range, R.id.txt_report_counts).startsWith("Assigned 3 | Attended 0 | Unresolved 2 | Closed 0"));

        click(home, R.id.layout_report_range);
        ReportsDailogueFragment breakUp = (ReportsDailogueFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ReportsDailogueFragment.class.getName());
        ListView types = (ListView) breakUp.getView().findViewById(R.id.list_reports_details);
        // The break-up lists one row per job type in the range, read through the adapter so that
        // each row's views exist.
        assertEquals(2, types.getAdapter().getCount());
        assertEquals("Break Fix", text(row(types, 0), R.id.txt_job_type_heading));
        assertEquals("0 / 2", text(row(types, 0), R.id.txt_call_attended_details_value));
        assertEquals("Installation", text(row(types, 1), R.id.txt_job_type_heading));
    }

    @Test
    public void anExpiredKeyIsRenewedAndTheReportsStillCome() {
        // Marking the user as returning keeps opening home off the first-login download path. The
        // auth key is replaced with one the server does not know.
        preferences.putBoolean(ConstantUtils.IS_NEW_USER, false);
        preferences.putString(ConstantUtils.PREF_AUTH_KEY, "expired");
        HomeActivity home = openHome();
        click(home, R.id.tab_reports);

        // After renewal, the stored key must be one the server issued, the user id must be written
        // back, and the today summary must still appear.
        assertTrue(backend.server().hasKey(preferences.getString(ConstantUtils.PREF_AUTH_KEY, "")));
        assertEquals(TestBackend.USER_ID, preferences.getInt(ConstantUtils.PREF_USER_ID, 0));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_report_today).getVisibility());
    }
}
