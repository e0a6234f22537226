/*
 * Requests the engineer stock changes since lastUpdatedOn through
 * WebServices.getEngineerStockUpdate, using the user id and auth key. The request runs in the
 * background and the result is handled on the UI thread. doInBackground stores the HTTP status and
 * parses only a 200 body into GetEngineerStockModel. onPostExecute passes a 200 model or a 204
 * null payload to the finished listener and sends a 401 to the unauthorized listener. Unlike the
 * other stock tasks, it answers a 400 itself with a toast built from mContext.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.GetEngineerStockModel;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class GetEngineerStockUpdateAsynTask extends AsyncTask<String, Void, GetEngineerStockModel> {

    private Context mContext;
    private JSONObject jsonObject;
    /**
     * Set by doInBackground for onPostExecute. It is left at 0 when no Response arrives, and that
     * case reports nothing and shows no toast.
     */
    private int mStatusCode;
    JSONRequest jsonRequest = new JSONRequest();
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private OnUnAuthorizedListener onUnAuthorizedListener;
    String authKey;
    int userId;
    String lastUpdatedOn;

    /**
     * mContext is used later for the 400 toast, so it has to stay usable until onPostExecute runs.
     */
    public GetEngineerStockUpdateAsynTask(Context context, int userId, String authKey, String lastUpdatedOn) {
        this.mContext = context;
        this.userId = userId;
        this.authKey = authKey;
        this.lastUpdatedOn = lastUpdatedOn;
    }

    @Override
    protected GetEngineerStockModel doInBackground(String... strings) {
        GetEngineerStockModel getEngineerStockModel = null;
        /*here server call*/
        Response response = null;
        // lastUpdatedOn goes to the server as given, so the same GetEngineerStockModel type
        // carries only the changes rather than the whole stock.
        response = WebServices.getEngineerStockUpdate(authKey, userId, lastUpdatedOn);
        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {
                // A non-200 status leaves the model null, which sends onPostExecute into the
                // status-only branches.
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
            // Reaching this point means the status was 200, because only that status produces a
            // model.
            if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetEngineerStockUpdateAsynTask.class.getName(), getEngineerStockModel));

            }
        } else {
            // A 204 gives the listener a null payload, which it can read as nothing new since
            // lastUpdatedOn.
            if (mStatusCode == 204 && mOnAsynTaskFinishedListener != null) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetEngineerStockUpdateAsynTask.class.getName(), null));
            } else if (mStatusCode == 400) {
                // A 400 shows the bad_request string to the user, and neither listener is told.
                AndroidUtils.showToast(mContext, mContext.getResources().getString(R.string.bad_request));
            } else if (mStatusCode == 401) {
                // Uses the GET_ENGINEER_STOCK_UPDATE key so the unauthorized handler can tell
                // which request was rejected.
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_ENGINEER_STOCK_UPDATE);
            }
        }


    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener onAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = onAsynTaskFinishedListener;
    }

    public void clearOnAsynTasskFinishedListener() {
        // Clearing stops 200 and 204 reports only. The 400 toast and the 401 callback still
        // happen.
        mOnAsynTaskFinishedListener = null;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
