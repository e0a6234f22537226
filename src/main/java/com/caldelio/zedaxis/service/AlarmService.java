/*
 * Runs as a started Android service. Each start command launches several network requests, and as
 * each finishes its result is written to the local database and a sync cursor is saved in
 * SecurePreferences. Call-list and open-call requests run in sequence: once the call list is
 * stored, the open-call request marks every stored job ACTIVE or INACTIVE and broadcasts the count
 * of active jobs as a badge. When a task reports an unauthorised reply, its API name is saved and
 * a fresh login is sent with the stored credentials. A successful login saves the new auth key and
 * user id and then re-sends only the call-list, open-call or notification request that was
 * rejected. Requests read credentials from preferences when they are built, so a retry built after
 * login carries the new key.
 */
package com.caldelio.zedaxis.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.caldelio.zedaxis.asynctask.EngineerStockUpdateAsyncTask;
import com.caldelio.zedaxis.asynctask.GetCallListAsynTask;
import com.caldelio.zedaxis.asynctask.GetLogInAsynTask;
import com.caldelio.zedaxis.asynctask.GetOpenCallListAsyncTask;
import com.caldelio.zedaxis.asynctask.NotificationAsynctask;
import com.caldelio.zedaxis.asynctask.UpdateLocationAsyncTask;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.CallListDetail;
import com.caldelio.zedaxis.model.EngineerInventory;
import com.caldelio.zedaxis.model.EngineerInventorySerial;
import com.caldelio.zedaxis.model.GetCallDetailModel;
import com.caldelio.zedaxis.model.GetEngineerStockUpdateModel;
import com.caldelio.zedaxis.model.OpenCallListModel;
import com.caldelio.zedaxis.model.UpdateEngineerInventory;
import com.caldelio.zedaxis.response.GetAccessoryDetailResponse;
import com.caldelio.zedaxis.response.GetCallListResponse;
import com.caldelio.zedaxis.response.GetCustomerDetailResponse;
import com.caldelio.zedaxis.response.GetEngineerStockResponse;
import com.caldelio.zedaxis.response.GetLogInResponse;
import com.caldelio.zedaxis.response.GetProductDetailResponse;
import com.caldelio.zedaxis.response.OpenCallListResponse;
import com.caldelio.zedaxis.response.RepairHistory;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.SecurePreferences;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background sync for job sheets, open calls, engineer stock and notifications, and the
 * engineer's position. Each request
 * reports back to onAsynTaskFinished, which dispatches on the finished task's class name.
 */
public class AlarmService extends Service implements OnAsynTaskFinishedListener, OnUnAuthorizedListener {

    /**
     * Holds the auth key, the user id and the three sync cursors: last assignment id, notification
     * cursor and stock last-updated. Both the request builders and the result handlers read and
     * write it.
     */
    private SecurePreferences preferences;
    private Thread backgroundThread;
    private boolean isRunning;
    /**
     * Holds the name of the request rejected most recently. Only one name is kept, so a second
     * rejection before login finishes replaces the first, and only that request is retried.
     */
    private String apiName;
    private GetCallListAsynTask getCallListAsynTask;
    /**
     * Set up in onCreate and used for the call-list writes. The other branches go through
     * ZedAxisDataController.getInstance instead.
     */
    ZedAxisDataController zedAxisDataController;
    private EngineerStockUpdateAsyncTask engineerStockUpdateAsyncTask;

