package com.caldelio.zedaxis.sync;

import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.utils.ConstantUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job: the background sync pulls the message board (NotificationAsynctask) from the last message
 * id it stored; the unread count follows what is stored and read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSyncTest extends SyncTestBase {

    private static final String MESSAGES = "SELECT NotificationId, ReadStatus FROM Notification ORDER BY 1";

    @Test
    public void messagesComeFromTheLastIdAndTheUnreadCountFollows() {
        ZedAxisDataController messages = ZedAxisDataController.getInstance(app);
        backgroundSync();
        // The message for everyone and engineer 1's own; message 3 is another engineer's.
        assertEquals("1 0|2 0|4 0", db(MESSAGES));
        assertEquals("4", preferences.getString(ConstantUtils.LAST_UPDATED_NOTIFICATION, ""));
        assertEquals(3, messages.getUnreadNotificationCount());

        messages.updateNotificationReadStatus(4);
        messages.deleteNotification(1);
        backgroundSync();
        // Asked after message 4: the deleted one does not come back, the read one stays read.
        assertEquals("2 0|4 1", db(MESSAGES));
        assertEquals(1, messages.getUnreadNotificationCount());
    }
}
