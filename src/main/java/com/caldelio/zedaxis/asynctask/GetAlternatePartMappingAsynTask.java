/*
 * Requests alternate part mapping data with an auth key and a lastUpdatedOn value in the
 * background, and delivers the result on the main thread. doInBackground records the HTTP status
 * and maps the response body into a GetAlternatePartMappingModel only on a 200. onPostExecute then
 * chooses the callback from the model and the status, tagging results with this class's name. The
 * unauthorized listener must be set before execute whenever a 401 can occur.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.GetAlternatePartMappingModel;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class GetAlternatePartMappingAsynTask extends AsyncTask<String,Void, GetAlternatePartMappingModel> {

    JSONRequest jsonRequest = new JSONRequest();
    private JSONObject jsonObject;
    /**
     * Written in doInBackground and read in onPostExecute. It stays 0 when no response comes back.
     */
    private int mStatusCode;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private Context mContext;
    String lastUpdatedOn;
    private OnUnAuthorizedListener onUnAuthorizedListener;
    int userId;
    String authKey;

    /**
     * Only the auth key and lastUpdatedOn reach the request; userId keeps its default of 0.
     */
    public GetAlternatePartMappingAsynTask(Context mContext, String authKey,String lastUpdatedOn) {
        this.mContext = mContext;
        this.authKey=authKey;
        this.lastUpdatedOn=lastUpdatedOn;

    }

    @Override
    protected GetAlternatePartMappingModel doInBackground(String... strings) {

        // A null response skips the block below, leaving the model null and mStatusCode at 0.
        Response response = WebServices.getAlternatePartMapping(authKey,lastUpdatedOn);

        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {
                // The anonymous TypeReference subclass carries the generic model type to the
                // Jackson mapper.
                return StreamUtility.mapResponseToModel(response.getInputStream(), new TypeReference<GetAlternatePartMappingModel>() {
                });
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(GetAlternatePartMappingModel getAlternatePartMappingModel) {
        super.onPostExecute(getAlternatePartMappingModel);
        // A non-null model only comes from a 200, so the inner check mainly guards against a
        // missing listener.
        if (getAlternatePartMappingModel != null) {
              if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetAlternatePartMappingAsynTask.class.getName(), getAlternatePartMappingModel));
            }
        } else
            {
            // With no model, a 204 and a 400 both reach the listener with null data, and a 401
            // goes to the unauthorized listener. Any other status fires nothing. For example, a
            // 500, a status of 0 from a null response, or a 200 whose body maps to null all end
            // with no callback.
            if (mStatusCode == 204 && mOnAsynTaskFinishedListener != null)
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetAlternatePartMappingAsynTask.class.getName(), null));
            else if(mStatusCode==400 && mOnAsynTaskFinishedListener != null)
            {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetAlternatePartMappingAsynTask.class.getName(), null));

            }
            else if (mStatusCode == 401)
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.ALTERNATE_PART_MAPPING);
        }
    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener listener) {
        this.mOnAsynTaskFinishedListener = listener;
    }

    /**
     * After this call, any result still in flight is dropped.
     */
    public void clearOnAsynTasskFinishedListener()
    {
        mOnAsynTaskFinishedListener = null;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
