/*
 * Requests engineer stock data for one user, using an auth key and a lastUpdatedOn value, and
 * delivers the result on the main thread. doInBackground records the HTTP status in mStatusCode
 * and maps the response body into a model only on a 200. onPostExecute then routes the result by
 * model and status, tagging each result with this class's name. The unauthorized listener must be
 * set before execute whenever a 401 can occur.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.GetEngineerStockUpdateModel;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class EngineerStockUpdateAsyncTask extends AsyncTask<String,Void, GetEngineerStockUpdateModel> {

    JSONRequest jsonRequest = new JSONRequest();
    private JSONObject jsonObject;
    /**
     * Written in doInBackground and read in onPostExecute. It stays 0 when no response comes back.
     */
    private int mStatusCode;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private Context mContext;
    private String lastUpdatedOn;
    private OnUnAuthorizedListener onUnAuthorizedListener;
    int userId;
    String authKey;

    /**
     * Every request input comes from here, and doInBackground ignores its varargs.
     */
    public EngineerStockUpdateAsyncTask(Context mContext, int userId, String authKey, String lastUpdatedOn) {
        this.mContext = mContext;
        this.userId=userId;
        this.authKey=authKey;
        this.lastUpdatedOn=lastUpdatedOn;

    }

    @Override
    protected GetEngineerStockUpdateModel doInBackground(String... strings) {

        // A null response skips the block, so the model is null and mStatusCode stays 0.
        Response response = WebServices.getEngineerStockUpdate(authKey,userId,lastUpdatedOn);

        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {
                // Only a 200 body is mapped. The anonymous TypeReference subclass passes the
                // generic model type to the Jackson mapper.
                return StreamUtility.mapResponseToModel(response.getInputStream(), new TypeReference<GetEngineerStockUpdateModel>() {
                });
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(GetEngineerStockUpdateModel getEngineerStockUpdateModel) {
        super.onPostExecute(getEngineerStockUpdateModel);
        // A 200 whose mapping yields null falls into the else branch and is reported like a
        // failure.
        if (getEngineerStockUpdateModel != null) {
              // A non-null model is produced only on a 200, so this check in practice only guards
              // against a missing listener.
              if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(EngineerStockUpdateAsyncTask.class.getName(), getEngineerStockUpdateModel));
            }
        } else
            {
            // 204 means no content and is reported as success with null data; a 400, a null
            // response (status 0) or any other status is reported with null data too. A cleared
            // finished listener is not called; the unauthorized listener must be set.
            if (mStatusCode == 204 && mOnAsynTaskFinishedListener != null)
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(EngineerStockUpdateAsyncTask.class.getName(), null));
            else if (mStatusCode == 401)
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_ENGINEER_STOCK_UPDATE);
            else if (mOnAsynTaskFinishedListener != null)
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(EngineerStockUpdateAsyncTask.class.getName(), null));
        }
    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener listener) {
        this.mOnAsynTaskFinishedListener = listener;
    }

    /**
     * After this call, a result still being fetched is dropped instead of being delivered.
     */
    public void clearOnAsynTasskFinishedListener()
    {
        mOnAsynTaskFinishedListener = null;
    }

    /**
     * This listener is called without a null check on a 401, so it must be set first.
     */
    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
