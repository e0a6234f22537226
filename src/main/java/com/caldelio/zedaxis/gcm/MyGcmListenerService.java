/*
 * Turns each incoming GCM push into a system notification, and a tap on it opens a screen chosen
 * from login state and the pushed job. onMessageReceived pulls body, title, jobId, customerId and
 * customerProductId from the data bundle and passes them to sendNotification. With no stored auth
 * key the tap goes to LoginActivity. Otherwise it goes to HomeActivity, and when a job sheet
 * number is found for jobId, the customer, product and job number are saved to preferences with
 * detailsFragment set to yes.
 */
package com.caldelio.zedaxis.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.activity.LoginActivity;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;
import com.google.android.gms.gcm.GcmListenerService;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";


    /**
     * Called when message is received.
     *
     * @param from   SenderID of the sender.
     * @param bundle Data bundle containing message data as key/value pairs.
     *               For Set of keys use bundle.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle bundle) {

        // Keys missing from the push come back as null and are passed on unchanged.
        String messageBody = bundle.getString("body");
        String title = bundle.getString("title");
        String jobId = bundle.getString("jobId");
        String customerId = bundle.getString("customerId");
        String customerProductId = bundle.getString("customerProductId");
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + messageBody);

        sendNotification(messageBody, title, jobId, customerId, customerProductId);

    }

    private void sendNotification(String messageBody, String title, String jobId, String customerId, String customerProductId) {

        int notificationId;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder notificationBuilder = new Notification.Builder(this);
        Intent intent;
        SecurePreferences preferences = new SecurePreferences(this, ConstantUtils.preferenceName, true);
        // An empty or absent auth key sends the tap to login, and the job fields are then not used
        // at all.
        if (preferences.getString(ConstantUtils.PREF_AUTH_KEY, "").isEmpty()) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, HomeActivity.class);
            intent.putExtra("fromNotification", true);
            // A null job sheet number sets openJobDetail to false and saves nothing for the job.
            String jobsheetNo = ZedAxisDataController.getInstance(this).getJobSheetNo(jobId);
            if (jobsheetNo != null) {
                intent.putExtra("openJobDetail", true);
                // These go to shared preferences, not the intent, so each later push overwrites
                // them before an earlier notification is tapped.
                preferences.putString("detailsFragment", "yes");
                preferences.putString("customerId", customerId);
                preferences.putString("customerProductId", customerProductId);
                preferences.putString("jobNo", jobsheetNo);
            } else {
                intent.putExtra("openJobDetail", false);
            }
        }

        // An earlier notification's pending intent is reused, with this push's extras put in it.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        notificationBuilder.setSmallIcon(R.drawable.icon).setAutoCancel(true)
                .setLargeIcon(bitmap)
                .setContentTitle(title).setContentText(messageBody).setContentIntent(contentIntent);

        // BigTextStyle lets a long body expand past one line while keeping the builder's title and
        // tap intent.
        android.app.Notification notification = new android.app.Notification.BigTextStyle(notificationBuilder).bigText(messageBody).build();
        // The current time cut to an int is the id, so successive pushes normally show as separate
        // notifications instead of replacing one another.
        notificationId = (int) (System.currentTimeMillis());
        notificationManager.notify(notificationId, notification);

    }


}
