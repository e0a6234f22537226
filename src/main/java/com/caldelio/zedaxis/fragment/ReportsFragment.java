/*
 * Fetches the engineer's report totals for three periods, stores them locally and shows them in
 * three fixed rows. On create it first shows whatever is already stored, then asks the server
 * using the chosen from and to dates; changing either date asks again. A finished report request
 * replaces the stored rows and redraws them. A 401 triggers a silent login, whose new key and user
 * id are saved before the request is repeated. Row views, titles and report ids are linked by
 * array index, with index i holding report id i plus one.
 */
package com.caldelio.zedaxis.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.asynctask.GetLogInAsynTask;
import com.caldelio.zedaxis.asynctask.GetReportsAsynctask;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnDateSelectedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.ReportsDetailModelForDb;
import com.caldelio.zedaxis.model.ReportsModelForDb;
import com.caldelio.zedaxis.response.GetLogInResponse;
import com.caldelio.zedaxis.response.Reports;
import com.caldelio.zedaxis.response.TodayBreakUpModel;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.SecurePreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Tab 3 of the home pager: the daily summary for today, the last 30 days and a chosen date range.
 * The server's answer is stored through the reports tables and the rows are shown from there, in
 * the order they were stored, so row n has report id n (1 today, 2 last 30 days, 3 range). A row
 * opens ReportsDailogueFragment with its break-up per job-sheet type.
 */
