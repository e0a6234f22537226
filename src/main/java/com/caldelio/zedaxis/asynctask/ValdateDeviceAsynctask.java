/*
 * Sends device-validation JSON to WebServices.validateDevice on a background thread and dispatches
 * the HTTP status to listeners on the UI thread. doInBackground records only the status code, and
 * onPostExecute branches on it after the call returns. A 200 goes to the finished listener with
 * the code. Both 400 and 401 go to the unauthorized listener as VALIDATE_DEVICE. Any other value
 * gives a null code. The listeners need to be set before the task completes.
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

public class ValdateDeviceAsynctask extends AsyncTask<String, Void, Void> {

    private int statusCode;
    private int userId;
    private Context context;
    private JSONObject jsonObject;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private OnUnAuthorizedListener onUnAuthorizedListener;

    public ValdateDeviceAsynctask(Context context,int userId, JSONObject jsonObject) {
        this.context=context;
        this.userId=userId;
        this.jsonObject=jsonObject;

    }
    @Override
    protected Void doInBackground(String... params) {

        // params[0] is the first value passed to execute() and is sent ahead of the user id and
        // JSON body.
        Response response = WebServices.validateDevice(params[0], userId,jsonObject);

        // A null response leaves statusCode at 0, which lands in the final else branch.
        if (response!=null){

            statusCode= response.getStatusCode();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (statusCode==200){
            mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(ValdateDeviceAsynctask.class.getName(), statusCode));

        }else if (statusCode==400){

            onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.VALIDATE_DEVICE);

        }else if (statusCode==401){

            onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.VALIDATE_DEVICE);


        }else {
            mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(ValdateDeviceAsynctask.class.getName(), null));
        }

    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener mOnAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = mOnAsynTaskFinishedListener;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
