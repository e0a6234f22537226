/*
 * Pulls the repair-to-part mapping from the server in the background and notifies listeners with
 * the parsed result once the task completes. doInBackground sends the auth key and lastUpdatedOn
 * through WebServices.GatRepairPartMapping, records the status, and turns a 200 body into
 * GetRepairPartMappingModel; any other status returns null. onPostExecute combines that result
 * with the recorded status to choose among three outcomes: a data callback, a null-data callback
 * for 204 or 400, and an unauthorized report for 401. The finished listener can be detached with
 * clearOnAsynTasskFinishedListener.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.GetRepairPartMappingModel;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class GetRepairPartMappingAsyncTask extends AsyncTask<String, Void, GetRepairPartMappingModel>{
    private Context mContext;
    /**
     * Zero until a response arrives. onPostExecute makes no callback for 0, or for any status
     * other than 200, 204, 400 or 401.
     */
    private int mStatusCode;
    JSONRequest jsonRequest = new JSONRequest();
    private JSONObject jsonObject;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    String authKey;
    int userId;
    String lastUpdatedOn;
    private OnUnAuthorizedListener onUnAuthorizedListener;


    public GetRepairPartMappingAsyncTask(Context context, String authKey, String lastUpdatedOn) {
        this.mContext = context;
        this.authKey = authKey;
        this.userId = userId;
        this.lastUpdatedOn = lastUpdatedOn;
    }

    @Override
    protected GetRepairPartMappingModel doInBackground(String... params) {
        // The execute arguments are not used; all inputs come from the constructor.
        Response response = WebServices.GatRepairPartMapping(authKey, lastUpdatedOn);
        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {

                return StreamUtility.mapResponseToModel(response.getInputStream(), new TypeReference<GetRepairPartMappingModel>() {
                });
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(GetRepairPartMappingModel getRepairPartMappingModel) {
        super.onPostExecute(getRepairPartMappingModel);
        if (getRepairPartMappingModel != null) {
            if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
                // A listener cleared before the task completes is not called.
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetRepairPartMappingAsyncTask.class.getName(), getRepairPartMappingModel));
            }
        } else {
            // A 200 response whose body parses to null also reaches here. It matches none of these
            // codes, so no listener hears of it.
            if (mStatusCode == 204 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetRepairPartMappingAsyncTask.class.getName(), null));
            }else if (mStatusCode == 400 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetRepairPartMappingAsyncTask.class.getName(), null));
            }else if (mStatusCode == 401) {
                // The ConstantUtils key identifies this request to the unauthorized handler.
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_REPAIR_PART_MAPPING);
            }
        }
    }
    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener onAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = onAsynTaskFinishedListener;
    }

    public void clearOnAsynTasskFinishedListener() {
        this.mOnAsynTaskFinishedListener = null;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener){
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
