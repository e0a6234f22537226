/*
 * Runs the offline upload queue as a chain of async tasks. Each task reports back to
 * onAsynTaskFinished, which drops the finished item and calls sendNext for the following one.
 * onStartCommand begins a run with validateDevice, or parks a connectivity receiver until a
 * connection exists. The photos, signatures and visits lists are shared state, rebuilt from
 * storage only when validation succeeds, so sendNext relies on that answer having arrived. A 401
 * from any task reaches setOnUnAuthorized, and its login answer stores a fresh key and loops back
 * to validateDevice.
 */
package com.caldelio.zedaxis.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.asynctask.GetLogInAsynTask;
import com.caldelio.zedaxis.asynctask.SubmitJobVisitAsynctask;
import com.caldelio.zedaxis.asynctask.UploadDefectiveImageAsynctask;
import com.caldelio.zedaxis.asynctask.UploadImageAsyncTask;
import com.caldelio.zedaxis.asynctask.ValdateDeviceAsynctask;
import com.caldelio.zedaxis.database.SubmitVisitDataDao;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.request.SubmitRequest;
import com.caldelio.zedaxis.request.ValidateDeviceRequest;
import com.caldelio.zedaxis.response.GetLogInResponse;
import com.caldelio.zedaxis.utils.ConnectivityController;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.SecurePreferences;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the visits queued in submit_visit_data through the calls of SubmitCallActivity's online
 * path: validateDevice, each defect photo, each signature, then each visit, one request at a time.
 * Each visit the server takes is deleted from the queue. A refusal or no answer ends the run and
 * leaves the rest queued for the next start; a 401 logs in again and starts the run over. Started
 * offline, the run waits until the network returns.
 */
public class SubmitVisitDataService extends Service implements OnAsynTaskFinishedListener, OnUnAuthorizedListener {

