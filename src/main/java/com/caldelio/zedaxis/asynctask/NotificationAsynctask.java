/*
 * Fetches a user's notifications from a web service in the background, sending the auth key, user
 * id and lastAssignId to WebServices.getNotification. doInBackground records the status and parses
 * a 200 body into a list of Notification. onPostExecute uses the list and that status to decide
 * whom to call. A 200 list or a 204 null goes to the finished listener, which is skipped when
 * unset or cleared. Both 400 and 401 go to the unauthorized listener under the same
 * GET_NOTIFICATION key.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.Notification;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class NotificationAsynctask extends AsyncTask<Void, Void, ArrayList<Notification>> {
    private Context mContext;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private OnUnAuthorizedListener onUnAuthorizedListener;
    /**
     * Written on the worker thread and read after completion. With no response it stays 0, and no
     * listener is called.
     */
    private int mStatusCode;
    String authKey;
    int userId;
    String lastAssignId;

    public NotificationAsynctask(Context mContext, String authKey, int userId, String lastAssignId){
        this.mContext = mContext;
        this.authKey = authKey;
        this.userId = userId;
        this.lastAssignId = lastAssignId;
    }


    @Override
    protected ArrayList<Notification> doInBackground(Void... params) {
        // The Void params of execute carry nothing; inputs come from the constructor.
        Response response = WebServices.getNotification(authKey, userId, lastAssignId);
        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {
                return StreamUtility.mapResponseToModel(response.getInputStream(), new TypeReference<ArrayList<Notification>>() {
                });
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<Notification> notificationsList) {
        super.onPostExecute(notificationsList);
        if (notificationsList != null) {
            if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
                // A finished listener cleared before completion is not called.
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(NotificationAsynctask.class.getName(), notificationsList));
            }
        } else {
            if (mStatusCode == 204 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(NotificationAsynctask.class.getName(), null));
            } else if (mStatusCode == 400) {
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_NOTIFICATION);
            }else if (mStatusCode == 401) {
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_NOTIFICATION);
            }
        }
    }
    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener onAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = onAsynTaskFinishedListener;
    }

    /**
     * Drops the reference; the finished listener is then not called.
     */
    public void clearOnAsynTasskFinishedListener() {
        this.mOnAsynTaskFinishedListener = null;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener){
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
