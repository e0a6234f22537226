/*
 * Requests the open call list for a user through WebServices.getOpenCallList, using the user id
 * and auth key. The request runs in the background and the result is delivered on the UI thread.
 * doInBackground keeps the HTTP status and parses only a 200 body into OpenCallListModel.
 * onPostExecute calls the finished listener for 200 and 204 without a null check, so the listener
 * must be set before execute. A 401 goes to the unauthorized listener, and a 400 or a missing
 * Response (status 0) reports nothing. There is no method to clear a listener.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.OpenCallListModel;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.StreamUtility;
import com.caldelio.zedaxis.utils.WebServices;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class GetOpenCallListAsyncTask extends AsyncTask<String, Void, OpenCallListModel> {
    private Context mContext;
    private JSONObject jsonObject;
    /**
     * Shared between doInBackground and onPostExecute. It is 0 when no Response came back.
     */
    private int mStatusCode;
    JSONRequest jsonRequest = new JSONRequest();
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private OnUnAuthorizedListener onUnAuthorizedListener;
    String authKey;
    int userId;

    /**
     * The request depends only on these values, and the strings passed to execute are ignored.
     */
    public GetOpenCallListAsyncTask(Context context, int userId, String authKey) {
        this.mContext = context;
        this.authKey = authKey;
        this.userId = userId;
    }

    @Override
    protected OpenCallListModel doInBackground(String... strings) {
        /*here server call*/
        OpenCallListModel openCallListModel = null;
        Response response = null;
        response = WebServices.getOpenCallList(authKey, userId);
        if (response != null) {
            mStatusCode = response.getStatusCode();
            if (mStatusCode == 200) {
                // Any status other than 200 leaves the model null, so the else branch of
                // onPostExecute handles it.
                openCallListModel = StreamUtility.mapResponseToModel(
                        response.getInputStream(),
                        new TypeReference<OpenCallListModel>() {
                        });
            }
        }
        return openCallListModel;
    }


    @Override
    protected void onPostExecute(OpenCallListModel openCallListModel) {
        super.onPostExecute(openCallListModel);
        if (openCallListModel != null) {

            // Only a 200 can produce a model, so this condition always holds here.
            if (mStatusCode == 200) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(GetOpenCallListAsyncTask.class.getName(), openCallListModel));
            }
        } else {
            // A 204 yields a null payload, meaning no open calls. The 400 branch is empty, so a
            // bad request is not reported to either listener.
            if (mStatusCode == 204) {
                mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(
                        GetOpenCallListAsyncTask.class.getName(), null));
            } else if (mStatusCode == 400) {

            } else if (mStatusCode == 401) {
                // Sends GET_OPEN_CALLS to the unauthorized listener, which must be set before a
                // 401 can arrive.
                onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.GET_OPEN_CALLS);

            }
        }


    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener onAsynTaskFinishedListener) {
        // Has to be called before execute, because onPostExecute uses this listener for 200 and
        // 204 without checking for null.
        this.mOnAsynTaskFinishedListener = onAsynTaskFinishedListener;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