    private LatLng custLatLong;
    /**
     * Reassigned for every call-list item, so after the loop they hold the last item's customer
     * values.
     */
    private String fullAddress, pinCode, cityName;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both helpers are created before any start command arrives, because every request builder
        // and result handler depends on them.
        preferences = new SecurePreferences(this, ConstantUtils.preferenceName, true);
        zedAxisDataController = new ZedAxisDataController(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // These requests start on every start command (the position only when one is known). The
        // open-call request is not started here; it is chained after the call list finishes.
        callList();
        engineerStockUpdate();
        getNotification();
        updateLocation();
        // START_STICKY asks Android to recreate the service after it is killed. The intent is
        // never read here, so the null intent a restart can deliver is harmless.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onAsynTaskFinished(AsynTaskData asynTaskData) {
        // Branches are chosen by comparing class names. A task with no branch, such as
        // UpdateLocationAsyncTask, reaches none, so its result is dropped.
        if (asynTaskData.getAsynTaskName().equals(GetLogInAsynTask.class.getName())) {
            // Null data means the login failed. Nothing is retried, and apiName stays as it was.
            if (asynTaskData.getData() != null) {
                String authKey = ((GetLogInResponse) asynTaskData.getData()).getAuthKey();
                int userId = ((GetLogInResponse) asynTaskData.getData()).getUserId();
                preferences.putString(ConstantUtils.PREF_AUTH_KEY, authKey);
                preferences.putInt(ConstantUtils.PREF_USER_ID, userId);
                // Only these three requests are re-sent after a login. A rejected stock update or
                // location post waits for the next start command.
                if (apiName.equals(ConstantUtils.GET_CALL_LIST)) {
                    callList();
                } else if (apiName.equals(ConstantUtils.GET_OPEN_CALLS)) {
                    openCallList();
                } else if (apiName.equals(ConstantUtils.GET_NOTIFICATION)) {
                    getNotification();
                }
            }
        } else if (asynTaskData.getAsynTaskName().equals(GetCallListAsynTask.class.getName())) {
            // Customer, call-list and product lists gain exactly one entry per item, so index i in
            // each list refers to the same job. Repair history and accessory lists are flattened
            // with addAll, so their lengths differ from the other three.
            ArrayList<GetCallListResponse> getCallListResponse = new ArrayList<>();
            ArrayList<GetCustomerDetailResponse> getCustomerDetailResponse = new ArrayList<>();
            ArrayList<GetProductDetailResponse> getProductDetailResponse = new ArrayList<>();
            ArrayList<RepairHistory> repairHistory = new ArrayList<>();
            ArrayList<GetAccessoryDetailResponse> accessoryDetail = new ArrayList<>();
            if (asynTaskData.getData() != null) {
                List<CallListDetail> callListDetails = ((GetCallDetailModel) asynTaskData.getData()).getCallListDetail();
                for (CallListDetail item : callListDetails) {
                    GetCustomerDetailResponse customerDetailResponse = item.getCustomerDetail();
                    fullAddress =  item.getCustomerDetail().getFullAddress();
                    pinCode = item.getCustomerDetail().getPincode();
                    cityName = item.getCustomerDetail().getCityName();
                    // A phone value of "0" is stored as an empty string; one the server leaves out (null) is
                    // stored empty by the DAO.
                    if ("0".equals(item.getCustomerDetail().getMobileNo()))
                        customerDetailResponse.setMobileNo("");
                    if ("0".equals(item.getCustomerDetail().getAltMobileNo()))
                        customerDetailResponse.setAltMobileNo("");
                    if ("0".equals(item.getCustomerDetail().getPhoneNo()))
                        customerDetailResponse.setPhoneNo("");
                    if ("0".equals(item.getCustomerDetail().getAltPhoneNo()))
                        customerDetailResponse.setAltPhoneNo("");
                    getCustomerDetailResponse.add(customerDetailResponse);
                    getCallListResponse.add(item.getCallList());
                    getProductDetailResponse.add(item.getProductDetail());
                    repairHistory.addAll(item.getRepairHistory());
                    accessoryDetail.addAll(item.getAccessoryDetail());
                }

                // Each table is written once, in a single batch after the loop, and the five
                // writes follow this fixed order.
                zedAxisDataController.setCustomerMaster(getCustomerDetailResponse);
                zedAxisDataController.setJobSheet(getCallListResponse);
                zedAxisDataController.setProductDetail(getProductDetailResponse);
                zedAxisDataController.setRepairHistory(repairHistory);
                zedAxisDataController.setAccessoryDetailData(accessoryDetail);
                // This is read after this batch is written, so it is the newest stored assignment.
                // The next call-list request sends it.
                preferences.putString(ConstantUtils.LASTASSIGENDID, zedAxisDataController.getLastAssignId());
            }
            // Runs even when the call list came back null, so open status is still refreshed after
            // a failed or empty call-list reply.
            openCallList();
        } else if (asynTaskData.getAsynTaskName().equals(GetOpenCallListAsyncTask.class.getName())) {
            if (asynTaskData.getData() != null) {
                ArrayList<String> openCallList = ((OpenCallListModel) asynTaskData.getData()).getOpenCallList();
                zedAxisDataController.setOpenCallList(openCallList);

                ArrayList<OpenCallListResponse> openCallListResponse = zedAxisDataController.getAllOpenCallList();

                ArrayList<GetCallListResponse> callLists = zedAxisDataController.getAllCallListDetails();
                // For each stored job, open calls are scanned until one matches: the match sets
                // ACTIVE and stops the scan, and each mismatch before it sets INACTIVE. With open
                // calls [A, B, C], job B is set INACTIVE and then ACTIVE. Job D is set INACTIVE
                // three times. If the open-call list is empty, no job's status changes.
                for (GetCallListResponse item : callLists) {
                    String jobId = item.getJobId();
                    for (OpenCallListResponse openCalllist : openCallListResponse) {
                        if (jobId.equals(openCalllist.getJobId())) {
                            ZedAxisDataController.getInstance(this).setJobIdAsActiveStatus(jobId, "ACTIVE");
                            break;
                        } else {
                            ZedAxisDataController.getInstance(this).setJobIdAsActiveStatus(jobId, "INACTIVE");
                        }
                    }
                }
                // The active set is read back from the database after all the writes, so the badge
                // counts stored status, not this reply.
                ArrayList<GetCallListResponse> activeJobSheets = ZedAxisDataController.getInstance(this).getJobIdAsActiveStatus("ACTIVE");
                // The badge is broadcast here with the number of active jobs, zero when no stored
                // job is open. The no-data branch below broadcasts zero.
                if (activeJobSheets != null) {
                    Intent intent = new Intent(ConstantUtils.BADGE_COUNT);
                    intent.putExtra(ConstantUtils.BADGE_COUNT, activeJobSheets.size());
                    sendBroadcast(intent);
                }
            } else {
                // A null reply clears every open call and marks every stored job INACTIVE, so the
                // badge broadcast below is zero.
                ZedAxisDataController.getInstance(this).deleteAllOpenCalls();
                //update all call list status as inactive
                ArrayList<GetCallListResponse> callLists = ZedAxisDataController.getInstance(this).getAllCallListDetails();
                for (GetCallListResponse item : callLists) {
                    String jobId = item.getJobId();
                    ZedAxisDataController.getInstance(this).setJobIdAsActiveStatus(jobId, "INACTIVE");
                }
                Intent intent = new Intent(ConstantUtils.BADGE_COUNT);
                intent.putExtra(ConstantUtils.BADGE_COUNT, 0);
                sendBroadcast(intent);
            }
        } else if (asynTaskData.getAsynTaskName().equals(NotificationAsynctask.class.getName())) {
            if (asynTaskData.getData() != null) {
                ArrayList getNotificationResponse = (ArrayList) asynTaskData.getData();
                ZedAxisDataController.getInstance(getApplicationContext()).insertOrReplaceNotification(getNotificationResponse);
                // The value read back after the insert is stored under "lastNotificationId", and
                // getNotification sends it with the next request.
                String lastDateTime = ZedAxisDataController.getInstance(getApplicationContext()).getLastUpdateNotification();
                preferences.putString("lastNotificationId", lastDateTime);
            }
        }else if (asynTaskData.getAsynTaskName().equals(EngineerStockUpdateAsyncTask.class.getName())) {
            if (asynTaskData.getData() != null) {
                ArrayList<GetEngineerStockResponse> getEngineerStockResponses = ((GetEngineerStockUpdateModel) asynTaskData.getData()).getEngineerStockUpdateList();
                // The cursor is stored before the rows below are applied, so the next request
                // starts from this value whatever happens while applying them.
                preferences.putString(ConstantUtils.PREF_ENGINEER_INVENTORY_LAST_UPDATED, ((GetEngineerStockUpdateModel) asynTaskData.getData()).getLastUpdatedOn());
                updateEngineerInventory(getEngineerStockResponses);
            }
        }
    }

