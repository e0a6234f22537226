/*
 * Keeps the engineer's attendance for the day: one present or absent mark, and a day close that is
 * allowed only after a present mark. A button click checks the flags stored in SecurePreferences,
 * picks the attendance type and opens a confirmation dialog. On OK, the dialog calls
 * setAttendance, which records the time and position and builds and sends the request. The task's
 * result writes the flags, time, location and status text back to the preferences, then refreshes
 * both status labels. A 401 starts a silent re-login, and when it finishes the same request is
 * sent again from the fields kept on the fragment.
 */
package com.caldelio.zedaxis.fragment;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.asynctask.GetLogInAsynTask;
import com.caldelio.zedaxis.asynctask.MarkAttendenceAsynctask;
import com.caldelio.zedaxis.listener.MarkAttendanceListener;
import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.response.GetLogInResponse;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.SecurePreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Tab 0 of the home pager: marks the engineer present or absent for the day and closes the day.
 * Each choice is confirmed in DailogueFragmentForAttendance and sent by MarkAttendenceAsynctask;
 * on success the attendance preferences that the call check-in reads are stored.
 */
public class AttendanceFragment extends Fragment implements View.OnClickListener, MarkAttendanceListener,
        OnAsynTaskFinishedListener, OnUnAuthorizedListener {

    /**
     * Values of "attendanceType" in the request body.
     */
    private static final String PRESENT = "1";
    private static final String ABSENT = "2";
    private static final String CLOSE_DAY = "3";

    /**
     * The store for the auth key, user id, login credentials and every attendance flag; the day
     * reset, the click checks and the result handler all read and write it.
     */
    private SecurePreferences preferences;
    private TextView txtPresentAbsentStatus, txtCloseDayStatus;
    /**
     * The choice waiting for confirmation or for the server, one of the three values above.
     */
    private String attendanceType;
    /**
     * Filled by setAttendance before each send and reused unchanged when the request is repeated
     * after a re-login, so the repeat carries the original time and position.
     */
    private String attendanceDateTime, attendanceLocation, latitude, longitude;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_attendance, container, false);
        preferences = new SecurePreferences(getActivity(), ConstantUtils.preferenceName, true);
        txtPresentAbsentStatus = (TextView) root.findViewById(R.id.txt_present_absent_status);
        txtCloseDayStatus = (TextView) root.findViewById(R.id.txt_close_day_status);
        ((TextView) root.findViewById(R.id.txt_attendance_today)).setText(today());
        root.findViewById(R.id.btn_mark_present).setOnClickListener(this);
        root.findViewById(R.id.btn_mark_absent).setOnClickListener(this);
        root.findViewById(R.id.btn_close_day).setOnClickListener(this);

        // The marks hold for the day they were made on; on a new day the engineer marks again.
        if (!today().equals(preferences.getString(ConstantUtils.PREF_DATE_FOR_ATTENDANCE, ""))) {
            // Only a present or absent success writes the date compared above, so these three
            // flags are cleared whenever the stored date is missing or from another day.
            preferences.putBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, false);
            preferences.putBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_ABSENT, false);
            preferences.putBoolean(ConstantUtils.PREF_IS_JOB_CLOSED, false);
        }
        // Runs after the reset, so the labels show an unmarked day rather than the previous day's
        // marks.
        showStatus();
        return root;
    }

    @Override
    public void onClick(View v) {
        // The flags are read when the button is tapped, so a mark stored by an earlier result is
        // taken into account.
        boolean isPresent = preferences.getBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, false);
        boolean isAbsent = preferences.getBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_ABSENT, false);
        switch (v.getId()) {
            case R.id.btn_mark_present:
            case R.id.btn_mark_absent:
                // Present and absent share one slot per day: after either mark, both buttons are
                // refused.
                if (isPresent || isAbsent) {
                    AndroidUtils.showToast(getActivity(), getString(R.string.home_toast_attendance_already_marked));
                    return;
                }
                attendanceType = v.getId() == R.id.btn_mark_present ? PRESENT : ABSENT;
                break;
            case R.id.btn_close_day:
                // An absent or unmarked engineer cannot close the day.
                if (!isPresent) {
                    AndroidUtils.showToast(getActivity(), getString(R.string.toast_attendance_present_not_marked));
                    return;
                }
                // A day can be closed only once; the flag is cleared again only by the new-day
                // check when the view is created.
                if (preferences.getBoolean(ConstantUtils.PREF_IS_JOB_CLOSED, false)) {
                    AndroidUtils.showToast(getActivity(), getString(R.string.toast_attendance_already_closed_for_the_day));
                    return;
                }
                attendanceType = CLOSE_DAY;
                break;
            // Other views return here without setting a type, so no dialog opens.
            default:
                return;
        }
        // The dialog keeps this fragment as its callback and calls setAttendance only when the
        // choice is confirmed.
        DailogueFragmentForAttendance dialogue = new DailogueFragmentForAttendance();
        dialogue.setOnAttendaceMark(this);
        dialogue.show(getFragmentManager(), DailogueFragmentForAttendance.class.getName());
    }

    /**
     * OK in the confirmation dialog: sends the choice with the current time and position.
     */
    @Override
    public void setAttendance() {
        // Local time to the second on a 24-hour clock; it is sent to the server and also stored as
        // the shown mark or close time.
        attendanceDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        // Without a position fix, latitude, longitude and the location text are all empty strings;
        // with a fix, the text joins the two as "lat , long".
        Location location = AndroidUtils.getLocation(getActivity());
        latitude = location != null ? String.valueOf(location.getLatitude()) : "";
        longitude = location != null ? String.valueOf(location.getLongitude()) : "";
        attendanceLocation = location != null ? latitude + " , " + longitude : "";
        markAttendance();
    }

    private void markAttendance() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("attendanceType", attendanceType);
            jsonObject.put("attendanceDate", attendanceDateTime);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The key and user id are read from preferences on every send, so the repeat after a
        // re-login uses the key just stored.
        MarkAttendenceAsynctask task = new MarkAttendenceAsynctask(getActivity(), jsonObject,
                preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""), preferences.getInt(ConstantUtils.PREF_USER_ID, 0));
        task.setOnAsynTaskFinishedListener(this);
        task.setOnUnAuthorizedListener(this);
        task.execute();
    }

    @Override
    public void onAsynTaskFinished(AsynTaskData asynTaskData) {
        // A detached fragment has no activity to show toasts with, so the result is dropped and
        // nothing is stored.
        if (getActivity() == null) {
            return;
        }
        // Both the login task and the attendance task report here; the task's class name tells
        // them apart.
        if (asynTaskData.getAsynTaskName().equals(GetLogInAsynTask.class.getName())) {
            // After a silent re-login the same request is sent again with the new key.
            if (asynTaskData.getData() != null) {
                // If the re-login brings back no data, nothing is resent and no message is shown.
                preferences.putString(ConstantUtils.PREF_AUTH_KEY, ((GetLogInResponse) asynTaskData.getData()).getAuthKey());
                preferences.putInt(ConstantUtils.PREF_USER_ID, ((GetLogInResponse) asynTaskData.getData()).getUserId());
                markAttendance();
            }
        } else if (asynTaskData.getAsynTaskName().equals(MarkAttendenceAsynctask.class.getName())) {
            // A list comes with 200 and also with a 400 the server explains (for example a mark it
            // already holds); null means no answer, so nothing is stored.
            if (asynTaskData.getData() == null) {
                AndroidUtils.showToast(getActivity(), getString(R.string.home_toast_attendance_not_marked));
                return;
            }
            // attendanceType still holds the choice that was confirmed before this request was
            // sent.
            if (attendanceType.equals(CLOSE_DAY)) {
                preferences.putBoolean(ConstantUtils.PREF_IS_JOB_CLOSED, true);
                preferences.putString(ConstantUtils.PREF_CLOSE_JOB_DATE, attendanceDateTime);
                preferences.putString(ConstantUtils.PREF_CLOSE_JOB_LOCATION, attendanceLocation);
                // The status text becomes "closed"; the present/absent flags stay as they were.
                preferences.putString(ConstantUtils.PREF_IS_ATTENDANCE_MARKED_STATUS, "closed");
            } else {
                // The two flags are written as opposites, so exactly one is set after a present or
                // absent success.
                boolean isPresent = attendanceType.equals(PRESENT);
                preferences.putBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, isPresent);
                preferences.putBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_ABSENT, !isPresent);
                // The day key uses the date at the time of the answer, while the shown time comes
                // from when the request was sent.
                preferences.putString(ConstantUtils.PREF_DATE_FOR_ATTENDANCE, today());
                preferences.putString(ConstantUtils.PREF_PRESENT_ABSENT_DATE, attendanceDateTime);
                preferences.putString(ConstantUtils.PREF_PRESENT_ABSENT_LOCATION, attendanceLocation);
                preferences.putString(ConstantUtils.PREF_IS_ATTENDANCE_MARKED_STATUS, isPresent ? "present" : "absent");
            }
            AndroidUtils.showToast(getActivity(), getString(R.string.home_toast_attendance_marked));
            showStatus();
        }
    }

    /**
     * 401: logs in again silently with the stored credentials; the request is repeated after.
     */
    @Override
    public void setOnUnAuthorized(String apiName) {
        // The login request uses the stored mobile number, password and registration token, each
        // defaulting to a single space when it is missing.
        GetLogInAsynTask task = new GetLogInAsynTask(getActivity().getApplicationContext(),
                JSONRequest.loginJsonRequest(preferences.getString(ConstantUtils.MOBILE_NO, " "),
                        preferences.getString(ConstantUtils.PASSWORD, " "), preferences.getString(ConstantUtils.REG_TOKEN, " ")));
        task.setOnAsynTaskFinishedListener(this);
        task.execute();
    }

    /**
     * A present mark shows its time and location, an absent mark shows only its time, and the
     * close line stays blank until the day is closed.
     */
    private void showStatus() {
        String location = preferences.getString(ConstantUtils.PREF_PRESENT_ABSENT_LOCATION, "");
        if (preferences.getBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, false)) {
            txtPresentAbsentStatus.setText(getString(R.string.home_attendance_present_status,
                    preferences.getString(ConstantUtils.PREF_PRESENT_ABSENT_DATE, ""), location));
        } else if (preferences.getBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_ABSENT, false)) {
            txtPresentAbsentStatus.setText(getString(R.string.home_attendance_absent_status,
                    preferences.getString(ConstantUtils.PREF_PRESENT_ABSENT_DATE, "")));
        } else {
            txtPresentAbsentStatus.setText(getString(R.string.home_attendance_not_marked));
        }
        if (preferences.getBoolean(ConstantUtils.PREF_IS_JOB_CLOSED, false)) {
            txtCloseDayStatus.setText(getString(R.string.home_attendance_day_closed_status,
                    preferences.getString(ConstantUtils.PREF_CLOSE_JOB_DATE, ""),
                    preferences.getString(ConstantUtils.PREF_CLOSE_JOB_LOCATION, "")));
        } else {
            txtCloseDayStatus.setText("");
        }
    }

    /**
     * The same yyyy-MM-dd form is stored as the attendance date and compared in onCreateView, so
     * the strings match exactly on the same calendar day.
     */
    private String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }
}
