/*
 * Turns each incoming FCM data message into a system notification that opens the app's splash
 * screen with details of one job. onMessageReceived reads five string keys from the data payload
 * and hands them to sendNotification. sendNotification looks up the job sheet number through
 * ZedAxisDataController and packs all ids into an Intent for SplashScreenForZedAxis. It then wraps
 * that intent in a PendingIntent and posts a big-text notification. Each message gets its own
 * time-derived notification id, so messages do not overwrite one another except within the same
 * millisecond.
 */
package com.caldelio.zedaxis.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.activity.SplashScreenForZedAxis;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    public MyFirebaseMessagingService() {
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The empty-string defaults are always overwritten. Map.get returns null for a missing
        // key, so any field absent from the payload reaches sendNotification as null.
        String alert = "", title = "", jobId = "", customerId = "", customerProductId = "";
        Log.d(TAG, "Notification Received");
        // Only the data payload is read. Title and body come from its "title" and "body" keys, not
        // from any notification block.
        Map<String, String> message = remoteMessage.getData();
        alert = message.get("body");
        title = message.get("title");
        jobId = message.get("jobId");
        customerId = message.get("customerId");
        customerProductId = message.get("customerProductId");
        sendNotification(alert, title, jobId, customerId, customerProductId);
    }

    private void sendNotification(String alert, String title, String jobId, String customerId, String customerProductId) {
        NotificationManager manager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this);
        SecurePreferences pref = new SecurePreferences(this, ConstantUtils.preferenceName, true);
        Intent intent = new Intent(this, SplashScreenForZedAxis.class);
        intent.putExtra("fromNotification", true);
        String jobNo="";
        // The job sheet number is resolved here from jobId so the splash screen receives both the
        // number and the id.
        jobNo= ZedAxisDataController.getInstance(this).getJobSheetNo(jobId);
        intent.putExtra("detailsFragment","yes");
        intent.putExtra("customerId",customerId);
        intent.putExtra("customerProductId",customerProductId);
        intent.putExtra("jobNo",jobNo);
        intent.putExtra("jobId",jobId);
        // CLEAR_TOP finishes any activities above an existing splash screen instance in the task
        // before it receives this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The long time is truncated to an int request code, so notifications get distinct
        // PendingIntents. With one fixed code and flags 0, a later intent differing only in extras
        // would reuse the earlier PendingIntent and its old extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0);
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.icon);
        builder.setSmallIcon(R.drawable.notification_icon)
                .setAutoCancel(true)
                .setLargeIcon(icon)
                .setContentTitle(title)
                .setContentText(alert)
                .setContentIntent(pendingIntent);
        // BigTextStyle shows the full alert text when the notification is expanded. build()
        // produces the notification from the wrapped builder.
        Notification notification = new Notification.BigTextStyle(builder)
                .bigText(alert).build();
        // The notification id comes from the same kind of truncated timestamp. Two messages in one
        // millisecond share an id, and the later one replaces the earlier.
        manager.notify((int) System.currentTimeMillis(), notification);
    }
}
