/*
 * Uploads a job visit's JSON to the server on a background thread and reports the result on the UI
 * thread through two listeners. The status code and message returned by
 * WebServices.submitVisitData are kept in fields for onPostExecute to read. A 200 goes to the
 * finished listener, a 401 goes to the unauthorized listener, and any other code shows the
 * server's error as a toast. Both listeners must be set before the task completes.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.WebServices;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitJobVisitAsynctask extends AsyncTask<String, Void, Void> {

    private int statusCode;
    private int userId;
    private Context mContext;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private OnUnAuthorizedListener onUnAuthorizedListener;
    private JSONObject jsonObject;
    private String message;

    public SubmitJobVisitAsynctask(Context context,
                                   int userId,
                                   JSONObject jsonObject) {

        this.userId=userId;
        this.mContext=context;
        this.jsonObject=jsonObject;

    }

    @Override
    protected Void doInBackground(String... params) {

        // Runs off the UI thread; params[0] is the first value passed to execute(), and it is sent
        // ahead of the user id and the JSON body.
        Response response = WebServices.submitVisitData(params[0], userId, jsonObject);

        statusCode=response.getStatusCode();
        message=response.getMessage();

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Runs on the UI thread after doInBackground has returned, so the fields it wrote can be
        // read here.
        if (statusCode==200){

            mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(SubmitJobVisitAsynctask.class.getName(), statusCode));

        }else if (statusCode==401){

            onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.SUBMIT_JOB_DATA);

        }else {
            try {
                // The message must be a JSON array whose first object holds a "message" string.
                // For example, [{"message":"Visit closed"}] shows the toast "Visit closed". Any
                // other shape throws JSONException, which is only logged, so no toast appears.
                JSONArray jsonArray=new JSONArray(message);
                JSONObject jsonObject=jsonArray.getJSONObject(0);
                String error =jsonObject.getString("message");
                Toast.makeText(mContext,error, Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Called whether or not the toast was shown; the null code marks a result that was
            // neither 200 nor 401.
            mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(SubmitJobVisitAsynctask.class.getName(), null));
        }

    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener mOnAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = mOnAsynTaskFinishedListener;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
