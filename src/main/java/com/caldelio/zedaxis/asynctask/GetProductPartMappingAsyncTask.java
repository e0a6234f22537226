/*
 * Loads the product-to-part mapping from a web service in the background and delivers it to a
 * finished listener once the task completes on the main thread. The auth key and lastUpdatedOn
 * given to the constructor are the only request inputs. doInBackground passes them to
 * WebServices.getProductPartMapping, saves the response status, and maps a 200 body into
 * GetProductPartMappingModel through a Jackson TypeReference. onPostExecute branches on the
 * returned model and that saved status: data on 200, null data on 204 or 400, and an unauthorized
 * notice on 401. Listeners are registered with the setters.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.GetProductPartMappingModel;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class GetProductPartMappingAsyncTask extends AsyncTask<String, Void, GetProductPartMappingModel>{
    private Context mContext;
    /**
     * Set only when a response arrives. Otherwise it keeps its default of 0, which no branch in
     * onPostExecute handles.
     */
    private int mStatusCode;
    JSONRequest jsonRequest = new JSONRequest();
    private JSONObject jsonObject;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    String authKey;
    int userId;
    String lastUpdatedOn;
    private OnUnAuthorizedListener onUnAuthorizedListener;



    public GetProductPartMappingAsyncTask(Context context, String authKey, String lastUpdatedOn) {
        this.mContext = context;
        this.authKey = authKey;
        this.userId = userId;
        this.lastUpdatedOn = lastUpdatedOn;
    }

    @Override
    protected GetProductPartMappingModel doInBackground(String... params) {
        Response response = WebServices.getProductPartMapping(authKey, lastUpdatedOn);
        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {

                // The anonymous TypeReference subclass keeps the generic target type available to
                // Jackson at runtime.
                return StreamUtility.mapResponseToModel(response.getInputStream(), new TypeReference<GetProductPartMappingModel>() {
                });
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(GetProductPartMappingModel getProductPartMappingModel) {
        super.onPostExecute(getProductPartMappingModel);
        if (getProductPartMappingModel != null) {
            if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
                // A listener cleared beforehand is not called.
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetProductPartMappingAsyncTask.class.getName(), getProductPartMappingModel));
            }
        } else {
            // With a null model the status decides the outcome. Both 204 and 400 produce the same
            // null-data callback, and the listener receives no status to separate them.
            if (mStatusCode == 204 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetProductPartMappingAsyncTask.class.getName(), null));
            }else if (mStatusCode == 400 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetProductPartMappingAsyncTask.class.getName(), null));
            }else if (mStatusCode == 401) {
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_PRODUCT_PART_MAPPING);
            }
        }
    }
    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener onAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = onAsynTaskFinishedListener;
    }

    /**
     * Releases the listener reference; the finished listener is then not called.
     */
    public void clearOnAsynTasskFinishedListener() {
        this.mOnAsynTaskFinishedListener = null;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener){
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