public class ReportsFragment extends Fragment implements View.OnClickListener, OnDateSelectedListener,
        OnAsynTaskFinishedListener, OnUnAuthorizedListener {

    /**
     * Tags handed to the date picker and returned through onDateSelected, so it can tell which
     * date field was changed.
     */
    private static final String SOURCE_FROM = "fromDate";
    private static final String SOURCE_TO = "toDate";
    /**
     * REPORT_ROWS and REPORT_TITLES are parallel and follow the stored report order: index 0 is
     * today, 1 the last 30 days, 2 the chosen range.
     */
    private static final int[] REPORT_ROWS = {R.id.layout_report_today, R.id.layout_report_last_30, R.id.layout_report_range};
    private static final int[] REPORT_TITLES = {R.string.home_report_today, R.string.home_report_last_30_days, R.string.home_report_range};

    private SecurePreferences preferences;
    private View root;
    /**
     * fromDate and toDate hold the chosen range as year-month-day text; they are the dates sent
     * with every request.
     */
    private TextView txtFromDate, txtToDate;
    private String fromDate, toDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_reports, container, false);
        preferences = new SecurePreferences(getActivity(), ConstantUtils.preferenceName, true);
        txtFromDate = (TextView) root.findViewById(R.id.txt_report_from_date);
        txtToDate = (TextView) root.findViewById(R.id.txt_report_to_date);
        txtFromDate.setOnClickListener(this);
        txtToDate.setOnClickListener(this);
        for (int i = 0; i < REPORT_ROWS.length; i++) {
            root.findViewById(REPORT_ROWS[i]).setOnClickListener(this);
        }
        // Both dates start at today, so on the first request the range period covers the same
        // single day as the today period.
        fromDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        toDate = fromDate;
        txtFromDate.setText(fromDate);
        txtToDate.setText(toDate);
        // Rows stored by an earlier fetch are shown at once; getReports runs in the background and
        // redraws when its answer arrives.
        showReports();
        getReports();
        return root;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_report_from_date || v.getId() == R.id.txt_report_to_date) {
            boolean isFrom = v.getId() == R.id.txt_report_from_date;
            // A non-empty source limits the picker to dates up to today.
            DatePickerDialogFragment datePicker = new DatePickerDialogFragment();
            Bundle bundle = new Bundle();
            // The picker opens on the field's current value and hands back the source tag together
            // with the new date.
            bundle.putString(ConstantUtils.INTENT_FOR_DATE, isFrom ? fromDate : toDate);
            bundle.putString(ConstantUtils.INTENT_FOR_DATE_SOURCE, isFrom ? SOURCE_FROM : SOURCE_TO);
            datePicker.setArguments(bundle);
            datePicker.setOnDateListener(this);
            datePicker.show(getActivity().getFragmentManager(), DatePickerDialogFragment.class.getName());
            return;
        }
        for (int i = 0; i < REPORT_ROWS.length; i++) {
            if (v.getId() == REPORT_ROWS[i]) {
                ReportsDailogueFragment dialogue = new ReportsDailogueFragment();
                Bundle bundle = new Bundle();
                // The report id is the row index plus one; for example, the range row at index 2
                // opens the break-up of report id 3.
                bundle.putInt(ConstantUtils.REPORTS_DETAIL_ID, i + 1);
                dialogue.setArguments(bundle);
                dialogue.show(getFragmentManager(), ReportsDailogueFragment.class.getName());
            }
        }
    }

    @Override
    public void onDateSelected(String date, String source) {
        // Any source other than SOURCE_FROM is taken as the to-date.
        if (source.equals(SOURCE_FROM)) {
            fromDate = date;
            txtFromDate.setText(date);
        } else {
            toDate = date;
            txtToDate.setText(date);
        }
        // Each change asks the server again with both current dates.
        getReports();
    }

    private void getReports() {
        // The auth key and user id are read from preferences on each call, so a key saved after a
        // re-login is the one the retry uses.
        GetReportsAsynctask task = new GetReportsAsynctask(preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""),
                fromDate, toDate, preferences.getInt(ConstantUtils.PREF_USER_ID, 0));
        task.setOnAsynTaskFinishedListener(this);
        task.setOnUnAuthorizedListener(this);
        task.execute();
    }

    @Override
    public void onAsynTaskFinished(AsynTaskData asynTaskData) {
        // The answer may arrive after the fragment has left its activity. With no activity there
        // is no context for the database or the views, so the result is dropped.
        if (getActivity() == null) {
            return;
        }
        if (asynTaskData.getAsynTaskName().equals(GetLogInAsynTask.class.getName())) {
            // A login with null data ends here, and the reports are not requested again.
            if (asynTaskData.getData() != null) {
                preferences.putString(ConstantUtils.PREF_AUTH_KEY, ((GetLogInResponse) asynTaskData.getData()).getAuthKey());
                preferences.putInt(ConstantUtils.PREF_USER_ID, ((GetLogInResponse) asynTaskData.getData()).getUserId());
                getReports();
            }
        } else if (asynTaskData.getAsynTaskName().equals(GetReportsAsynctask.class.getName()) && asynTaskData.getData() != null) {
            // Only a non-null reports answer reaches this point; otherwise the stored rows and the
            // screen stay as they were.
            saveReports((Reports) asynTaskData.getData());
            showReports();
        }
    }

    /**
     * 401: logs in again silently with the stored credentials; the reports are asked for again after.
     */
    @Override
    public void setOnUnAuthorized(String apiName) {
        // apiName is not used. The login is built from the stored mobile number, password and
        // registration token, each falling back to a single space when missing.
        GetLogInAsynTask task = new GetLogInAsynTask(getActivity().getApplicationContext(),
                JSONRequest.loginJsonRequest(preferences.getString(ConstantUtils.MOBILE_NO, " "),
                        preferences.getString(ConstantUtils.PASSWORD, " "), preferences.getString(ConstantUtils.REG_TOKEN, " ")));
        // Only the finish listener is set, so the login answer returns to onAsynTaskFinished,
        // which saves the new key and user id and calls getReports again.
        task.setOnAsynTaskFinishedListener(this);
        task.execute();
    }

    /**
     * Replaces the stored reports with today's, the last 30 days' and the range's totals, in
     * that order, and their break-ups under report ids 1, 2 and 3.
     */
    private void saveReports(Reports reports) {
        // The order in which totals are added becomes the stored order, which showReports reads
        // back by index to pick each row and title.
        ArrayList<ReportsModelForDb> totals = new ArrayList<>();
        // Today's period has a single date, so it is stored as both the from date and the to date.
        totals.add(new ReportsModelForDb(reports.getTodaytotal().getAssigned(), reports.getTodaytotal().getAttended(),
                reports.getTodaytotal().getUnresolved(), reports.getTodaytotal().getClosed(), reports.getTodaytotal().getWt(),
                reports.getTodaytotal().getBt(), reports.getTodaydate(), reports.getTodaydate()));
        totals.add(new ReportsModelForDb(reports.getLast30total().getAssigned(), reports.getLast30total().getAttended(),
                reports.getLast30total().getUnresolved(), reports.getLast30total().getClosed(), reports.getLast30total().getWt(),
                reports.getLast30total().getBt(), reports.getLast30fromdate(), reports.getLast30todate()));
        totals.add(new ReportsModelForDb(reports.getCustomtotal().getAssigned(), reports.getCustomtotal().getAttended(),
                reports.getCustomtotal().getUnresolved(), reports.getCustomtotal().getClosed(), reports.getCustomtotal().getWt(),
                reports.getCustomtotal().getBt(), reports.getCustomfromdate(), reports.getCustomtodate()));
        ArrayList<ReportsDetailModelForDb> details = new ArrayList<>();
        // Break-up ids 1, 2 and 3 match the positions of the three totals above, and the report
        // ids a row click passes to ReportsDailogueFragment.
        addBreakUp(details, 1, reports.getTodaybreakup());
        addBreakUp(details, 2, reports.getLast30breakup());
        addBreakUp(details, 3, reports.getCustombreak());

        ZedAxisDataController controller = ZedAxisDataController.getInstance(getActivity());
        // Old rows are removed before the new ones are inserted, so no total or break-up from an
        // earlier fetch remains beside the new ones.
        controller.deleteReportDetails();
        controller.deleteReports();
        controller.insertOrReplaceReports(totals);
        controller.insertOrReplaceReportDetails(details);
    }

    private void addBreakUp(ArrayList<ReportsDetailModelForDb> details, int reportId, ArrayList<TodayBreakUpModel> breakUp) {
        // A period the server sends without a break-up list simply has no detail rows.
        if (breakUp == null) {
            return;
        }
        for (TodayBreakUpModel row : breakUp) {
            // Each break-up entry becomes one detail row under the given report id, and its job
            // sheet type is kept.
            details.add(new ReportsDetailModelForDb(reportId, row.getAssigned(), row.getAttended(), row.getUnresolved(),
                    row.getClosed(), row.getWt(), row.getBt(), row.getJobsheettype()));
        }
    }

    private void showReports() {
        // Reads the stored totals in stored order; entry i fills REPORT_ROWS[i] under
        // REPORT_TITLES[i].
        ArrayList<ReportsModelForDb> reports = ZedAxisDataController.getInstance(getActivity()).getReports();
        // The placeholder is shown only when nothing is stored.
        root.findViewById(R.id.txt_no_reports_placeholder).setVisibility(reports.isEmpty() ? View.VISIBLE : View.GONE);
        for (int i = 0; i < REPORT_ROWS.length; i++) {
            View row = root.findViewById(REPORT_ROWS[i]);
            // Rows beyond the stored count are hidden; for example, with two stored reports the
            // range row is hidden.
            if (i >= reports.size()) {
                row.setVisibility(View.GONE);
                continue;
            }
            ReportsModelForDb report = reports.get(i);
            // A row is made visible again because an earlier call may have hidden it. Its title,
            // its "from - to" period and its six counts are then filled; the format arguments run
            // assigned, attended, unresolved, closed, wt, bt.
            row.setVisibility(View.VISIBLE);
            ((TextView) row.findViewById(R.id.txt_report_title)).setText(REPORT_TITLES[i]);
            ((TextView) row.findViewById(R.id.txt_report_period)).setText(report.getFromDate() + " - " + report.getToDate());
            ((TextView) row.findViewById(R.id.txt_report_counts)).setText(getString(R.string.home_report_counts,
                    report.getAssigned(), report.getAttended(), report.getUnresolved(), report.getClosed(),
                    report.getWt(), report.getBt()));
        }
    }
}
