/*
 * Sends an attendance JSON payload for a user to a web service in the background and reports the
 * server's answer on the main thread. doInBackground calls WebServices.markAttendance with the
 * auth key, user id and the JSONObject from the constructor. It keeps both the Response and its
 * status in fields, and parses the body into a list of MarkAttendence for status 200 or 400.
 * onPostExecute uses the list and the stored status together. It forwards data to the finished
 * listener, shows the response message as a toast on 400, and sends 401 to the unauthorized
 * listener.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.response.MarkAttendence;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class MarkAttendenceAsynctask  extends AsyncTask<Void,Void,ArrayList<MarkAttendence>> {

    private Context mContext;
    private JSONObject jsonObject;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private int mStatusCode;
    private String authKey;
    /**
     * Kept as a field so onPostExecute can read getMessage for the 400 toast.
     */
    private Response response;
    private OnUnAuthorizedListener onUnAuthorizedListener;
    private int userId;

    public MarkAttendenceAsynctask(Context mContext, JSONObject jsonObject, String authKey, int userId) {
       this.mContext = mContext;
       this.jsonObject = jsonObject;
       this.userId = userId;
       this.authKey = authKey;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<MarkAttendence> doInBackground(Void... params) {
        response = WebServices.markAttendance(authKey, userId, jsonObject);
        if (response != null) {
            mStatusCode = response.getStatusCode();
            // 400 is parsed too, so a rejected request can still hand its body back to the
            // listener.
            if (mStatusCode == 200 || mStatusCode == 400 ) {
                return StreamUtility.mapResponseToModel(response.getInputStream(), new TypeReference<ArrayList<MarkAttendence>>() {
                });
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<MarkAttendence> markAttendencesList) {
        super.onPostExecute(markAttendencesList);
        if (markAttendencesList != null) {
            if (mStatusCode == 200) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(MarkAttendenceAsynctask.class.getName(), markAttendencesList));
            }else if (mStatusCode == 400) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(MarkAttendenceAsynctask.class.getName(), markAttendencesList));
                AndroidUtils.showToast(mContext, response.getMessage());
            }
        } else {
            if (mStatusCode == 204) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(MarkAttendenceAsynctask.class.getName(), null));
            }else if (mStatusCode == 401) {
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.MARK_ATTENDANCE);
            }else if (mStatusCode == 400) {
               AndroidUtils.showToast(mContext, response.getMessage());
            }else {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(MarkAttendenceAsynctask.class.getName(), markAttendencesList));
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
