/*
 * Retrieves the repair defect master list from a web service on a worker thread and passes the
 * outcome to listener callbacks on the main thread. Only the auth key and lastUpdatedOn from the
 * constructor reach WebServices.getRepairDefectMaster; the arguments to execute are not read.
 * doInBackground stores the HTTP status in mStatusCode before deciding whether to parse, so
 * onPostExecute can act on it even when no model was built. Results go to the finished listener
 * wrapped in AsynTaskData keyed by this class's name. A 401 goes to the unauthorized listener with
 * the GET_REPAIR_DEFECT_MASTER key.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.GetRepairDefectMasterModel;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class GetRepairDefectMasterAsyncTask extends AsyncTask<String, Void, GetRepairDefectMasterModel> {
    private Context mContext;
    private int mStatusCode;
    JSONRequest jsonRequest = new JSONRequest();
    private JSONObject jsonObject;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    String authKey;
    int userId;
    String lastUpdatedOn;
    private OnUnAuthorizedListener onUnAuthorizedListener;

    public GetRepairDefectMasterAsyncTask(Context context, String authKey, String lastUpdatedOn) {
        this.mContext = context;
        this.authKey = authKey;
        this.lastUpdatedOn = lastUpdatedOn;


    }

    @Override
    protected GetRepairDefectMasterModel doInBackground(String... params) {
        Response response = WebServices.getRepairDefectMaster(authKey, lastUpdatedOn);
        if (response != null) {
            // The status is recorded for every response, not just 200, because onPostExecute needs
            // 204, 400 and 401 to pick a branch.
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {

                // Only a 200 body is mapped. Other statuses return null and are resolved by status
                // alone.
                return StreamUtility.mapResponseToModel(response.getInputStream(), new TypeReference<GetRepairDefectMasterModel>() {
                });
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(GetRepairDefectMasterModel getRepairDefectMasterModel) {
        super.onPostExecute(getRepairDefectMasterModel);
        if (getRepairDefectMasterModel != null) {
            if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
                // A cleared finished listener is not called; the unauthorized listener must be
                // registered before execution.
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetRepairDefectMasterAsyncTask.class.getName(), getRepairDefectMasterModel));
            }
        } else {
            // Example: a 204 reply leaves the model null and gives a callback with null data. A
            // missing response leaves the status at 0, and nothing is called.
            if (mStatusCode == 204 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetRepairDefectMasterAsyncTask.class.getName(), null));
            }else if (mStatusCode == 400 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetRepairDefectMasterAsyncTask.class.getName(), null));
            }else if (mStatusCode == 401) {
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_REPAIR_DEFECT_MASTER);
            }
        }
    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener onAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = onAsynTaskFinishedListener;
    }

    public void clearOnAsynTasskFinishedListener() {
        this.mOnAsynTaskFinishedListener = null;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
