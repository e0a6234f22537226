/*
 * Hosts the screen shown after login and coordinates its downloads. Tab clicks, drawer rows and
 * swipes all move one ViewPager, and showPage keeps the tab highlight and the toolbar in step with
 * it. A call's details open as a fragment in callListLAyout, and the back key, the drawer and
 * onActivityResult all check that container first. Master, stock and message downloads run as
 * async tasks that report to onAsynTaskFinished, which stores each result by the task's class
 * name. A 401 goes to setOnUnAuthorized, which queues the request's name, starts one login, and
 * replays the queue once that login reports back.
 */
package com.caldelio.zedaxis.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.ZedAxisApplication;
import com.caldelio.zedaxis.adapter.MyPagerAdapter;
import com.caldelio.zedaxis.adapter.NavDrawerListAdapter;
import com.caldelio.zedaxis.asynctask.GetAlternatePartMappingAsynTask;
import com.caldelio.zedaxis.asynctask.GetDefectJobsheetTypeMappingAsyncTask;
import com.caldelio.zedaxis.asynctask.GetDefectProductCategoryMappingAsyncTask;
import com.caldelio.zedaxis.asynctask.GetEngineerStockAsynTask;
import com.caldelio.zedaxis.asynctask.GetLogInAsynTask;
import com.caldelio.zedaxis.asynctask.GetLogOutAsynTask;
import com.caldelio.zedaxis.asynctask.GetPartMasterAsyncTask;
import com.caldelio.zedaxis.asynctask.GetProductMasterAsyncTask;
import com.caldelio.zedaxis.asynctask.GetProductPartMappingAsyncTask;
import com.caldelio.zedaxis.asynctask.GetRepairDefectMasterAsyncTask;
import com.caldelio.zedaxis.asynctask.GetRepairPartMappingAsyncTask;
import com.caldelio.zedaxis.asynctask.NotificationAsynctask;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.fragment.DailogueFragmentForLogout;
import com.caldelio.zedaxis.fragment.ManualSyncDialogFragment;
import com.caldelio.zedaxis.fragment.SyncDialogFragment;
import com.caldelio.zedaxis.fragment.ViewCallDetailsFragment;
import com.caldelio.zedaxis.listener.GetFragmentInterface;
import com.caldelio.zedaxis.listener.LogoutListener;
import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnSynButtonClicked;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.listener.SetBadgeListener;
import com.caldelio.zedaxis.listener.SetUnreadMessageCountLilstener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.EngineerInventory;
import com.caldelio.zedaxis.model.EngineerInventorySerial;
import com.caldelio.zedaxis.model.GetAlternatePartMappingModel;
import com.caldelio.zedaxis.model.GetDefectJobsheetTypeMappingModel;
import com.caldelio.zedaxis.model.GetDefectProductCategoryMappingModel;
import com.caldelio.zedaxis.model.GetEngineerStockModel;
import com.caldelio.zedaxis.model.GetPartMasterModel;
import com.caldelio.zedaxis.model.GetProductMasterModel;
import com.caldelio.zedaxis.model.GetProductPartMappingModel;
import com.caldelio.zedaxis.model.GetRepairDefectMasterModel;
import com.caldelio.zedaxis.model.GetRepairPartMappingModel;
import com.caldelio.zedaxis.model.NavDrawerItem;
import com.caldelio.zedaxis.model.Notification;
import com.caldelio.zedaxis.model.SyncOption;
import com.caldelio.zedaxis.receiver.AlarmReceiver;
import com.caldelio.zedaxis.receiver.DeviceBootAlarmReciever;
import com.caldelio.zedaxis.request.ValidateDeviceRequest;
import com.caldelio.zedaxis.response.GetEngineerStockResponse;
import com.caldelio.zedaxis.response.GetLogInResponse;
import com.caldelio.zedaxis.service.AlarmService;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.SecurePreferences;

import java.util.ArrayList;

/**
 * Main screen after login: toolbar, a tab row over the five-page pager (attendance, calls,
 * inventory, reports, messages), a navigation drawer with the tabs, sync, change password and log
 * out, and the callListLAyout container over the tabs in which a call's details open. It arms the
 * background sync alarm after login and runs the master and full stock downloads for a new user.
 */