    private static final String TAG = SubmitVisitDataService.class.getName();
    private SecurePreferences preferences;
    /**
     * Set at the start of a run and cleared only by stop, so starts that arrive meanwhile do
     * nothing, including those made while waiting for a network.
     */
    private boolean isRunning;
    /**
     * The first element of each list is the item in flight, and it is removed only after its task
     * succeeds. All three lists are null until the first validation answer.
     */
    private ArrayList<String> photos, signatures, visits;
    /**
     * Non-null only while waiting for a connection, so onDestroy unregisters it if the service
     * ends first.
     */
    private BroadcastReceiver networkReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new SecurePreferences(this, ConstantUtils.preferenceName, true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start during a run is left to that run.
        if (!isRunning) {
            isRunning = true;
            if (ConnectivityController.isNetworkAvailable(this)) {
                validateDevice();
            } else {
                // Connectivity broadcasts also arrive on disconnects, so the receiver checks again
                // and acts only once a network is up.
                networkReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (ConnectivityController.isNetworkAvailable(context)) {
                            // Unregistering before validating keeps later broadcasts from starting
                            // a second chain.
                            unregisterReceiver(this);
                            networkReceiver = null;
                            validateDevice();
                        }
                    }
                };
                registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
        // If the system kills the service it is not recreated, and the queue stays in storage
        // until the next explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void validateDevice() {
        // User id and key are read from preferences on each call, so after a re-login the new
        // values are used. The defaults are 0 and an empty key.
        ValdateDeviceAsynctask valdateDeviceAsynctask = new ValdateDeviceAsynctask(this,
                preferences.getInt(ConstantUtils.PREF_USER_ID, 0),
                ValidateDeviceRequest.validateDeviceRequest(preferences.getString(ConstantUtils.REG_TOKEN, "")));
        valdateDeviceAsynctask.setOnAsynTaskFinishedListener(this);
        valdateDeviceAsynctask.setOnUnAuthorizedListener(this);
        valdateDeviceAsynctask.execute(preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""));
    }

    /**
     * Starts the next request: photos first, then signatures, then the visits in stored order.
     */
    private void sendNext() throws JSONException {
        int userId = preferences.getInt(ConstantUtils.PREF_USER_ID, 0);
        String authKey = preferences.getString(ConstantUtils.PREF_AUTH_KEY, "");
        // The same private directory SubmitCallActivity stores the photos and OpenSignatureActivity
        // the signature in.
        String path = getApplicationContext().getFilesDir().getPath() + File.separator + "." + getResources().getString(R.string.app_name) + File.separator;
        if (!photos.isEmpty()) {
            UploadDefectiveImageAsynctask task = new UploadDefectiveImageAsynctask(this, userId, photos.get(0), path + photos.get(0));
            task.setOnAsynTaskFinishedListener(this);
            task.setOnUnAuthorizedListener(this);
            task.execute(authKey);
        } else if (!signatures.isEmpty()) {
            UploadImageAsyncTask task = new UploadImageAsyncTask(this, userId, signatures.get(0), path + signatures.get(0));
            task.setOnAsynTaskFinishedListener(this);
            task.setOnUnAuthorizedListener(this);
            task.execute(authKey);
        } else if (!visits.isEmpty()) {
            // Visits are queued as JSON text. Text that does not parse throws here, and the catch
            // in onAsynTaskFinished ends the run.
            SubmitJobVisitAsynctask task = new SubmitJobVisitAsynctask(this, userId, new JSONObject(visits.get(0)));
            task.setOnAsynTaskFinishedListener(this);
            task.setOnUnAuthorizedListener(this);
            task.execute(authKey);
        } else {
            // All three lists are empty, so the queue is done.
            stop();
        }
    }

    @Override
    public void onAsynTaskFinished(AsynTaskData asynTaskData) {
        String name = asynTaskData.getAsynTaskName();
        // Any task that returns no data ends the run, the login included. No visit is deleted, so
        // unsent visits stay queued for the next start.
        if (asynTaskData.getData() == null) {
            stop();
            return;
        }
        try {
            if (name.equals(GetLogInAsynTask.class.getName())) {
                // The new key and user id must be stored before validateDevice, which reads them
                // back from preferences.
                preferences.putString(ConstantUtils.PREF_AUTH_KEY, ((GetLogInResponse) asynTaskData.getData()).getAuthKey());
                preferences.putInt(ConstantUtils.PREF_USER_ID, ((GetLogInResponse) asynTaskData.getData()).getUserId());
                validateDevice();
                // Returning skips sendNext, because the lists are rebuilt only when the validation
                // answer comes.
                return;
            } else if (name.equals(ValdateDeviceAsynctask.class.getName())) {
                photos = new ArrayList<>();
                for (String image : SubmitRequest.submitDefectiveImageToServer(this)) {
                    // Each stored defect photo entry is JSON text. Only its imagePath is kept, a
                    // name that sendNext resolves against the private directory.
                    photos.add(new JSONObject(image).getString("imagePath"));
                }
                signatures = SubmitRequest.submitImageToServer(this);
                visits = ZedAxisDataController.getInstance(this).getVisitData();
            } else if (name.equals(UploadDefectiveImageAsynctask.class.getName())) {
                photos.remove(0);
            } else if (name.equals(UploadImageAsyncTask.class.getName())) {
                signatures.remove(0);
            } else if (name.equals(SubmitJobVisitAsynctask.class.getName())) {
                // remove(0) returns the visit's JSON text, which is also what deleteVisitData is
                // given, so the row goes only after the server took it.
                SubmitVisitDataDao.getInstance(this).deleteVisitData(visits.remove(0));
            }
            sendNext();
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
            stop();
        }
    }

    /**
     * apiName is not used: a 401 from any step triggers the same login. The login task gets only
     * the finish listener.
     */
    @Override
    public void setOnUnAuthorized(String apiName) {
        // Missing stored credentials are sent as a single space, as SubmitCallActivity does.
        JSONObject jsonObject = JSONRequest.loginJsonRequest(preferences.getString(ConstantUtils.MOBILE_NO, " "), preferences.getString(ConstantUtils.PASSWORD, " "), preferences.getString(ConstantUtils.REG_TOKEN, " "));
        GetLogInAsynTask getLogInAsynTask = new GetLogInAsynTask(this, jsonObject);
        getLogInAsynTask.setOnAsynTaskFinishedListener(this);
        getLogInAsynTask.execute();
    }

    /**
     * Clearing the flag lets the next start command begin a fresh run. stopSelf leads to
     * onDestroy, which drops a pending receiver.
     */
    private void stop() {
        isRunning = false;
        stopSelf();
    }
}
