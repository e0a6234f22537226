/*
 * Robolectric tests of the home drawer's sync choices. options() taps drawer item 6 and fetches
 * the SyncDialogFragment by its class-name tag. option() lays out the dialog's RecyclerView and
 * returns the checkbox at a row. stored() and synced() turn the saved choices and the synced table
 * counts into strings that one assertEquals can compare. The tests tick rows and press sync, then
 * check what was stored, what was synced and whether a service was started. The manual sync test
 * instead takes the AlarmService intent that home started and runs it through backgroundSync.
 */
package com.caldelio.zedaxis.sync;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.fragment.ManualSyncDialogFragment;
import com.caldelio.zedaxis.fragment.SyncDialogFragment;
import com.caldelio.zedaxis.service.AlarmService;
import com.caldelio.zedaxis.utils.ConstantUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.caldelio.zedaxis.TestBackend.idle;
import static com.caldelio.zedaxis.home.HomeTestBase.drawerItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: from the home screen's drawer the engineer picks what to sync (SyncDialogFragment: calls,
 * stock, masters, message board), or syncs everything (ManualSyncDialogFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class SyncChoiceTest extends SyncTestBase {

    /**
     * The order matters: stored() writes one flag per entry in this order, and the tests treat
     * dialog row i as CHOICES[i]. So ticking rows 1 and 2 reads back as "0110", meaning stock and
     * masters.
     */
    private static final String[] CHOICES = {ConstantUtils.PREF_CALL_SYNC, ConstantUtils.PREF_STOCK_SYNC,
            ConstantUtils.PREF_MASTER_SYNC, ConstantUtils.PREF_MESSAGES_BOARD_SYNC};

    private SyncDialogFragment options(HomeActivity home) {
        drawerItem(home, 6);
        return (SyncDialogFragment) home.getSupportFragmentManager().findFragmentByTag(SyncDialogFragment.class.getName());
    }

    private static CheckBox option(SyncDialogFragment options, int position) {
        RecyclerView list = (RecyclerView) options.getView().findViewById(R.id.list_sync_options);
        // RecyclerView creates view holders only during layout. Without measure and layout,
        // findViewHolderForAdapterPosition has nothing to return for any row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return (CheckBox) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String stored() {
        String stored = "";
        for (String choice : CHOICES) {
            // A preference that was never written counts as false. For example, only stock and
            // masters set gives "0" + "1" + "1" + "0" = "0110".
            stored += preferences.getBoolean(choice, false) ? "1" : "0";
        }
        return stored;
    }

    /** Rows in the job, message, part master and stock tables. */
    private String synced() {
        // The columns come in a different order from CHOICES: jobs (calls), messages, masters,
        // stock. db() separates them with spaces, so "0 0 4 3" means 4 part_master rows and 3
        // stock rows.
        return db("SELECT (SELECT COUNT(*) FROM job_sheet), (SELECT COUNT(*) FROM Notification), "
                + "(SELECT COUNT(*) FROM part_master), (SELECT COUNT(*) FROM get_engineer_stock)");
    }

    @Test
    public void theChosenSyncsAreStoredAndOnlyTheyRun() {
        HomeActivity home = openHome(false);
        SyncDialogFragment options = options(home);
        option(options, 1).performClick();
        option(options, 2).performClick();
        options.getView().findViewById(R.id.btn_sync).performClick();
        // idle() drains the pending work, so the sync has finished before anything is asserted.
        idle();

        assertEquals("0110", stored());
        assertEquals("0 0 4 3", synced());
        // The chosen syncs ran and filled the tables, yet no service was started for them.
        assertNull(shadowOf(home).getNextStartedService());
        // Shown again, the dialog ticks what was chosen last time.
        options = options(home);
        // The dialog is fetched anew because the earlier one was closed by the sync button.
        assertEquals("false true true false", option(options, 0).isChecked() + " " + option(options, 1).isChecked()
                + " " + option(options, 2).isChecked() + " " + option(options, 3).isChecked());
    }

    @Test
    public void withNothingChosenItAsksForOneAndSyncsNothing() {
        // With the messages board preset, the dialog opens with row 3 ticked, so the click on row
        // 3 unticks the only choice.
        preferences.putBoolean(ConstantUtils.PREF_MESSAGES_BOARD_SYNC, true);
        HomeActivity home = openHome(false);
        SyncDialogFragment options = options(home);
        option(options, 3).performClick();
        options.getView().findViewById(R.id.btn_sync).performClick();
        idle();

        assertEquals(home.getString(R.string.toast_select_one_option_to_sync), ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the refusal so another option can be ticked.
        assertTrue(options.isAdded());
        // The untick was written back as false, even though nothing ran.
        assertEquals("0000", stored());
        assertEquals("0 0 0 0", synced());
        assertNull(shadowOf(home).getNextStartedService());
    }

    @Test
    public void manualSyncRunsEverySync() {
        HomeActivity home = openHome(false);
        // Drawer item 5 is the sync-everything dialog, as opposed to item 6 used by options().
        drawerItem(home, 5);
        ((ManualSyncDialogFragment) home.getSupportFragmentManager().findFragmentByTag(ManualSyncDialogFragment.class.getName()))
                .getView().findViewById(R.id.btn_manual_sync).performClick();
        idle();
        Intent started = shadowOf(home).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        // The started intent is replayed through Robolectric's service builder, as AlarmReceiver
        // would start it.
        backgroundSync(started);
        // Only three tables are counted here: 3 jobs, 3 messages and 4 part masters.
        assertEquals("3 3 4", db("SELECT (SELECT COUNT(*) FROM job_sheet), (SELECT COUNT(*) FROM Notification), "
                + "(SELECT COUNT(*) FROM part_master)"));
    }
}
