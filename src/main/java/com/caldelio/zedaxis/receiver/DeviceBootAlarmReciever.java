/*
 * After a boot, and only when a non-empty auth key is stored, schedules the same 10-minute
 * repeating broadcast to AlarmReceiver that AlarmReceiver itself reschedules, so the alarm chain
 * resumes after a restart.
 */
package com.caldelio.zedaxis.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

import java.util.Calendar;

public class DeviceBootAlarmReciever extends BroadcastReceiver {
    private SecurePreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {

        preferences = new SecurePreferences(context, ConstantUtils.preferenceName, true);

        // Any other action, or a null intent, does nothing.
        if (intent != null && Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))

            if (!preferences.getString(ConstantUtils.PREF_AUTH_KEY, "").isEmpty())
                setAlarm(context);

    }

    private void setAlarm(Context context) {

        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // Start time: before 7:00 it is 7:00 today; from 22:00 it is 7:00 tomorrow; otherwise it
        // is the current time. At 21:30, for example, the first run is now, and AlarmReceiver
        // moves the schedule on from 21:51.
        if (hour < 7) {
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 0);
        }else if (hour > 21) {
            // Lenient Calendar turns day 31+1 into the first of the next month.
            calendar.set(Calendar.DAY_OF_MONTH, (calendar.get(Calendar.DAY_OF_MONTH)+1));
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 0);

        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),10*60*1000, pendingIntent);

    }
}