public class HomeActivity extends AppCompatActivity implements GetFragmentInterface, SetBadgeListener,
        SetUnreadMessageCountLilstener, LogoutListener, OnSynButtonClicked, OnAsynTaskFinishedListener,
        OnUnAuthorizedListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Drawer rows after the five tabs, in the order of R.array.home_nav_drawer_titles.
     */
    private static final int DRAWER_SYNC = 5;
    private static final int DRAWER_SYNC_OPTIONS = 6;
    private static final int DRAWER_CHANGE_PASSWORD = 7;
    private static final int DRAWER_LOGOUT = 8;
    /**
     * One icon per drawer title, looked up by the title's index, so the drawer title array may
     * have at most these nine entries.
     */
    private static final int[] DRAWER_ICONS = {android.R.drawable.ic_menu_my_calendar, android.R.drawable.ic_menu_call,
            android.R.drawable.ic_menu_agenda, android.R.drawable.ic_menu_info_details, android.R.drawable.ic_dialog_email,
            android.R.drawable.ic_popup_sync, android.R.drawable.ic_menu_preferences, android.R.drawable.ic_lock_lock,
            android.R.drawable.ic_lock_power_off};
    /**
     * Each index here is also the pager page and the tabTitles entry for that tab.
     */
    private static final int[] TAB_IDS = {R.id.tab_attendance, R.id.tab_calls, R.id.tab_inventory, R.id.tab_reports, R.id.tab_messages};
    /**
     * Names of the eight master downloads. syncMasters starts them all, and syncMaster matches
     * each name to its task.
     */
    private static final String[] MASTER_APIS = {ConstantUtils.GET_PART_MASTER, ConstantUtils.GET_PRODUCT_MASTER,
            ConstantUtils.GET_PRODUCT_PART_MAPPING, ConstantUtils.GET_REPAIR_DEFECT_MASTER, ConstantUtils.GET_REPAIR_PART_MAPPING,
            ConstantUtils.GET_DEFECT_PRODUCT_CATEGORY_MAPPING, ConstantUtils.GET_DEFECT_JOB_SHEET_TYPE_MAPPING,
            ConstantUtils.ALTERNATE_PART_MAPPING};

    /**
     * Holds the auth key, user id, stored credentials, registration token and the launch flags
     * read in onCreate.
     */
    private SecurePreferences preferences;
    private ZedAxisDataController zedAxisDataController;
    private DrawerLayout drawerLayout;
    private ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    private TextView toolbarTitle, jobIdHeading, selectAll, callsBadge, unreadBadge;
    private ImageView rightIcon, logoutIcon;
    private View callListLayout;
    /**
     * Toolbar titles, indexed by pager page.
     */
    private String[] tabTitles;
    /**
     * Names of the requests that came back unauthorized; one silent re-login serves them all, and
     * each is repeated after it.
     */
    private ArrayList<String> unauthorizedApis = new ArrayList<>();

    /**
     * The background sync reports the number of active calls after each call-list cycle; the
     * pages are re-created so the call list shows the new state.
     */
    private BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing count reads as 0, which hides the badge.
            setbadge(intent.getIntExtra(ConstantUtils.BADGE_COUNT, 0));
            // The unread count is read again from the database, because the same sync cycle can
            // store messages.
            setUnreadMessageCount(zedAxisDataController.getUnreadNotificationCount());
            pagerAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        preferences = new SecurePreferences(this, ConstantUtils.preferenceName, true);
        zedAxisDataController = ZedAxisDataController.getInstance(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.text_toolbar_title);
        jobIdHeading = (TextView) toolbar.findViewById(R.id.jobIdTollbarHeading);
        selectAll = (TextView) toolbar.findViewById(R.id.text_select_all);
        rightIcon = (ImageView) toolbar.findViewById(R.id.imageRightIcon);
        logoutIcon = (ImageView) toolbar.findViewById(R.id.imageLogOutIcon);
        logoutIcon.setOnClickListener(this);
        callsBadge = (TextView) findViewById(R.id.txt_calls_badge);
        unreadBadge = (TextView) findViewById(R.id.txt_unread_badge);
        callListLayout = findViewById(R.id.callListLAyout);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation button, and syncState draws the
        // button for the drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.home_drawer_open, R.string.home_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<>();
        String[] drawerTitles = getResources().getStringArray(R.array.home_nav_drawer_titles);
        // Each title is paired with the icon at the same index.
        for (int i = 0; i < drawerTitles.length; i++) {
            navDrawerItems.add(new NavDrawerItem(drawerTitles[i], DRAWER_ICONS[i]));
        }
        ListView drawerList = (ListView) findViewById(R.id.list_nav_drawer);
        drawerList.setAdapter(new NavDrawerListAdapter(this, navDrawerItems, this));
        drawerList.setOnItemClickListener(this);

        tabTitles = getResources().getStringArray(R.array.home_tab_titles);
        for (int tabId : TAB_IDS) {
            findViewById(tabId).setOnClickListener(this);
        }
        viewPager = (ViewPager) findViewById(R.id.home_view_pager);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), this, this, this);
        viewPager.setAdapter(pagerAdapter);
        // Swipes go through here as well, so the tab highlight and the title follow the page
        // however it was changed.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Sets the first page's title and highlight before any page change has fired.
        showPage(0);
        // Registered for the whole life of the activity and unregistered in onDestroy.
        registerReceiver(badgeReceiver, new IntentFilter(ConstantUtils.BADGE_COUNT));

        // Set when the user came through the login screen. The alarm is armed as after a restart
        // (every 10 minutes, from 07:00 outside working hours), now that an auth key is stored.
        if (preferences.getBoolean(ConstantUtils.FIRST_TIME_LAUNCH, false)) {
            new DeviceBootAlarmReciever().onReceive(this, new Intent(Intent.ACTION_BOOT_COMPLETED));
            // Cleared at once so the alarm is armed only on the first start after login.
            preferences.putBoolean(ConstantUtils.FIRST_TIME_LAUNCH, false);
        }
        if (preferences.getBoolean(ConstantUtils.IS_NEW_USER, false)) {
            // Cleared before the downloads start, so a restart does not run the full download
            // again.
            preferences.putBoolean(ConstantUtils.IS_NEW_USER, false);
            syncMasters();
            syncStock();
        }
        openJobFromLaunch(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counts can change while another screen is in front, for example after the messages
        // page marks messages as read.
        setUnreadMessageCount(zedAxisDataController.getUnreadNotificationCount());
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(badgeReceiver);
        super.onDestroy();
    }

    /**
     * A push or notification tap can ask for a job's details: the splash screen passes the job in
     * the extras, the push listener in the preferences (with "detailsFragment" = "yes").
     */
    private void openJobFromLaunch(Intent intent) {
        if (!intent.getBooleanExtra(ConstantUtils.INTENT_OPEN_JOB_DETAIL, false)) {
            return;
        }
        // The job number in the extras takes precedence over the one saved in the preferences.
        if (intent.getStringExtra("jobNo") != null) {
            openCallDetails(intent.getStringExtra("customerId"), intent.getStringExtra("customerProductId"), intent.getStringExtra("jobNo"));
        } else if (preferences.getString("detailsFragment", "no").equals("yes")) {
            openCallDetails(preferences.getString("customerId", ""), preferences.getString("customerProductId", ""),
                    preferences.getString("jobNo", ""));
        }
    }

    /**
     * Same transaction as a call row's details link (CustomAdapterForCallList).
     */
    private void openCallDetails(String customerId, String customerProductId, String jobNo) {
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        bundle.putString("customerProductId", customerProductId);
        bundle.putString("jobNo", jobNo);
        ViewCallDetailsFragment viewCallDetailsFragment = new ViewCallDetailsFragment();
        viewCallDetailsFragment.getFragment(this);
        viewCallDetailsFragment.setArguments(bundle);
        // The pager moves to the calls page (index 1) first, so that closing the details shows the
        // call list.
        viewPager.setCurrentItem(1);
        String tagFragmentName = getClass().getName();
        // The back-stack entry is what closeCallDetails pops. Each opened details screen adds one
        // entry.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.callListLAyout, viewCallDetailsFragment, tagFragmentName)
                .addToBackStack(tagFragmentName)
                .commit();
    }

    /**
     * The details screen covers the tabs while it is open; closing it gives the toolbar back to
     * the current tab.
     */
    public void setIsViewCallDetailsOpen(boolean isOpen) {
        callListLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if (!isOpen) {
            showPage(viewPager.getCurrentItem());
        }
    }

    private void closeCallDetails() {
        // The fragment is popped first and the container is then hidden, which also resets the
        // toolbar for the current tab.
        getSupportFragmentManager().popBackStack();
        setIsViewCallDetailsOpen(false);
    }

    @Override
    public void onBackPressed() {
        // Back closes things in order: the drawer first, then an open details screen, and only
        // then the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (callListLayout.getVisibility() == View.VISIBLE) {
            closeCallDetails();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The parts screens are started by the details screen's adapter on this activity, so their
     * results are handed on to the details fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment details = getSupportFragmentManager().findFragmentById(R.id.callListLAyout);
        // Only the consumed-parts result is forwarded, and only while a fragment sits in the
        // details container. Any other result stops here.
        if (requestCode == ConstantUtils.CONSUMED_DETAIL_ACTIVITY && details != null) {
            details.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Highlights the tab and gives the toolbar the tab's title with the log-out icon.
     */
    private void showPage(int position) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == position);
        }
        // The position must be below the number of tab titles.
        toolbarTitle.setText(tabTitles[position]);
        jobIdHeading.setVisibility(View.GONE);
        selectAll.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
        logoutIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageLogOutIcon) {
            showLogoutDialogue();
            return;
        }
        // Only the pager is moved here; onPageSelected then updates the tabs and the toolbar.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        drawerLayout.closeDrawer(GravityCompat.START);
        // The first five rows are the tabs. An open details screen is closed first, since it would
        // otherwise cover the page.
        if (position < TAB_IDS.length) {
            if (callListLayout.getVisibility() == View.VISIBLE) {
                closeCallDetails();
            }
            viewPager.setCurrentItem(position);
        } else if (position == DRAWER_SYNC) {
            ManualSyncDialogFragment manualSyncDialogFragment = new ManualSyncDialogFragment();
            // The dialogue reports back through this activity's OnSynButtonClicked methods.
            manualSyncDialogFragment.onSyncButtonClick(this);
            manualSyncDialogFragment.show(getSupportFragmentManager(), ManualSyncDialogFragment.class.getName());
        } else if (position == DRAWER_SYNC_OPTIONS) {
            SyncDialogFragment syncDialogFragment = new SyncDialogFragment();
            // The options dialogue reports back the same way, with its list of options.
            syncDialogFragment.onSyncButtonClick(this);
            syncDialogFragment.show(getSupportFragmentManager(), SyncDialogFragment.class.getName());
        } else if (position == DRAWER_CHANGE_PASSWORD) {
            startActivity(new Intent(this, ChangePassowrdActivity.class));
        } else if (position == DRAWER_LOGOUT) {
            showLogoutDialogue();
        }
    }

    private void showLogoutDialogue() {
        DailogueFragmentForLogout dailogueFragmentForLogout = new DailogueFragmentForLogout();
        dailogueFragmentForLogout.onLogout(this);
        dailogueFragmentForLogout.show(getSupportFragmentManager(), DailogueFragmentForLogout.class.getName());
    }

    @Override
    public void getFragmentInfo(String fragmentInfo) {
        // The details screen reports itself each time it resumes, also on return from the
        // screens it opens.
        if (fragmentInfo.equals("ViewCallDetail")) {
            setIsViewCallDetailsOpen(true);
        }
    }

    @Override
    public void setbadge(int count) {
        callsBadge.setText(String.valueOf(count));
        callsBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUnreadMessageCount(int count) {
        unreadBadge.setText(String.valueOf(count));
        unreadBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnLogout(boolean status) {
        // A false status means the dialogue was dismissed, and the session is kept.
        if (status) {
            // The server log-out carries the user id, the auth key and the device's registration
            // token. Its success ends in logout(), a refusal reaches setOnUnAuthorized, and
            // "LogOutError" only shows a toast.
            GetLogOutAsynTask task = new GetLogOutAsynTask(this, preferences.getInt(ConstantUtils.PREF_USER_ID, 0),
                    preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""),
                    ValidateDeviceRequest.validateDeviceRequest(preferences.getString(ConstantUtils.REG_TOKEN, "")));
            task.setOnAsynTaskFinishedListener(this);
            task.setOnUnAuthorizedListener(this);
            task.execute();
        }
    }

    /**
     * Ends the session on this device: the background sync stops, the preferences are reset as
     * ZedAxisApplication.logout() keeps them, and the login screen starts in a new task.
     */
    private void logout() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Cancels the alarm whose PendingIntent matches this one (AlarmReceiver, request code 0),
        // which stops the background sync.
        alarmManager.cancel(PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0));
        ((ZedAxisApplication) getApplication()).logout();
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task keeps back on the login screen from returning to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Manual sync: calls (with stock changes and messages, as the background sync does) and the
     * masters.
     */
    @Override
    public void setOnSyncButtonClick() {
        AndroidUtils.showToast(this, getString(R.string.home_toast_sync_started));
        // Starts the sync service directly, without waiting for the next alarm.
        startService(new Intent(this, AlarmService.class));
        syncMasters();
    }

    /**
     * Options in R.array.sync_option order: calls, stock, masters, message board.
     */
    @Override
    public void setOnOptionsSyncButtonClick(ArrayList<SyncOption> optionList) {
        AndroidUtils.showToast(this, getString(R.string.home_toast_sync_started));
        for (int i = 0; i < optionList.size(); i++) {
            // Unchecked options are skipped, and each option's index decides what it runs.
            if (!optionList.get(i).isSyncStatus()) {
                continue;
            }
            // For example, options checked as [on, off, on, off] start the calls service and the
            // master downloads.
            if (i == 0) {
                startService(new Intent(this, AlarmService.class));
            } else if (i == 1) {
                syncStock();
            } else if (i == 2) {
                syncMasters();
            } else if (i == 3) {
                syncMessages();
            }
        }
    }

    private void syncMasters() {
        // All eight start together without waiting for one another, which is why their 401s can
        // arrive before a single login answers.
        for (String api : MASTER_APIS) {
            syncMaster(api);
        }
    }

    /**
     * Runs one master download from the newest row already stored.
     */
    private void syncMaster(String api) {
        // The key is read on every call, so a download replayed after a re-login goes out with the
        // new key.
        String authKey = preferences.getString(ConstantUtils.PREF_AUTH_KEY, "");
        if (api.equals(ConstantUtils.GET_PART_MASTER)) {
            GetPartMasterAsyncTask task = new GetPartMasterAsyncTask(this, authKey, zedAxisDataController.getLastUpdatePartMaster());
            task.setOnAsynTaskFinishedListener(this);
            task.setOnUnAuthorizedListener(this);
            task.execute();
        } else if (api.equals(ConstantUtils.GET_PRODUCT_MASTER)) {
            GetProductMasterAsyncTask task = new GetProductMasterAsyncTask(this, authKey, zedAxisDataController.getLastUpdateProductMaster());
            task.setOnAsynTaskFinishedListener(this);
            task.setOnUnAuthorizedListener(this);
            task.execute();
        } else if (api.equals(ConstantUtils.GET_PRODUCT_PART_MAPPING)) {
            GetProductPartMappingAsyncTask task = new GetProductPartMappingAsyncTask(this, authKey, zedAxisDataController.getLastUpdateProductPartMapping());
            task.setOnAsynTaskFinishedListener(this);
            task.setOnUnAuthorizedListener(this);
            task.execute();
        } else if (api.equals(ConstantUtils.GET_REPAIR_DEFECT_MASTER)) {
            GetRepairDefectMasterAsyncTask task = new GetRepairDefectMasterAsyncTask(this, authKey, zedAxisDataController.getLastUpdateRepairDefectMaster());
            task.setOnAsynTaskFinishedListener(this);
            task.setOnUnAuthorizedListener(this);
            task.execute();
        } else if (api.equals(ConstantUtils.GET_REPAIR_PART_MAPPING)) {
            GetRepairPartMappingAsyncTask task = new GetRepairPartMappingAsyncTask(this, authKey, zedAxisDataController.getLastUpdateRepairPartMapping());
            task.setOnAsynTaskFinishedListener(this);
            task.setOnUnAuthorizedListener(this);
            task.execute();
        } else if (api.equals(ConstantUtils.GET_DEFECT_PRODUCT_CATEGORY_MAPPING)) {
            GetDefectProductCategoryMappingAsyncTask task = new GetDefectProductCategoryMappingAsyncTask(this, authKey, zedAxisDataController.getLastUpdateDefectProductCategoryMapping());
            task.setOnAsynTaskFinishedListener(this);
            task.setOnUnAuthorizedListener(this);
            task.execute();
        } else if (api.equals(ConstantUtils.GET_DEFECT_JOB_SHEET_TYPE_MAPPING)) {
            GetDefectJobsheetTypeMappingAsyncTask task = new GetDefectJobsheetTypeMappingAsyncTask(this, authKey, zedAxisDataController.getLastUpdateDefectJobSheetType());
            task.setOnAsynTaskFinishedListener(this);
            task.setOnUnAuthorizedListener(this);
            task.execute();
        } else if (api.equals(ConstantUtils.ALTERNATE_PART_MAPPING)) {
            GetAlternatePartMappingAsynTask task = new GetAlternatePartMappingAsynTask(this, authKey, zedAxisDataController.getLastUpdateAlternetPartMapping());
            task.setOnAsynTaskFinishedListener(this);
            task.setOnUnAuthorizedListener(this);
            task.execute();
        }
    }

    /**
     * Full download of the engineer's stock; it replaces the stock stored on the device.
     */
    private void syncStock() {
        // The user id and key are read when the download starts, so a replay after a re-login uses
        // the new ones.
        GetEngineerStockAsynTask task = new GetEngineerStockAsynTask(this, preferences.getInt(ConstantUtils.PREF_USER_ID, 0),
                preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""));
        task.setOnAsynTaskFinishedListener(this);
        task.setOnUnAuthorizedListener(this);
        task.execute();
    }

    /**
     * Messages newer than the last one stored, as the background sync asks for them.
     */
    private void syncMessages() {
        String lastNotificationId = preferences.getString(ConstantUtils.LAST_UPDATED_NOTIFICATION, "");
        NotificationAsynctask task = new NotificationAsynctask(this, preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""),
                preferences.getInt(ConstantUtils.PREF_USER_ID, 0), lastNotificationId.isEmpty() ? "0" : lastNotificationId);
        task.setOnAsynTaskFinishedListener(this);
        task.setOnUnAuthorizedListener(this);
        task.execute();
    }

    /**
     * The stock rows are written first so each serial can be linked to the id its part row got;
     * a part without serials is sent with an empty serial, and those placeholders are removed.
     */
    private void saveStock(GetEngineerStockModel stockModel) {
        ArrayList<EngineerInventory> inventories = new ArrayList<>();
        for (GetEngineerStockResponse stock : stockModel.getEngineerStockUpdateList()) {
            inventories.add(new EngineerInventory(stock.getPartID(), stock.getQuantity(), stock.getStockStatusID()));
        }
        // The old stock is deleted before the new rows are written, so parts no longer held
        // disappear from the device.
        zedAxisDataController.deleteEngineerStockInventory();
        zedAxisDataController.setEngineerInventory(inventories);
        ArrayList<EngineerInventorySerial> serials = new ArrayList<>();
        for (GetEngineerStockResponse stock : stockModel.getEngineerStockUpdateList()) {
            // The inventory row is found by both part and stock status, so each response's serials
            // attach to the row written for that same pair.
            int inventoryId = zedAxisDataController.getActualEnginnerInventoryId(stock.getPartID(), stock.getStockStatusID());
            for (String serial : stock.getSerial()) {
                serials.add(new EngineerInventorySerial(inventoryId, serial, 1));
            }
        }
        zedAxisDataController.setEngineerInventorySerial(serials);
        zedAxisDataController.deleteUnusedSerialInventory();
        // Stock changes are pulled from this point on by the background sync.
        preferences.putString(ConstantUtils.PREF_ENGINEER_INVENTORY_LAST_UPDATED, stockModel.getLastUpdatedOn());
    }

    @Override
    public void onAsynTaskFinished(AsynTaskData asynTaskData) {
        String name = asynTaskData.getAsynTaskName();
        Object data = asynTaskData.getData();
        if (name.equals(GetLogInAsynTask.class.getName())) {
            ArrayList<String> apis = unauthorizedApis;
            // The queue is swapped out before the replay, so a 401 during the replay starts a
            // fresh login instead of waiting on one that has already finished.
            unauthorizedApis = new ArrayList<>();
            // A failed login leaves no data, and the queued downloads are dropped without a retry.
            if (data != null) {
                // The new key and user id are stored before the replay, because each sync method
                // reads them from the preferences.
                preferences.putString(ConstantUtils.PREF_AUTH_KEY, ((GetLogInResponse) data).getAuthKey());
                preferences.putInt(ConstantUtils.PREF_USER_ID, ((GetLogInResponse) data).getUserId());
                for (String api : apis) {
                    if (api.equals(ConstantUtils.GET_ENGINEER_STOCK)) {
                        syncStock();
                    } else if (api.equals(ConstantUtils.GET_NOTIFICATION)) {
                        syncMessages();
                    } else {
                        // Any other queued name goes to syncMaster. A name that matches none of
                        // its branches starts nothing.
                        syncMaster(api);
                    }
                }
            }
        } else if (name.equals(GetLogOutAsynTask.class.getName())) {
            logout();
        } else if (name.equals("LogOutError")) {
            AndroidUtils.showToast(this, getString(R.string.home_toast_logout_failed));
        } else if (data == null) {
            // 204 or 400: nothing new for that download.
        } else if (name.equals(GetPartMasterAsyncTask.class.getName())) {
            zedAxisDataController.setPartMaster(((GetPartMasterModel) data).getPartlist());
        } else if (name.equals(GetProductMasterAsyncTask.class.getName())) {
            zedAxisDataController.setProductMaster(((GetProductMasterModel) data).getProductList());
        } else if (name.equals(GetProductPartMappingAsyncTask.class.getName())) {
            zedAxisDataController.setProductPartMapping(((GetProductPartMappingModel) data).getProductPartMappingList());
        } else if (name.equals(GetRepairDefectMasterAsyncTask.class.getName())) {
            zedAxisDataController.setRepairDefectMaster(((GetRepairDefectMasterModel) data).getRepairDefectList());
        } else if (name.equals(GetRepairPartMappingAsyncTask.class.getName())) {
            zedAxisDataController.setRepairPartMapping(((GetRepairPartMappingModel) data).getRepairPartMappingList());
        } else if (name.equals(GetDefectProductCategoryMappingAsyncTask.class.getName())) {
            zedAxisDataController.setDefectProductCategoryMapping(((GetDefectProductCategoryMappingModel) data).getDefectProductCategoryMappingList());
        } else if (name.equals(GetDefectJobsheetTypeMappingAsyncTask.class.getName())) {
            zedAxisDataController.setDefectJobsheetTypeMapping(((GetDefectJobsheetTypeMappingModel) data).getDefectJobsheetTypeMappingList());
        } else if (name.equals(GetAlternatePartMappingAsynTask.class.getName())) {
            zedAxisDataController.setAlternatePartMapping(((GetAlternatePartMappingModel) data).getAlternatePartMappingList());
        } else if (name.equals(GetEngineerStockAsynTask.class.getName())) {
            saveStock((GetEngineerStockModel) data);
            // The pages are re-created so the inventory page shows the new stock.
            pagerAdapter.notifyDataSetChanged();
        } else if (name.equals(NotificationAsynctask.class.getName())) {
            zedAxisDataController.insertOrReplaceNotification((ArrayList<Notification>) data);
            // The newest stored message becomes the starting point of the next syncMessages.
            preferences.putString(ConstantUtils.LAST_UPDATED_NOTIFICATION, zedAxisDataController.getLastUpdateNotification());
            setUnreadMessageCount(zedAxisDataController.getUnreadNotificationCount());
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 401 from a download: log in again silently with the stored credentials, then repeat it. The
     * downloads run together, so the others are refused before that login answers; a second login
     * would make the first one's key stale, so they wait for the one already asked for. A log-out
     * the server refuses means the session is already gone there, so it ends here too.
     */
    @Override
    public void setOnUnAuthorized(String apiName) {
        // A refused log-out ends the session here without a re-login.
        if (apiName.equals(ConstantUtils.LOGOUT)) {
            logout();
            return;
        }
        // For example, if the part master is refused first, the list size is 1 and the login
        // starts. If the product master is refused next, the size is 2 and it only waits. The
        // login result then replays both.
        unauthorizedApis.add(apiName);
        if (unauthorizedApis.size() > 1) {
            return;
        }
        // Logs in with the mobile number, password and registration token stored in the
        // preferences, with the application context as the task's context.
        GetLogInAsynTask task = new GetLogInAsynTask(getApplicationContext(),
                JSONRequest.loginJsonRequest(preferences.getString(ConstantUtils.MOBILE_NO, " "),
                        preferences.getString(ConstantUtils.PASSWORD, " "), preferences.getString(ConstantUtils.REG_TOKEN, " ")));
        task.setOnAsynTaskFinishedListener(this);
        task.execute();
    }
}
