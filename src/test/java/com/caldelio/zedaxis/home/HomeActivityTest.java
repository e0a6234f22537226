/*
 * Drives HomeActivity through Robolectric, starting from the first login that HomeTestBase sets
 * up, and checks what the home screen does with the session. It covers arming the sync alarm and
 * downloading the masters on first open, moving between tabs, logout, opening a job from a push,
 * manual sync and the calls badge. Each test builds the activity with openHome, acts on views or
 * on dialogue fragments found by their class-name tag, and then calls idle so that posted work and
 * backend replies finish before the asserts. TABS and PAGE_VIEWS are parallel arrays: index i is
 * both a pager position and a view that shows page i is present.
 */
package com.caldelio.zedaxis.home;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.activity.LoginActivity;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.fragment.DailogueFragmentForLogout;
import com.caldelio.zedaxis.fragment.ManualSyncDialogFragment;
import com.caldelio.zedaxis.fragment.ViewCallDetailsFragment;
import com.caldelio.zedaxis.service.AlarmService;
import com.caldelio.zedaxis.utils.ConstantUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.caldelio.zedaxis.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends HomeTestBase {

    /**
     * The order must match the pager order and the home_tab_titles array, because the tab loop
     * compares index i with getCurrentItem() and with titles[i].
     */
    private static final int[] TABS = {R.id.tab_attendance, R.id.tab_calls, R.id.tab_inventory, R.id.tab_reports, R.id.tab_messages};
    /**
     * Holds one view per page, in the same order as TABS; finding it in the activity shows that
     * the page's layout has been inflated.
     */
    private static final int[] PAGE_VIEWS = {R.id.btn_mark_present, R.id.list_calls, R.id.stock_list, R.id.txt_report_from_date, R.id.listNotification};

    /**
     * Gives the application's AlarmManager, whose shadow reports the next scheduled alarm, so the
     * tests can see whether the sync is armed or cancelled.
     */
    private AlarmManager alarmManager() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void firstLoginArmsTheSyncAndEveryTabOpensItsPage() {
        HomeActivity home = openHome();

        // HomeTestBase.logIn sets IS_NEW_USER to true, and opening home must clear it. The default
        // of true passed to getBoolean makes the check fail if the key were simply missing.
        assertNotNull(shadowOf(alarmManager()).getNextScheduledAlarm());
        assertFalse(preferences.getBoolean(ConstantUtils.IS_NEW_USER, true));
        // The repair and defect masters come down on the first-login path.
        // manualSyncRunsTheBackgroundSyncAndTheMasters shows them still empty when IS_NEW_USER is
        // false.
        assertFalse(ZedAxisDataController.getInstance(home).getRepairDefectMasterResponses().isEmpty());
        String[] titles = home.getResources().getStringArray(R.array.home_tab_titles);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_view_pager);
        // Walks the tabs from last to first, so the first click targets the last page and each
        // assert follows a real change of page rather than the pager's starting position.
        for (int i = TABS.length - 1; i >= 0; i--) {
            click(home, TABS[i]);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(home.findViewById(TABS[i]).isSelected());
            assertEquals(titles[i], text(home, R.id.text_toolbar_title));
            assertNotNull(home.findViewById(PAGE_VIEWS[i]));
        }
    }

    @Test
    public void logOutEndsTheSessionAndStopsTheSync() {
        HomeActivity home = openHome();
        // Read before logout: this is the stock cursor written by the first-login stock download,
        // compared again after logout.
        String stockCursor = preferences.getString(ConstantUtils.PREF_ENGINEER_INVENTORY_LAST_UPDATED, "");
        click(home, R.id.imageLogOutIcon);
        DailogueFragmentForLogout dialogue = (DailogueFragmentForLogout) home.getSupportFragmentManager()
                .findFragmentByTag(DailogueFragmentForLogout.class.getName());
        // Confirms logout through the dialogue's OK button, then idles so the logout request and
        // the navigation can complete.
        dialogue.getView().findViewById(R.id.btn_ok).performClick();
        idle();

        // Exactly one Userlogout request must reach the server. The auth key is cleared, while the
        // mobile number stays for the next login.
        assertEquals(1, backend.server().received("Userlogout").size());
        assertEquals("", preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""));
        assertEquals(TestBackend.MOBILE, preferences.getString(ConstantUtils.MOBILE_NO, ""));
        // kept, so the next background sync asks only for stock changes after the full download
        assertFalse(stockCursor.isEmpty());
        assertEquals(stockCursor, preferences.getString(ConstantUtils.PREF_ENGINEER_INVENTORY_LAST_UPDATED, ""));
        // No pending alarm means logout cancelled the sync that the first open armed.
        assertNull(shadowOf(alarmManager()).getNextScheduledAlarm());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aPushOpensTheJobAndBackClosesIt() {
        // Runs one background sync first, so the job named in the push is already in the local
        // database when the activity opens it.
        syncInBackground();
        // These are the extras as a notification tap delivers them: two flags that ask for the job
        // details, plus the customer, product and job numbers that the details screen uses.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(ConstantUtils.INTENT_FROM_NOTIFICATION, true).putExtra(ConstantUtils.INTENT_OPEN_JOB_DETAIL, true)
                .putExtra("customerId", "5001").putExtra("customerProductId", "7001").putExtra("jobNo", "JS-9001");
        HomeActivity home = openHome(push);

        assertEquals(View.VISIBLE, home.findViewById(R.id.callListLAyout).getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.callListLAyout) instanceof ViewCallDetailsFragment);
        assertEquals("JS-9001", text(home, R.id.jobIdTollbarHeading));

        // With the details open, back must pop the fragment, hide its container and the job
        // heading, and restore the calls tab title, all without finishing the activity.
        home.onBackPressed();
        idle();
        assertEquals(View.GONE, home.findViewById(R.id.callListLAyout).getVisibility());
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.callListLAyout));
        assertEquals(View.GONE, home.findViewById(R.id.jobIdTollbarHeading).getVisibility());
        assertEquals(home.getString(R.string.home_tab_calls), text(home, R.id.text_toolbar_title));
        assertFalse(home.isFinishing());
    }

    /**
     * Here the intent carries only the two flags, and the job comes from the preferences written
     * below. The activity must reset "detailsFragment" to "no" after reading it.
     */
    @Test
    public void aGcmPushLeavesTheJobInThePreferences() {
        syncInBackground();
        preferences.putString("detailsFragment", "yes");
        preferences.putString("customerId", "5002");
        preferences.putString("customerProductId", "7002");
        preferences.putString("jobNo", "JS-9002");
        HomeActivity home = openHome(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(ConstantUtils.INTENT_FROM_NOTIFICATION, true).putExtra(ConstantUtils.INTENT_OPEN_JOB_DETAIL, true));

        assertEquals("JS-9002", text(home, R.id.jobIdTollbarHeading));
        assertEquals("no", preferences.getString("detailsFragment", ""));
    }

    @Test
    public void manualSyncRunsTheBackgroundSyncAndTheMasters() {
        // As a returning user, opening home skips the master download and the list starts empty,
        // which lets the manual sync be seen filling it.
        preferences.putBoolean(ConstantUtils.IS_NEW_USER, false);
        HomeActivity home = openHome();
        assertTrue(ZedAxisDataController.getInstance(home).getRepairDefectMasterResponses().isEmpty());

        drawerItem(home, 5);
        ManualSyncDialogFragment dialogue = (ManualSyncDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ManualSyncDialogFragment.class.getName());
        dialogue.getView().findViewById(R.id.btn_manual_sync).performClick();
        idle();

        // Manual sync must start AlarmService, the same service the alarm runs, and also fill the
        // masters with the four entries the backend returns.
        assertEquals(AlarmService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        assertEquals(4, ZedAxisDataController.getInstance(home).getRepairDefectMasterResponses().size());
    }

    @Test
    public void theBackgroundSyncSetsTheCallsBadge() {
        HomeActivity home = openHome();
        TextView badge = (TextView) home.findViewById(R.id.txt_calls_badge);
        // Before any sync the badge is hidden. One background sync sets it to the open-call count
        // it reports, shown as "2".
        assertEquals(View.GONE, badge.getVisibility());

        syncInBackground();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }
}
