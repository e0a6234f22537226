/*
 * Uploads an image file, given by its name and local path, through
 * WebServices.uploadDefectiveImage on a background thread, then reports the HTTP status on the UI
 * thread. doInBackground stores only the status code, and onPostExecute reads it once the upload
 * returns. A 200 reaches the finished listener with the code, and a 401 reaches the unauthorized
 * listener as UPLOAD_IMAGE. Any other code, including the 0 left when there is no response, gives
 * the finished listener a null code. Both listeners must be set before execution ends.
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

public class UploadDefectiveImageAsynctask extends AsyncTask<String, Void, Void> {

    private int statusCode;
    private int userId;
    private String imageName;
    private String photoPath;
    private Context context;
    private OnAsynTaskFinishedListener mOnAsynTaskFinishedListener;
    private OnUnAuthorizedListener onUnAuthorizedListener;

    public UploadDefectiveImageAsynctask(Context context,
                                         int userId,
                                         String imageName,
                                         String photoPath
                                        ) {
        this.context=context;
        this.userId=userId;
        this.imageName=imageName;
        this.photoPath=photoPath;


    }

    @Override
    protected Void doInBackground(String... params) {

        // params[0] is the first argument given to execute(); it is passed to the service before
        // the user id, image name and photo path.
        Response response = WebServices.uploadDefectiveImage(params[0], userId, imageName, photoPath);

        // With a null response the field stays 0, which onPostExecute treats as a failure.
        if (response!=null){

            statusCode=response.getStatusCode();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The unauthorized key UPLOAD_IMAGE is the same one used by UploadImageAsyncTask, so the
        // listener cannot tell the two uploads apart from this value.
        if (statusCode==200){
            mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(UploadDefectiveImageAsynctask.class.getName(), statusCode));

        }else if (statusCode==401){

            onUnAuthorizedListener.setOnUnAuthorized(ConstantUtils.UPLOAD_IMAGE);


        }else {
            // The null code signals to the finished listener that the upload did not return 200 or
            // 401.
            mOnAsynTaskFinishedListener.onAsynTaskFinished(new AsynTaskData(UploadDefectiveImageAsynctask.class.getName(), null));
        }

    }

    public void setOnAsynTaskFinishedListener(OnAsynTaskFinishedListener mOnAsynTaskFinishedListener) {
        this.mOnAsynTaskFinishedListener = mOnAsynTaskFinishedListener;
    }

    public void setOnUnAuthorizedListener(OnUnAuthorizedListener onUnAuthorizedListener) {
        this.onUnAuthorizedListener = onUnAuthorizedListener;
    }
}
