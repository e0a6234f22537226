/*
 * Requests defect and jobsheet type mapping data with an auth key and a lastUpdatedOn value in the
 * background, and delivers the result on the main thread. doInBackground records the HTTP status
 * and maps the response body into a GetDefectJobsheetTypeMappingModel only on a 200. onPostExecute
 * then picks the callback from the model and the status, tagging results with this class's name.
 * The unauthorized listener must be set before execute whenever a 401 can occur.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.GetDefectJobsheetTypeMappingModel;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class GetDefectJobsheetTypeMappingAsyncTask extends AsyncTask<String,Void, GetDefectJobsheetTypeMappingModel> {

    JSONRequest jsonRequest = new JSONRequest();
    private JSONObject jsonObject;
    /**
     * Written in doInBackground and read in onPostExecute. It stays 0 when the web call returns no
     * response.
     */
    private int mStatusCode;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private Context mContext;
    String lastUpdatedOn;
    private OnUnAuthorizedListener onUnAuthorizedListener;
    int userId;
    String authKey;

    /**
     * Only the auth key and lastUpdatedOn are sent with the request; userId is not part of it.
     */
    public GetDefectJobsheetTypeMappingAsyncTask(Context mContext, String authKey, String lastUpdatedOn) {
        this.mContext = mContext;
        this.authKey=authKey;
        this.userId=userId;
        this.lastUpdatedOn=lastUpdatedOn;

    }

    @Override
    protected GetDefectJobsheetTypeMappingModel doInBackground(String... strings) {

        // The execute varargs are ignored, and a null response leaves the model null.
        Response response = WebServices.getDefectJobsheetTypeMapping(authKey,lastUpdatedOn);

        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {
                // Only a 200 body is mapped. The anonymous TypeReference subclass gives the
                // Jackson mapper the generic model type.
                return StreamUtility.mapResponseToModel(response.getInputStream(), new TypeReference<GetDefectJobsheetTypeMappingModel>() {
                });
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(GetDefectJobsheetTypeMappingModel getDefectJobsheetTypeMappingModel) {
        super.onPostExecute(getDefectJobsheetTypeMappingModel);
        // A non-null model is produced only on a 200, so only the listener check can fail here.
        if (getDefectJobsheetTypeMappingModel != null) {
              if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetDefectJobsheetTypeMappingAsyncTask.class.getName(), getDefectJobsheetTypeMappingModel));
            }
        } else
            {
            // 204 and 400 both reach the listener with null data, and 401 goes to the unauthorized
            // listener. A status of 0 from a null response fires nothing. A cleared finished
            // listener is not called.
            if (mStatusCode == 204 && mOnAsynTaskFinishedListener != null)
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetDefectJobsheetTypeMappingAsyncTask.class.getName(), null));
            else if(mStatusCode==400 && mOnAsynTaskFinishedListener != null)
            {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetDefectJobsheetTypeMappingAsyncTask.class.getName(), null));

            }
            else if (mStatusCode == 401)
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_DEFECT_JOB_SHEET_TYPE_MAPPING);
        }
    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener listener) {
        this.mOnAsynTaskFinishedListener = listener;
    }

    /**
     * After this call, a result still in flight is dropped instead of delivered.
     */
    public void clearOnAsynTasskFinishedListener()
    {
        mOnAsynTaskFinishedListener = null;
    }

    /**
     * The 401 branch calls this listener without a null check, so it must be set before execute.
     */
    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
