/*
 * Sends a password change request off the main thread and reports the result on it. doInBackground
 * passes the stored JSON and the first two execute arguments to WebServices.changePassword, then
 * keeps the response and its status. onPostExecute notifies the finished listener on a 200 and
 * otherwise shows the server's message as a toast. The listener must be set before a 200 can
 * arrive.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.WebServices;

import org.json.JSONObject;

public class ChangePasswordAsyncTask extends AsyncTask<String, Void, Void> {

    private JSONObject jsonObject;
    private Context context;
    private Response response;

    private int statusCode;

    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;

    public ChangePasswordAsyncTask(Context context, JSONObject jsonObject) {
        this.context = context;
        this.jsonObject = jsonObject;
    }

    @Override
    protected Void doInBackground(String... params) {
        // execute must be given at least two strings; with fewer, indexing into params throws.
        response = WebServices.changePassword(jsonObject, params[0], params[1]);
        if (response != null) {
            statusCode = response.getStatusCode();
            if (statusCode == 200) {
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // A null response leaves statusCode at 0 and response null, so neither branch runs and the
        // task ends silently.
        if (statusCode == 200) {
            // The listener receives the class name as a tag and the status code as its data.
            mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(ChangePasswordAsyncTask.class.getName(), statusCode));
        } else if (response != null) {
            AndroidUtils.showToast(context, response.getMessage());
        }
    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener listener) {
        this.mOnAsynTaskFinishedListener = listener;
    }
}
