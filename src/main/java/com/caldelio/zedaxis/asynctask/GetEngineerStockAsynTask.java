/*
 * Requests the stock for one engineer through WebServices.getEngineerStock, using the user id and
 * auth key. The request runs in the background and the result is delivered on the UI thread.
 * doInBackground keeps the HTTP status in mStatusCode and parses only a 200 body into
 * GetEngineerStockModel with StreamUtility. onPostExecute sends the parsed model, or a null
 * payload, to the finished listener, tagged with this class's name. A 401 is the one outcome sent
 * to the unauthorized listener instead.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.GetEngineerStockModel;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class GetEngineerStockAsynTask extends AsyncTask<String, Void, GetEngineerStockModel> {

    private Context mContext;
    private JSONObject jsonObject;
    /**
     * Carried from doInBackground to onPostExecute. It stays 0 if no Response came back, and then
     * the final fallback branch handles it.
     */
    private int mStatusCode;
    JSONRequest jsonRequest = new JSONRequest();
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private OnUnAuthorizedListener onUnAuthorizedListener;
    String authKey;
    int userId;

    /**
     * All request inputs are fixed here, and the strings given to execute are never read.
     */
    public GetEngineerStockAsynTask(Context context, int userId, String authKey) {
        this.mContext = context;
        this.userId = userId;
        this.authKey = authKey;
    }

    @Override
    protected GetEngineerStockModel doInBackground(String... strings) {
        GetEngineerStockModel getEngineerStockModel = null;
        Response response = null;
        // This is a full fetch with no lastUpdatedOn, unlike GetEngineerStockUpdateAsynTask, which
        // calls getEngineerStockUpdate.
        response = WebServices.getEngineerStock(authKey, userId);
        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {
                // Only a 200 is parsed. For any other status the model stays null and
                // onPostExecute works from the status code alone.
                getEngineerStockModel = StreamUtility.mapResponseToModel(
                        response.getInputStream(),
                        new TypeReference<GetEngineerStockModel>() {
                        });
            }
        }
        return getEngineerStockModel;
    }


    @Override
    protected void onPostExecute(GetEngineerStockModel getEngineerStockModel) {
        super.onPostExecute(getEngineerStockModel);
        if (getEngineerStockModel != null) {
            // A non-null model can only come from a 200, so this status check always passes and
            // only the listener null check matters.
            if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetEngineerStockAsynTask.class.getName(), getEngineerStockModel));

            }
        } else {
            // 204, 400 and a failed request (no response, another status) give the listener a
            // null payload.
            if (mStatusCode == 204 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetEngineerStockAsynTask.class.getName(), null));
            } else if (mStatusCode == 401) {
                // Reports GET_ENGINEER_STOCK to the unauthorized listener. The finished listener
                // is not called for a 401.
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_ENGINEER_STOCK);

            } else if (mOnAsynTaskFinishedListener != null) {
                // Because this fallback catches every remaining status, the listener sees the same
                // null payload for an empty result and for a failure.
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetEngineerStockAsynTask.class.getName(), null));
            }
        }


    }


    /**
     * Set before execute; onPostExecute reports every outcome but a 401 to it.
     */
    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener onAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = onAsynTaskFinishedListener;
    }

    public void clearOnAsynTasskFinishedListener() {
        // After clearing, no outcome is reported except a 401, which goes through the separate
        // unauthorized listener.
        mOnAsynTaskFinishedListener = null;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        // Required before a 401 can arrive, since onPostExecute calls this listener without
        // checking it.
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
