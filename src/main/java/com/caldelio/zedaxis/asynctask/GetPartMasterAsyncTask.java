/*
 * Requests the part master data through WebServices.getPartMaster, sending the auth key and a
 * lastUpdatedOn value. The request runs in the background and the result is reported on the UI
 * thread. doInBackground records the HTTP status in mStatusCode and maps only a 200 body into
 * GetPartMasterModel with StreamUtility. onPostExecute sends a model or a null payload to the
 * finished listener, tagged with this class's name, and sends a 401 to the unauthorized listener
 * instead. A missing Response, or a status such as 500, reports nothing at all.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.GetPartMasterModel;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class GetPartMasterAsyncTask extends AsyncTask<String, Void, GetPartMasterModel> {


    private Context mContext;
    private JSONObject jsonObject;
    /**
     * Written in the background and read in onPostExecute. It stays 0 without a Response, and 0
     * matches no branch there.
     */
    private int mStatusCode;
    JSONRequest jsonRequest = new JSONRequest();
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private OnUnAuthorizedListener onUnAuthorizedListener;
    String authKey;
    int userId;
    String lastUpdatedOn;

    /**
     * There is no user id parameter, so this request depends only on the auth key and
     * lastUpdatedOn.
     */
    public GetPartMasterAsyncTask(Context context, String authKey, String lastUpdatedOn) {
        this.mContext = context;
        this.authKey = authKey;
        this.lastUpdatedOn = lastUpdatedOn;

    }

    @Override
    protected GetPartMasterModel doInBackground(String... strings) {
        GetPartMasterModel getPartMasterModel = null;
        Response response = null;
        // lastUpdatedOn is passed through unchanged, and the server response decides how much data
        // comes back.
        response = WebServices.getPartMaster(authKey, lastUpdatedOn);
        if (response != null) {
            mStatusCode = response.getStatusCode();
            // Only a 200 is parsed. With a 204 the model stays null and onPostExecute reports a
            // null payload.
            if (mStatusCode == 200) {
                getPartMasterModel = StreamUtility.mapResponseToModel(
                        response.getInputStream(),
                        new TypeReference<GetPartMasterModel>() {
                        });
            }

        }
        return getPartMasterModel;
    }

    @Override
    protected void onPostExecute(GetPartMasterModel getPartMasterModel) {
        super.onPostExecute(getPartMasterModel);
        if (getPartMasterModel != null) {
            // A model exists only after a 200, so the status test always passes and only the
            // listener check can stop the report.
            if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetPartMasterAsyncTask.class.getName(), getPartMasterModel));
            }
        } else {
            // A 204 and a 400 both reach the listener with a null payload and the same tag, so the
            // listener cannot tell them apart.
            if (mStatusCode == 204 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetPartMasterAsyncTask.class.getName(), null));
            } else if (mStatusCode == 400 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetPartMasterAsyncTask.class.getName(), null));
            } else if (mStatusCode == 401) {
                // Reports GET_PART_MASTER to the unauthorized listener, which has to be set before
                // execute for this case.
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_PART_MASTER);
            }
        }
    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener onAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = onAsynTaskFinishedListener;
    }

    public void clearOnAsynTasskFinishedListener() {
        // After this, only a 401 is still reported, because it uses the separate unauthorized
        // listener.
        mOnAsynTaskFinishedListener = null;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        // Needed before a 401 can occur, because onPostExecute calls this listener without a null
        // check.
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