    /**
     * Applies stock changes in two passes. The first pass adds each quantity to any existing row,
     * or creates a new row. For example, existing 3 plus response 2 stores 5, and existing 3 plus
     * response -1 stores 2. The second pass needs those rows to exist, because it looks up the
     * inventory id by part and status to attach serial numbers.
     */
    private void updateEngineerInventory(ArrayList<GetEngineerStockResponse> getEngineerStockResponses) {
        ArrayList<EngineerInventory> EngineerInventoryArrayList = new ArrayList<>();
        ArrayList<EngineerInventorySerial> EngineerInventorySerialArrayList = new ArrayList<>();

        for (int i = 0; i < getEngineerStockResponses.size(); i++) {
            //Get existing quantity of the engineer
            UpdateEngineerInventory existing = ZedAxisDataController.getInstance(this).getQuantity(String.valueOf(getEngineerStockResponses.get(i).getPartID()));
            //If existing quantity available for any part then update with new quantity
            if (existing != null) {
                // The existing row is found by part id alone, and its status is then overwritten
                // with the response's status. Integer.parseInt throws if that status is not a
                // number.
                ZedAxisDataController.getInstance(this).updateEngineerInventory(existing.getEngineerInventoryId(), existing.getQuantity() + getEngineerStockResponses.get(i).getQuantity(), Integer.parseInt(getEngineerStockResponses.get(i).getStockStatusID()));
            } else {
                //If existing quantity is not for any part then add add it as a new row..
                EngineerInventoryArrayList.add(new EngineerInventory(getEngineerStockResponses.get(i).getPartID(), getEngineerStockResponses.get(i).getQuantity(), getEngineerStockResponses.get(i).getStockStatusID()));
            }
        }
        // New rows are inserted in one call, and only when at least one part had no existing row.
        if (EngineerInventoryArrayList.size() > 0)
            ZedAxisDataController.getInstance(this).setEngineerInventory(EngineerInventoryArrayList);

        for (int i = 0; i < getEngineerStockResponses.size(); i++) {
            ArrayList<String> serialNo = getEngineerStockResponses.get(i).getSerial();
            if (getEngineerStockResponses.get(i).getQuantity() > 0) {
                for (int j = 0; j < serialNo.size(); j++) {
                    // The flag expression gives 1 here, because this branch runs only when
                    // quantity is positive.
                    EngineerInventorySerialArrayList.add(new EngineerInventorySerial(ZedAxisDataController.getInstance(this).getActualEnginnerInventoryId(getEngineerStockResponses.get(i).getPartID(), getEngineerStockResponses.get(i).getStockStatusID()), serialNo.get(j),(getEngineerStockResponses.get(i).getQuantity()>0)?1:0));
                }
                ZedAxisDataController.getInstance(this).setEngineerInventorySerial(EngineerInventorySerialArrayList);
                // Clearing after each part means each insert holds only that part's serials, not
                // those of earlier parts.
                EngineerInventorySerialArrayList.clear();
            } else {
                // A zero or negative quantity removes each listed serial instead of adding it.
                for (int j = 0; j < serialNo.size(); j++) {//delete it
                    ZedAxisDataController.getInstance(this).deleteSerial(serialNo.get(j));
                }
            }
        }
    }

