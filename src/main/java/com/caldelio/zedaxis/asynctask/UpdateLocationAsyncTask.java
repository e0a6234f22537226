/*
 * Sends the device's location as JSON to WebServices.updateLocation on a background thread, then
 * routes the HTTP status to a listener on the UI thread. The status code is the only state that
 * passes from doInBackground to onPostExecute. A 200 goes to the finished listener with the code.
 * A 400 or 401 goes to the unauthorized listener as VALIDATE_DEVICE. Anything else gives the
 * finished listener a null code. The listeners must be set before the task completes.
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

public class UpdateLocationAsyncTask extends AsyncTask<String, Void, Void> {

    private int statusCode;
    private int userId;
    private Context context;
    private String authType;
    private JSONObject jsonObject;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private OnUnAuthorizedListener onUnAuthorizedListener;

    public UpdateLocationAsyncTask(Context context,int userId,
                                   String authType, JSONObject jsonObject) {
        this.context=context;
        this.userId=userId;
        this.jsonObject=jsonObject;
        this.authType=authType;

    }

    @Override
    protected Void doInBackground(String... params) {

        // The values passed to execute() are ignored here; the auth type given to the constructor
        // is sent to the service instead.
        Response response = WebServices.updateLocation(authType, userId, jsonObject);

        // When the service returns null, statusCode keeps its default of 0, so onPostExecute takes
        // the final else branch.
        if (response!=null){
            statusCode=response.getStatusCode();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (statusCode==200){
            mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(UpdateLocationAsyncTask.class.getName(), statusCode));

        }else if (statusCode==400){

            onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.VALIDATE_DEVICE);

        }else if (statusCode==401){

            onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.VALIDATE_DEVICE);

        }else {
            mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(UpdateLocationAsyncTask.class.getName(), null));
        }
    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener mOnAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = mOnAsynTaskFinishedListener;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }

}
