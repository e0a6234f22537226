/*
 * Requests the defect product category mapping through
 * WebServices.getDefectProductCategoryMapping, sending the auth key and a lastUpdatedOn value. The
 * request runs off the UI thread and the outcome is reported back on it. doInBackground records
 * the HTTP status in mStatusCode and, only for a 200, maps the body into
 * GetDefectProductCategoryMappingModel with StreamUtility. onPostExecute then uses the model and
 * that status to choose between the finished listener and the unauthorized listener, both of which
 * are set through the setters before execute. The finished listener gets this class's name as the
 * tag of each AsynTaskData.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.GetDefectProductCategoryMappingModel;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class GetDefectProductCategoryMappingAsyncTask extends AsyncTask<String, Void, GetDefectProductCategoryMappingModel> {


    private Context mContext;
    private JSONObject jsonObject;
    /**
     * Written in doInBackground and read in onPostExecute. It stays 0 when WebServices returns no
     * Response, and 0 matches none of the reporting branches.
     */
    private int mStatusCode;
    JSONRequest jsonRequest = new JSONRequest();
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private OnUnAuthorizedListener onUnAuthorizedListener;
    String authKey;
    int userId;
    String lastUpdatedOn;

    /**
     * Every request input comes from here, because doInBackground ignores the strings passed to
     * execute.
     */
    public GetDefectProductCategoryMappingAsyncTask(Context context, String authKey, String lastUpdatedOn) {
        this.mContext = context;
        this.authKey = authKey;
        this.lastUpdatedOn = lastUpdatedOn;
    }

    @Override
    protected GetDefectProductCategoryMappingModel doInBackground(String... strings) {
        GetDefectProductCategoryMappingModel getDefectProductCategoryMappingModel = null;
        Response response = null;
        response = WebServices.getDefectProductCategoryMapping(authKey, lastUpdatedOn);
        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {
                // Any status other than 200 leaves the model null, so onPostExecute decides from
                // mStatusCode alone.
                getDefectProductCategoryMappingModel = StreamUtility.mapResponseToModel(
                        response.getInputStream(),
                        new TypeReference<GetDefectProductCategoryMappingModel>() {
                        });
            }
        }
        return getDefectProductCategoryMappingModel;
    }


    @Override
    protected void onPostExecute(GetDefectProductCategoryMappingModel getDefectProductCategoryMappingModel) {
        super.onPostExecute(getDefectProductCategoryMappingModel);
        if (getDefectProductCategoryMappingModel != null) {
            if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetDefectProductCategoryMappingAsyncTask.class.getName(), getDefectProductCategoryMappingModel));
            }
        } else {
            // A 204 and a 400 both give the listener a null payload, so it cannot tell them apart.
            // A missing Response (status 0) reports nothing at all.
            if (mStatusCode == 204 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetDefectProductCategoryMappingAsyncTask.class.getName(), null));
            } else if (mStatusCode == 400 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetDefectProductCategoryMappingAsyncTask.class.getName(), null));
            } else if (mStatusCode == 401) {
                // A 401 skips the finished listener and reports
                // GET_DEFECT_PRODUCT_CATEGORY_MAPPING to the unauthorized listener, which has to
                // be set by then.
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_DEFECT_PRODUCT_CATEGORY_MAPPING);
            }
        }
    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener onAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = onAsynTaskFinishedListener;
    }

    /**
     * Once cleared, 200, 204 and 400 results are dropped, while a 401 still reaches the
     * unauthorized listener.
     */
    public void clearOnAsynTasskFinishedListener() {
        mOnAsynTaskFinishedListener = null;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