    @Override
    public void setOnUnAuthorized(String apiName) {
        // The name must be saved before the login starts, because the login branch reads it to
        // pick which request to retry.
        this.apiName = apiName;
        callLogin();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is only used as a started service.
        return null;
    }


    private void callLogin() {
        // A missing credential is sent as a single space, so a login request is made even when
        // nothing is stored.
        JSONObject jsonObject = JSONRequest.loginJsonRequest(preferences.getString(ConstantUtils.MOBILE_NO, " "), preferences.getString(ConstantUtils.PASSWORD, " "), preferences.getString(ConstantUtils.REG_TOKEN, " "));
        GetLogInAsynTask task = new GetLogInAsynTask(getApplicationContext(), jsonObject);
        task.setOnAsynTaskFinishedListener(this);
        task.execute();
    }

    private void callList() {
        // Before the first login, user id 0 and an empty auth key are sent. An empty
        // last-assignment id is sent until a call-list reply has been stored.
        getCallListAsynTask = new GetCallListAsynTask(this, preferences.getInt(ConstantUtils.PREF_USER_ID, 0), preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""), preferences.getString(ConstantUtils.LASTASSIGENDID, ""));
        getCallListAsynTask.setOnAsynTaskFinishedListener(this);
        getCallListAsynTask.setOnUnAuthorizedListener(this);
        getCallListAsynTask.execute();
    }

    private void openCallList() {
        GetOpenCallListAsyncTask task = new GetOpenCallListAsyncTask(getApplicationContext(), preferences.getInt(ConstantUtils.PREF_USER_ID, 0), preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""));
        task.setOnAsynTaskFinishedListener(this);
        task.setOnUnAuthorizedListener(this);
        task.execute();
    }

    private void engineerStockUpdate() {
        // When no stock cursor is stored, the fixed early timestamp is sent. The inner lookup
        // reads the same key, so it only passes that timestamp through.
        engineerStockUpdateAsyncTask =
                new EngineerStockUpdateAsyncTask(getApplicationContext(),
                        preferences.getInt(ConstantUtils.PREF_USER_ID, 0),
                        preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""),
                        preferences.getString(ConstantUtils.PREF_ENGINEER_INVENTORY_LAST_UPDATED, preferences.getString(ConstantUtils.PREF_ENGINEER_INVENTORY_LAST_UPDATED, "1900-01-01+00:00:00.000")));
        engineerStockUpdateAsyncTask.setOnAsynTaskFinishedListener(this);
        engineerStockUpdateAsyncTask.setOnUnAuthorizedListener(this);
        engineerStockUpdateAsyncTask.execute();
    }

    /**
     * Posts the position GPSTrackerService knows, as latitude and longitude like the attendance
     * body; nothing is sent while location is off or no position is known (0, 0).
     */
    private void updateLocation() {
        GPSTrackerService gps = new GPSTrackerService(this);
        if (!gps.canGetLocation() || (gps.getLatitude() == 0 && gps.getLongitude() == 0)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latitude", String.valueOf(gps.getLatitude()));
            jsonObject.put("longitude", String.valueOf(gps.getLongitude()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The coordinates are sent as strings, and the same stored user id and auth key as the
        // other requests are used.
        UpdateLocationAsyncTask task = new UpdateLocationAsyncTask(getApplicationContext(), preferences.getInt(ConstantUtils.PREF_USER_ID, 0), preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""), jsonObject);
        // A listener is set, but onAsynTaskFinished has no branch for this task, so only its
        // unauthorised callback has any effect.
        task.setOnAsynTaskFinishedListener(this);
        task.setOnUnAuthorizedListener(this);
        task.execute();
    }

    private void getNotification() {
        // "0" is sent until a cursor is stored, and an empty stored value is treated as missing.
        String lastNotificationId = "0";

        if (!preferences.getString("lastNotificationId", "").isEmpty())
            lastNotificationId = preferences.getString("lastNotificationId", "");

        NotificationAsynctask notificationAsynctask = new NotificationAsynctask(getApplicationContext(), preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""), preferences.getInt(ConstantUtils.PREF_USER_ID, 0), lastNotificationId);
        notificationAsynctask.setOnAsynTaskFinishedListener(this);
        notificationAsynctask.setOnUnAuthorizedListener(this);
        // Runs on the thread pool, so this request does not wait behind the tasks started with
        // execute(), which on the serial executor run one at a time.
        notificationAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
