/*
 * Drives HomeActivity's attendance buttons through their confirmation dialog. It checks both the
 * attendance requests the test backend received and the preferences the screen writes.
 * HomeTestBase supplies openHome, click, text, the backend and the preferences. mark taps a button
 * and confirms it, and lastAttendanceType reads the newest request. The tests cover present
 * followed by close-day, absent blocking close-day, and marks from an earlier day being cleared
 * when the screen opens.
 */
package com.caldelio.zedaxis.home;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.fragment.DailogueFragmentForAttendance;
import com.caldelio.zedaxis.utils.ConstantUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.caldelio.zedaxis.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AttendanceFragmentTest extends HomeTestBase {

    /** Taps an attendance button and OK in the confirmation. */
    private void mark(HomeActivity home, int button) {
        click(home, button);
        // The confirmation is found by its class-name tag; it is null if the click was refused and
        // no dialog opened.
        DailogueFragmentForAttendance dialogue = (DailogueFragmentForAttendance) home.getSupportFragmentManager()
                .findFragmentByTag(DailogueFragmentForAttendance.class.getName());
        dialogue.getView().findViewById(R.id.btn_ok).performClick();
        // Idling lets the attendance request reach the test backend before the caller checks it.
        idle();
    }

    private String lastAttendanceType() {
        // Reads the newest request; this throws if none was received.
        int count = backend.server().received("attendance").size();
        return (String) backend.server().received("attendance").get(count - 1).get("attendanceType");
    }

    @Test
    public void presentThenCloseTheDay() {
        HomeActivity home = openHome();
        mark(home, R.id.btn_mark_present);
        // The present button sends type "1".
        assertEquals("1", lastAttendanceType());
        assertTrue(preferences.getBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, false));
        // The date is stored as today in yyyy-MM-dd form, so the test formats the current date the
        // same way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), preferences.getString(ConstantUtils.PREF_DATE_FOR_ATTENDANCE, ""));
        assertTrue(text(home, R.id.txt_present_absent_status).startsWith("Present"));

        mark(home, R.id.btn_close_day);
        // Closing the day sends type "3".
        assertEquals("3", lastAttendanceType());
        assertTrue(preferences.getBoolean(ConstantUtils.PREF_IS_JOB_CLOSED, false));

        click(home, R.id.btn_mark_absent);
        // Once the day is closed, marking absent is refused with a toast.
        assertEquals(home.getString(R.string.home_toast_attendance_already_marked), ShadowToast.getTextOfLatestToast());
        // No third request was sent for the refused tap.
        assertEquals(2, backend.server().received("attendance").size());
    }

    @Test
    public void absentLeavesNoDayToClose() {
        HomeActivity home = openHome();
        mark(home, R.id.btn_mark_absent);
        // The absent button sends type "2".
        assertEquals("2", lastAttendanceType());
        assertTrue(preferences.getBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_ABSENT, false));
        // The default true makes a missing value fail, so the flag must be stored as false.
        assertFalse(preferences.getBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, true));

        click(home, R.id.btn_close_day);
        // Closing the day without marking present is refused with a toast, and only the absent
        // request was sent.
        assertEquals(home.getString(R.string.toast_attendance_present_not_marked), ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.server().received("attendance").size());
    }

    @Test
    public void marksOfAnEarlierDayNoLongerCount() {
        // These marks are seeded as if written on an earlier day, before the screen opens.
        preferences.putString(ConstantUtils.PREF_DATE_FOR_ATTENDANCE, "2024-06-10");
        preferences.putBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, true);
        preferences.putBoolean(ConstantUtils.PREF_IS_JOB_CLOSED, true);
        HomeActivity home = openHome();

        // With true as the default, a false here means opening the screen wrote false, not that
        // the key was removed.
        assertFalse(preferences.getBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, true));
        assertFalse(preferences.getBoolean(ConstantUtils.PREF_IS_JOB_CLOSED, true));
        // The status line shows the not-marked text again.
        assertEquals(home.getString(R.string.home_attendance_not_marked), text(home, R.id.txt_present_absent_status));
    }
}
