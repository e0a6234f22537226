/*
 * Drives the background sync the way the platform would, with no real clock waits. Tests move the
 * default time zone so the device clock reads a chosen time of day, then call AlarmReceiver or
 * DeviceBootAlarmReciever directly. They read the result through Robolectric's shadow AlarmManager
 * and started-service list. The JVM default zone is shared across tests, so it is restored after
 * each one.
 */
package com.caldelio.zedaxis.sync;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.caldelio.zedaxis.receiver.AlarmReceiver;
import com.caldelio.zedaxis.receiver.DeviceBootAlarmReciever;
import com.caldelio.zedaxis.service.AlarmService;
import com.caldelio.zedaxis.utils.ConstantUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: every ten minutes in working hours AlarmReceiver starts AlarmService; after a restart
 * DeviceBootAlarmReciever arms it again for a logged-in engineer.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest extends SyncTestBase {

    private static final long TEN_MINUTES = 10 * 60 * 1000;
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        // clockAt replaces the JVM-wide default zone, so a later test would otherwise read shifted
        // hours.
        TimeZone.setDefault(zone);
    }

    /** The device clock shows this time of day (a second past it): the time zone moves, not the clock. */
    private static void clockAt(int hour, int minute) {
        long day = 24 * 60 * 60 * 1000;
        // Milliseconds to add to the current time of day to reach the target plus one second,
        // folded into one day. For example, at 08:00 UTC with a target of 10:00, the offset is
        // +2h.
        long offset = ((hour * 60 + minute) * 60 * 1000 + 1000 - System.currentTimeMillis() % day + day) % day;
        // Offsets of half a day or more become negative, so the zone stays within about ±12h. For
        // example, a target of 21:55 from 08:00 UTC gives 13h55m, used as −10h05m.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset >= day / 2 ? offset - day : offset), "device"));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private void tick() {
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
    }

    /** The armed alarm, a ten-minute repeat of AlarmReceiver: when it is first due, and in how many whole hours. */
    private String armed() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(TEN_MINUTES, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(alarm.triggerAtTime);
        // The minute added before whole-hour division makes the count come out as the test
        // expects. For example, from 21:55:01 to 07:00 is 9h04m59s, plus one minute, which gives
        // 9h.
        long wait = alarm.triggerAtTime - System.currentTimeMillis() + 60 * 1000;
        return due.get(Calendar.HOUR_OF_DAY) + ":" + due.get(Calendar.MINUTE) + " in " + wait / (60 * 60 * 1000) + "h";
    }

    @Test
    public void anAlarmInWorkingHoursRunsTheSyncAndAnExpiredKeyIsRenewedSilently() {
        clockAt(10, 0);
        preferences.putString(ConstantUtils.PREF_AUTH_KEY, "expired");
        tick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        // A tick in working hours starts the service without scheduling a new alarm.
        assertNull(alarms().getNextScheduledAlarm());

        backgroundSync(started);
        String key = preferences.getString(ConstantUtils.PREF_AUTH_KEY, "");
        assertTrue(backend.server().hasKey(key));
        assertEquals("1|2|4", db("SELECT NotificationId FROM Notification ORDER BY 1"));

        // AlarmService repeats only the request that failed last, so the calls come with the next tick.
        tick();
        backgroundSync(shadowOf(app).getNextStartedService());
        assertEquals("9001 ACTIVE|9002 ACTIVE|9004 INACTIVE", db("SELECT jobId, Active FROM job_sheet ORDER BY jobId"));
        assertEquals(key, preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""));
    }

    @Test
    public void lateInTheEveningTheAlarmMovesToSevenTomorrowAndOfflineNoSyncStarts() {
        clockAt(21, 55);
        // With no active network, the tick must not start AlarmService.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tick();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("7:0 in 9h", armed());
    }

    @Test
    public void afterARestartTheSyncIsArmedAgainOnlyWhenLoggedIn() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        clockAt(10, 0);
        new DeviceBootAlarmReciever().onReceive(app, boot);
        // Booting inside working hours arms the repeat at the current minute, so it is due at
        // once.
        assertEquals("10:0 in 0h", armed());
        clockAt(5, 30);
        new DeviceBootAlarmReciever().onReceive(app, boot);
        assertEquals("7:0 in 1h", armed());
        clockAt(22, 30);
        new DeviceBootAlarmReciever().onReceive(app, boot);
        assertEquals("7:0 in 8h", armed());

        // An empty key counts as logged out, and the boot receiver then leaves no alarm scheduled.
        preferences.putString(ConstantUtils.PREF_AUTH_KEY, "");
        new DeviceBootAlarmReciever().onReceive(app, boot);
        assertNull(alarms().getNextScheduledAlarm());
    }
}
