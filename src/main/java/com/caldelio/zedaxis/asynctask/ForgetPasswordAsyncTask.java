/*
 * Posts a forgotten-password request built from the given JSON in the background, and reports on
 * the main thread. doInBackground stores the response and its status. onPostExecute passes a 200
 * to the finished listener, with the status code as data, and shows the server's message as a
 * toast for any other status. The listener must be set before a 200 can arrive.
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

public class ForgetPasswordAsyncTask extends AsyncTask<Void, Void, Void> {

    private JSONObject jsonObject;
    private Response response;
    private Context context;

    private int mStatusCode;

    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;

    public ForgetPasswordAsyncTask(JSONObject jsonObject, Context context) {
        this.jsonObject = jsonObject;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // No execute arguments are used; the request body is the JSON passed to the constructor.
        response = WebServices.forgetPassword(jsonObject);

        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // A null response leaves mStatusCode at 0 and response null, so neither branch runs and
        // nothing is shown.
        if (mStatusCode == 200) {
            mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(ForgetPasswordAsyncTask.class.getName(), mStatusCode));
        } else if (response != null)
            AndroidUtils.showToast(context, response.getMessage());
    }

    /**
     * Must be called before execute, because the 200 branch calls the listener without a null
     * check.
     */
    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener listener) {
        this.mOnAsynTaskFinishedListener = listener;
    }

}
