/*
 * Fetches one user's call list in the background using an auth key and a lastAssignId value, and
 * delivers it on the main thread. doInBackground records the HTTP status and maps the response
 * body into a GetCallDetailModel only on a 200. onPostExecute sends a mapped model or a 204 to the
 * finished listener, tagged with this class's name. It sends a 400 or a 401 to the unauthorized
 * listener.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.GetCallDetailModel;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;

public class GetCallListAsynTask extends AsyncTask<String,Void, GetCallDetailModel> {

    /**
     * Set in doInBackground and read in onPostExecute. It remains 0 if no response arrives.
     */
    private int mStatusCode;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private Context mContext;
    private OnUnAuthorizedListener onUnAuthorizedListener;
    String lastAssignId;
    int userId;
    String authKey;

    /**
     * All request inputs come from here; the execute varargs are not read.
     */
    public GetCallListAsynTask(Context mContext, int userId, String authKey, String lastAssignId) {
        this.mContext = mContext;
        this.authKey = authKey;
        this.userId=userId;
        this.lastAssignId=lastAssignId;

    }

    @Override
    protected GetCallDetailModel doInBackground(String... strings) {

        Response response = WebServices.getCallList(authKey,userId,lastAssignId);

        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {
                // The anonymous TypeReference subclass gives the Jackson mapper the generic target
                // type.
                return StreamUtility.mapResponseToModel(response.getInputStream(), new TypeReference<GetCallDetailModel>() {
                });
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(GetCallDetailModel getCallDetailModel) {
        super.onPostExecute(getCallDetailModel);
        // A model exists only after a 200, so the inner status check is always true here and only
        // the listener check matters.
        if (getCallDetailModel != null) {
              if (mStatusCode == 200 && mOnAsynTaskFinishedListener != null) {
              mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetCallListAsynTask.class.getName(), getCallDetailModel));
            }
        } else
            {
            // A 204 yields null data. A 400 and a 401 both call the unauthorized listener with
            // GET_CALL_LIST, so it must be set whenever either status can occur. Any other status,
            // including 0 from a null response and a 200 whose body maps to null, ends with no
            // callback.
            if (mStatusCode == 204 && mOnAsynTaskFinishedListener != null)
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetCallListAsynTask.class.getName(), null));
            else if(mStatusCode==400)
            {
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_CALL_LIST);
            }
            else if (mStatusCode == 401)
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_CALL_LIST);
        }
    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener listener) {
        this.mOnAsynTaskFinishedListener = listener;
    }

    /**
     * After this call, a result still being fetched is dropped instead of delivered.
     */
    public void clearOnAsynTasskFinishedListener()
    {
        mOnAsynTaskFinishedListener = null;
    }

    /**
     * Must be set before execute, because the 400 and 401 branches call it without a null check.
     */
    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
