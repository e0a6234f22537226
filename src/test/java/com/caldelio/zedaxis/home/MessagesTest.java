/*
 * Follows the messages tab from a selective sync to read-marking and multi-delete. Only the
 * message board is synced through the sync-options dialogue, and the unread badge is checked. The
 * tab is then opened, a new notification is written straight into the database while the list is
 * on screen, and two rows are deleted in selection mode. The test then checks the badge, the
 * toast, the stored count and the adapter count.
 */
package com.caldelio.zedaxis.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.fragment.SyncDialogFragment;
import com.caldelio.zedaxis.model.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.caldelio.zedaxis.TestBackend.idle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends HomeTestBase {

    @Test
    public void messagesSyncedOnRequestAreReadSelectedAndDeleted() {
        HomeActivity home = openHome();
        // Sync options: only the message board (the 4th option).
        drawerItem(home, 6);
        SyncDialogFragment options = (SyncDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(SyncDialogFragment.class.getName());
        RecyclerView optionList = (RecyclerView) options.getView().findViewById(R.id.list_sync_options);
        optionList.findViewHolderForAdapterPosition(3).itemView.performClick();
        options.getView().findViewById(R.id.btn_sync).performClick();
        idle();
        // The three synced messages are all unread, so the badge shows their count.
        assertEquals("3", text(home, R.id.txt_unread_badge));

        // Showing the messages marks the visible ones read.
        click(home, R.id.tab_messages);
        ListView messages = (ListView) home.findViewById(R.id.listNotification);
        assertEquals(3, messages.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.txt_unread_badge).getVisibility());

        // A message arrives meanwhile; deleting two read ones leaves it unread.
        Notification news = new Notification();
        news.setNotificationId(5);
        news.setTitle("Depot closed");
        news.setNotificationDate("2024-06-13 09:00:00");
        news.setNotificationText("The depot is closed on Saturday.");
        ArrayList<Notification> arrived = new ArrayList<>();
        arrived.add(news);
        // The notification is inserted directly into the database, so the list still has its three
        // read rows. The rows selected below are therefore read ones, and the new message is the
        // one left unread.
        ZedAxisDataController.getInstance(home).insertOrReplaceNotification(arrived);

        // A long press starts selection mode with row 0, and a plain click then adds row 1, so the
        // toolbar title shows the selected count.
        messages.getOnItemLongClickListener().onItemLongClick(messages, row(messages, 0), 0, 0);
        messages.performItemClick(row(messages, 1), 1, 1);
        assertEquals("2 Selected", text(home, R.id.text_toolbar_title));
        home.findViewById(R.id.imageRightIcon).performClick();
        assertEquals("1", text(home, R.id.txt_unread_badge));
        assertEquals("Message deleted", ShadowToast.getTextOfLatestToast());
        // Three synced messages plus one new one, less two deleted, leaves two stored. The adapter
        // also shows two, so after deleting it reloads from the database and picks up the new
        // message.
        assertEquals(2, ZedAxisDataController.getInstance(home).getNotification().size());
        assertEquals(2, messages.getAdapter().getCount());
    }
}
