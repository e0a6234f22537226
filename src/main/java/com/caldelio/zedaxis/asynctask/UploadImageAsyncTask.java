/*
 * Uploads an image, given by its name and local file path, through WebServices.uploadImage on a
 * background thread and hands the HTTP status to listeners on the UI thread. The status code field
 * is the only state that passes from the background step to onPostExecute. A 200 goes to the
 * finished listener, a 401 goes to the unauthorized listener as UPLOAD_IMAGE, and every other code
 * gives a null result. Both listeners must be set before the task ends.
 */
package com.caldelio.zedaxis.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.WebServices;

public class UploadImageAsyncTask extends AsyncTask<String, Void, Void> {

    private int statusCode;
    private int userId;
    private String imageName;
    private String photoPath;
    private Context context;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private OnUnAuthorizedListener onUnAuthorizedListener;



    public UploadImageAsyncTask(Context context, int userId, String imageName, String photoPath) {
        this.context=context;
        this.userId=userId;
        this.imageName=imageName;
        this.photoPath=photoPath;


    }


    @Override
    protected Void doInBackground(String... strings) {

        // strings[0], the first argument to execute(), is sent to the service ahead of the user
        // id, name and path.
        Response response = WebServices.uploadImage(strings[0], userId, imageName, photoPath);

        // If no response comes back, statusCode remains 0 and falls through to the null result
        // below.
        if (response!=null){

            statusCode=response.getStatusCode();
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (statusCode==200){
            mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(UploadImageAsyncTask.class.getName(), statusCode));

        }else if (statusCode==401){

            onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.UPLOAD_IMAGE);


        }else {
            // For example, a 500 or a missing response (0) both reach this branch and report null
            // instead of the code.
            mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(UploadImageAsyncTask.class.getName(), null));
        }

    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener mOnAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = mOnAsynTaskFinishedListener;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
