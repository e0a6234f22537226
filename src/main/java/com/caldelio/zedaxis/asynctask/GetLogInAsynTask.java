/*
 * Sends a JSON login body through WebServices.getLogIn in the background and delivers the result
 * on the UI thread. doInBackground records the HTTP status and parses only a 200 body into
 * GetLogInResponse with StreamUtility. There is no unauthorized listener here: every outcome goes
 * to the single finished listener, tagged with this class's name. The payload is non-null only for
 * a parsed 200.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.response.GetLogInResponse;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class GetLogInAsynTask extends AsyncTask<String, Void, GetLogInResponse> {

    private Context mContext;
    private JSONObject jsonObject;
    /**
     * Passed from doInBackground to onPostExecute. It stays 0 when no Response was returned.
     */
    private int mStatusCode;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;

    /**
     * The JSONObject is handed unchanged to WebServices.getLogIn, so the caller builds the
     * complete login body.
     */
    public GetLogInAsynTask(Context context, JSONObject jsonObject) {
        this.mContext = context;
        this.jsonObject = jsonObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected GetLogInResponse doInBackground(String... strings) {
        GetLogInResponse getLogInResponse = null;
        /*call server here*/
        Response response = null;
        response = WebServices.getLogIn(jsonObject);
        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {
                // Only a 200 body is parsed, so a parsed response is the sole way to get a
                // non-null payload.
                getLogInResponse = StreamUtility.mapResponseToModel(response.getInputStream(),
                        new TypeReference<GetLogInResponse>() {
                        });
            }
        }
        //get login response model
        return getLogInResponse;
    }

    @Override
    protected void onPostExecute(GetLogInResponse getLogInResponse) {
        super.onPostExecute(getLogInResponse);
        // With no listener there is nobody to tell, so the result is dropped. This return also
        // lets every branch below call the listener without its own null check.
        if (mOnAsynTaskFinishedListener == null) {
            return;
        }
        if (getLogInResponse != null) {
            // A non-null response implies a 200, so this check always passes.
            if (mStatusCode == 200) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetLogInAsynTask.class.getName(), getLogInResponse));
            }
        } else {
            if (mStatusCode == 204) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetLogInAsynTask.class.getName(), null));
            } else if (mStatusCode == 401) {
                // getLogInResponse is always null in this branch, so a 401 reaches the listener
                // exactly like a 204, a 400 or a failed request (no response, another status).
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetLogInAsynTask.class.getName(), getLogInResponse));
            } else {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetLogInAsynTask.class.getName(), null));
            }
        }


    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener onAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = onAsynTaskFinishedListener;
    }

    public void clearOnAsynTasskFinishedListener() {
        // If cleared before the task finishes, onPostExecute returns at its first check and the
        // login outcome is lost.
        mOnAsynTaskFinishedListener = null;
    }
}
