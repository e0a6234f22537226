/*
 * Fetches the product master from a web service off the main thread and reports the outcome to
 * listeners on the main thread, where AsyncTask runs onPostExecute. doInBackground calls
 * WebServices.getProductMaster with the auth key and lastUpdatedOn given to the constructor, keeps
 * the HTTP status in mStatusCode, and parses the body into GetProductMasterModel only on status
 * 200. onPostExecute then uses that model and the stored status to pick a callback. Each
 * AsynTaskData it sends is tagged with this class's name, so one listener can serve several tasks.
 * Both listeners are supplied through setters after construction.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.GetProductMasterModel;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class GetProductMasterAsyncTask extends AsyncTask<String, Void, GetProductMasterModel>{
    private Context mContext;
    /**
     * Shared between the two phases: doInBackground writes it and onPostExecute reads it. It stays
     * 0 when the service returns no response, and 0 matches none of the handled codes, so nothing
     * is called.
     */
    private int mStatusCode;
    JSONRequest jsonRequest = new JSONRequest();
    private JSONObject jsonObject;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    String authKey;
    int userId;
    String lastUpdatedOn;
    private OnUnAuthorizedListener onUnAuthorizedListener;

    public GetProductMasterAsyncTask(Context context, String authKey, String lastUpdatedOn) {
        this.mContext = context;
        this.authKey = authKey;
        this.userId = userId;
        this.lastUpdatedOn = lastUpdatedOn;
    }

    @Override
    protected GetProductMasterModel doInBackground(String... params) {
        // The varargs passed to execute are ignored, and the request is built only from fields.
        Response response = WebServices.getProductMaster(authKey, lastUpdatedOn);
        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {

                return StreamUtility.mapResponseToModel(response.getInputStream(), new TypeReference<GetProductMasterModel>() {
                });
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(GetProductMasterModel getProductMasterModel) {
        super.onPostExecute(getProductMasterModel);
        // A non-null model can only come from the 200 path, so the status test here restates that.
        // A 200 whose body parses to null lands in the else branch, where 200 matches no case and
        // no callback fires.
        if (getProductMasterModel != null) {
            if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
                // A finished listener cleared before the task completes is not called.
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetProductMasterAsyncTask.class.getName(), getProductMasterModel));
            }
        } else {
            if (mStatusCode == 204 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetProductMasterAsyncTask.class.getName(), null));
            }else if (mStatusCode == 400 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetProductMasterAsyncTask.class.getName(), null));
            }else if (mStatusCode == 401) {
                // The ConstantUtils key tells the unauthorized handler which request was rejected.
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_PRODUCT_MASTER);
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
