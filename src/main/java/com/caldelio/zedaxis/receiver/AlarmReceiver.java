/*
 * Runs on each alarm broadcast: it starts AlarmService only when ConnectivityController reports a
 * network, then, from 21:51 onward, re-registers itself as an inexact alarm repeating every 10
 * minutes from 7:00 the next day.
 */
package com.caldelio.zedaxis.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldelio.zedaxis.service.AlarmService;
import com.caldelio.zedaxis.utils.ConnectivityController;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (ConnectivityController.isNetworkAvailable(context)) {
            context.startService(new Intent(context, AlarmService.class));
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // min feeds the evening check below, where && binds before ||, so it holds from 21:51 to
        // 21:59 and for any hour from 22; at 21:55, 55+10=65>60 reschedules, while at 21:50, 60>60
        // does not.
        int min = calendar.get(Calendar.MINUTE);

        // Late in the evening: move the repeating alarm to 7:00 the next day
        if (hour == 21 && (min+10) > 60 || hour > 21) {

            AlarmManager alarmManager;

            Intent alarmIntent = new Intent(context, AlarmReceiver.class);
            // Same class and request code as the alarm already set, so setting it replaces that
            // alarm rather than adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);

            // Calendar is lenient by default, so day 31+1 rolls into the next month.
            calendar.set(Calendar.DAY_OF_MONTH, (calendar.get(Calendar.DAY_OF_MONTH)+1));
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 0);

            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),10*60*1000, pendingIntent);

        }
    }
}
