/*
 * Sets up the application and keeps a little process-wide state. attachBaseContext installs
 * multidex and creates the SecurePreferences store before onCreate runs, so preferences exists by
 * the time any callback uses it. onCreate starts Crashlytics through Fabric and registers this
 * object for the lifecycle callbacks of every activity. Starting or resuming any activity writes
 * prefIsAppGoingToTask as false, and destroying one closes the SQLite database. It also offers a
 * shared partId, camera availability checks, and a logout that clears the preferences while
 * carrying selected keys across.
 */
package com.caldelio.zedaxis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.caldelio.zedaxis.database.SQLiteHelper;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class ZedAxisApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static String TAG = ZedAxisApplication.class.getName();
     /**
      * Stays 0 until setPartId is called.
      */
     public int partId;
    private SecurePreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before classes in secondary dex files are loaded.
        MultiDex.install(this);
        preferences = new SecurePreferences(this, ConstantUtils.preferenceName, true);
    }


    public int getPartId() {
        return partId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.i(TAG, "onActivityStarted");
        // Each start builds a new preferences object and then resets the flag to false;
        // onActivityResumed does the same.
        preferences = new SecurePreferences(this, ConstantUtils.preferenceName, true);
        preferences.putBoolean("prefIsAppGoingToTask", false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.i(TAG, "onActivityResumed");
        preferences = new SecurePreferences(this, ConstantUtils.preferenceName, true);
        preferences.putBoolean("prefIsAppGoingToTask", false);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.i(TAG, "onActivityPaused");
    }


    @Override
    public void onActivityStopped(Activity activity) {
        Log.i(TAG, "onActivityStopped");
    }

    /**
     * @return true if the camera is being used, false otherwise
     */
    public boolean isCameraInUse() {
        Camera c = null;
        try {
            // Camera.open throws a RuntimeException when the camera is held elsewhere or cannot be
            // opened, and that case counts as in use.
            c = android.hardware.Camera.open();
        } catch (RuntimeException e) {
            return true;
        } finally {
            // Releasing a camera that was opened keeps this check from holding it afterwards.
            if (c != null) c.release();
        }
        return false;
    }

    /** A safe way to get an instance of the Camera object. */
    public static Camera getCameraInstance(){
        Camera c = null;
        try {
            c = Camera.open(); // attempt to get a Camera instance
        }
        catch (Exception e){
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }
    //logout
    public void logout() {
        // Resets preferences but keeps the push token, mobile number, user id, attendance and
        // job-close state, last ids, the stock cursor and DB version. FIRST_TIME_LAUNCH is forced
        // true and PREF_DATE is forced empty.
        String fcmToken = preferences.getString(ConstantUtils.REG_TOKEN, "");
        // Every kept value has to be read before clear() removes all keys. Missing keys fall back
        // to defaults, for example user id 0 and a stock timestamp of 1900-01-01+00:00:00.000.
        int user_Id = preferences.getInt(ConstantUtils.PREF_USER_ID, 0);
        String lastAssignedId = preferences.getString(ConstantUtils.LASTASSIGENDID, "0");
        String date = preferences.getString(ConstantUtils.PREF_DATE_FOR_ATTENDANCE, "");
        boolean isMarked = preferences.getBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, false);
        boolean isMarkAbsent = preferences.getBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_ABSENT, false);
        boolean isclosejob = preferences.getBoolean(ConstantUtils.PREF_IS_JOB_CLOSED, false);
        String dateForPresentAbsnet = preferences.getString("presentAbsentDate", "");
        String locationForPresentAbent = preferences.getString("presentAbsentLocation", "");
        String dateCloseJob=preferences.getString("closeJobDate","");
        String locationCloseJob=preferences.getString("closwJobLocation","");
        String last_Notification_Id = preferences.getString("lastNotificationId", "");
        String lastUpdatedStock = preferences.getString(ConstantUtils.PREF_ENGINEER_INVENTORY_LAST_UPDATED, "1900-01-01+00:00:00.000");
        String mobileNumber=preferences.getString(ConstantUtils.MOBILE_NO,"");
        int dbVersionCode = preferences.getInt(ConstantUtils.PREF_DB_VERSION, 0);
        preferences.clear();
        preferences.putString(ConstantUtils.REG_TOKEN, fcmToken);
        preferences.putString(ConstantUtils.MOBILE_NO,mobileNumber);
        preferences.putInt(ConstantUtils.PREF_USER_ID, user_Id);
        preferences.putBoolean(ConstantUtils.FIRST_TIME_LAUNCH, true);
        preferences.putString(ConstantUtils.LASTASSIGENDID, lastAssignedId);
        preferences.putString(ConstantUtils.PREF_DATE, "");
        preferences.putString(ConstantUtils.PREF_DATE_FOR_ATTENDANCE, date);
        preferences.putBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, isMarked);
        preferences.putBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_ABSENT, isMarkAbsent);
        preferences.putBoolean(ConstantUtils.PREF_IS_JOB_CLOSED, isclosejob);
        preferences.putString("presentAbsentDate", dateForPresentAbsnet);
        preferences.putString("presentAbsentLocation",locationForPresentAbent );
        preferences.putString("closeJobDate", dateCloseJob);
        preferences.putString("closwJobLocation",locationCloseJob );
        preferences.putString("lastNotificationId", last_Notification_Id);
        preferences.putString(ConstantUtils.PREF_ENGINEER_INVENTORY_LAST_UPDATED, lastUpdatedStock);
        preferences.putInt(ConstantUtils.PREF_DB_VERSION, dbVersionCode);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.i(TAG, "onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.i(TAG, "onActivityDestroyed");
        // Builds a fresh helper from the destroyed activity, closes its database only if it is
        // non-null and open, then closes the helper.
        SQLiteHelper helper = new SQLiteHelper(activity);
        if (helper.getDatabase() != null && helper.getDatabase().isOpen())
            helper.getDatabase().close();
        helper.close();
    }
}
