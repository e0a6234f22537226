/*
 * Requests reports for one user over a date range in the background and passes the parsed Reports
 * to a finished listener on the main thread. doInBackground sends the auth key, user id, fromDate
 * and toDate to WebServices.getReports, keeps the status, and parses only a 200 body.
 * onPostExecute calls the finished listener with data on 200 or null on 204. On 401 it calls the
 * unauthorized listener with the literal key "reports". onPostExecute calls the listeners without
 * testing them for null, so set each one before execute.
 */
package com.caldelio.zedaxis.asynctask;

import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.response.Reports;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;

public class GetReportsAsynctask extends AsyncTask<Void, Void, Reports> {
    private String authKey;
    private String fromDate;
    private String toDate;
    private int userId;
    /**
     * Left at 0 when getReports returns null. No branch handles 0, so the task then ends with no
     * callback.
     */
    private int mStatusCode;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private OnUnAuthorizedListener onUnAuthorizedListener;

    public GetReportsAsynctask(String authKey, String fromDate, String toDate, int userId){
        this.authKey = authKey;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.userId = userId;

    }

    @Override
    protected Reports doInBackground(Void... params) {
        Response response = WebServices.getReports(authKey, userId, fromDate, toDate);
        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {

                // The TypeReference subclass carries the Reports type to the mapper at runtime.
                return StreamUtility.mapResponseToModel(response.getInputStream(), new TypeReference<Reports>() {
                });
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Reports reports) {
        super.onPostExecute(reports);
        if (reports != null) {
            if (mStatusCode == 200) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetReportsAsynctask.class.getName(), reports));
            }
        } else {
            if (mStatusCode == 204) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetReportsAsynctask.class.getName(), null));
            }else if (mStatusCode == 400) {
                // a bad request gets no callback
            }else if (mStatusCode == 401) {
                onUnAuthorizedListener.setOnUnAuthorized("reports");
            }
        }
    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener onAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = onAsynTaskFinishedListener;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener){
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
