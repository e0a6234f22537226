/*
 * Sends a logout request through WebServices.getLogOut with the user id, auth key and a JSON body.
 * The raw Response is returned instead of being parsed into a model. Unlike the other tasks, the
 * status code is read on the UI thread in onPostExecute. A 200 hands the Response to the finished
 * listener, while 401 and 400 go to the unauthorized listener with the LOGOUT key. A missing
 * Response is reported under a separate "LogOutError" tag.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.WebServices;

import org.json.JSONObject;

/**
 * The task's result type is the network Response itself, so the listener on success receives the
 * unparsed Response.
 */
public class GetLogOutAsynTask extends AsyncTask<String, Void, Response> {

    private Context mContext;
    private JSONObject jsonObject;
    /**
     * Filled only in onPostExecute here, not in doInBackground.
     */
    private int mStatusCode;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private OnUnAuthorizedListener onUnAuthorizedListener;
    int userId;
    String authKey;

    public GetLogOutAsynTask(Context context, int userId, String authKey, JSONObject jsonObject) {
        this.mContext = context;
        this.userId = userId;
        this.authKey = authKey;
        this.jsonObject = jsonObject;
    }

    @Override
    protected Response doInBackground(String... strings) {
        /*call server here*/
        return WebServices.getLogOut(authKey, userId, jsonObject);
    }

    @Override
    protected void onPostExecute(Response response) {
        super.onPostExecute(response);
        if (response != null) {
            mStatusCode = response.getStatusCode();
            // On success the listener receives the Response object, tagged with this class's name.
            if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetLogOutAsynTask.class.getName(), response));
            } else if (mStatusCode == 401) {
                // Both a 401 and a 400 report ConstantUtils.LOGOUT to the unauthorized listener.
                // Any other status, such as 500, reports nothing.
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.LOGOUT);
            } else if (mStatusCode == 400) {
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.LOGOUT);
            } else if (mStatusCode == 400) {
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.LOGOUT);
            }
        } else if (mOnAsynTaskFinishedListener != null) {
            // The "LogOutError" tag separates a failed call from a success, which uses the class
            // name. The payload is null here because the Response is null.
            mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                    "LogOutError", response));
        }
    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener onAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = onAsynTaskFinishedListener;
    }

    public void clearOnAsynTasskFinishedListener() {
        mOnAsynTaskFinishedListener = null;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
