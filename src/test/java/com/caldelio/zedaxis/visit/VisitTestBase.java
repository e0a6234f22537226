/*
 * Sets up the visit-screen tests. A static initializer builds an extended backend seed in a
 * temporary file, and the class hooks publish its path in the zedaxis.backend.seed property, which
 * BackendServer.start reads. Each test calls openCall first: it fills prefs, db, home and details,
 * which every later helper reads. The helpers drive the UI by clicking views and tapping dialog
 * rows, and they run the main looper with idle() after each step. ConsumedPartsActivity results
 * reach HomeActivity through the intent kept in started.
 */
package com.caldelio.zedaxis.visit;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.activity.ConsumedPartsActivity;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.backend.BackendServer;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.fragment.DialogFragmentForCollectionStatus;
import com.caldelio.zedaxis.fragment.DialogFragmentForInstallPanel;
import com.caldelio.zedaxis.fragment.DialogueForVisitOutcome;
import com.caldelio.zedaxis.fragment.ViewCallDetailsFragment;
import com.caldelio.zedaxis.service.AlarmService;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.caldelio.zedaxis.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Engineer 1 logged in and marked present, masters, stock and his calls synced from the backend
 * replacement by the app itself (HomeActivity's first-login sync, AlarmService's call sync), and a
 * call's details opened from the call list (TestBackend.loggedIn: AsyncTasks run their background part
 * at execute()). The seed gets a few rows more for the visit jobs: a pending-part repair code, and product 301 made the unit of part 4005 (in stock, consumed by
 * repair 31) so that consuming 4005 swaps the unit; a second accessory of the unit, the slim power adapter 4006 (not in stock), fitted with its
 * alternate 4003; an inactive row, the only one of outcome 4 "Cancelled"; and a second printer head, PH-0003, in stock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class VisitTestBase {

    /**
     * Path of the extended seed, fixed once when the class loads, so it is ready before visitSeed
     * runs.
     */
    private static final String SEED;

    static {
        try {
            ObjectMapper mapper = new ObjectMapper();
            // The seed file may hold comments, which Jackson rejects unless this feature is
            // switched on.
            mapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
            Map<String, Object> seed = mapper.readValue(new File(BackendServer.DEFAULT_SEED), Map.class);
            // Each master maps one list name to its rows, for example "repairdefectmaster" to
            // "repairDefectList". The unchecked cast lets rows be appended in place before the
            // seed is written out again.
            Map<String, Map<String, List<Map<String, Object>>>> masters = (Map) seed.get("masters");
            // Adds repair code 35 for defect 21, whose outcome 2 is "Part Pending". It is the
            // pending-part code named in the class comment.
            masters.get("repairdefectmaster").get("repairDefectList").add(mapper.readValue("{\"repairCodeDefectMapID\":\"805\",\"repairCodeMasterID\":\"35\",\"repairDescription\":\"Spare part requested\",\"defectCodeMasterID\":\"21\",\"defectDescription\":\"No print\",\"isPartRequired\":\"4\",\"isJobClose\":\"0\",\"isRTB\":\"0\",\"isNewVersionRequired\":\"0\",\"serviceLevelMasterID\":\"1\",\"isProductSwapped\":\"0\",\"visitOutcomeID\":\"2\",\"visitOutcomeDesc\":\"Part Pending\",\"active\":\"1\",\"lastUpdatedOn\":\"2024-06-15 08:30:00.000\",\"isRevisitTimeRequired\":\"0\"}", Map.class));
            masters.get("partmaster").get("partlist").add(mapper.readValue("{\"partID\":\"4005\",\"partGroupID\":\"1\",\"sapPartCode\":\"SP-4005\",\"partTypeMasterID\":\"2\",\"partName\":\"ZX-100 Unit\",\"isSerialized\":\"1\",\"isReturnable\":\"1\",\"taxCategoryID\":\"1\",\"uomGroupID\":\"1\",\"countInUserStock\":\"1\",\"sysGroup\":\"POS\",\"serviceLevelMasterID\":\"1\",\"active\":\"1\",\"lastUpdatedOn\":\"2024-06-15 08:30:00.000\"}", Map.class));
            // Only the first row of productList is changed, so which product becomes the unit of
            // part 4005 depends on the row order in the seed file.
            masters.get("productmaster").get("productList").get(0).put("partIDParent", "4005");
            masters.get("repairpartmapping").get("repairPartMappingList").add(mapper.readValue("{\"repairCodePartConsumeMasterId\":\"1004\",\"repairCodeMasterID\":\"31\",\"partID\":\"4005\",\"active\":\"1\",\"lastUpdatedOn\":\"2024-06-15 08:30:00.000\"}", Map.class));
            // This row has active 0, and it is the only one carrying outcome 4. It gives the tests
            // an inactive outcome to work with.
            masters.get("repairdefectmaster").get("repairDefectList").add(mapper.readValue("{\"repairCodeDefectMapID\":\"806\",\"repairCodeMasterID\":\"36\",\"repairDescription\":\"Visit cancelled\",\"defectCodeMasterID\":\"22\",\"defectDescription\":\"Paper jam\",\"isPartRequired\":\"0\",\"isJobClose\":\"1\",\"isRTB\":\"0\",\"isNewVersionRequired\":\"0\",\"serviceLevelMasterID\":\"1\",\"isProductSwapped\":\"0\",\"visitOutcomeID\":\"4\",\"visitOutcomeDesc\":\"Cancelled\",\"active\":\"0\",\"lastUpdatedOn\":\"2024-06-15 08:30:00.000\",\"isRevisitTimeRequired\":\"0\"}", Map.class));
            masters.get("partmaster").get("partlist").add(mapper.readValue("{\"partID\":\"4006\",\"partGroupID\":\"1\",\"sapPartCode\":\"SP-4006\",\"partTypeMasterID\":\"1\",\"partName\":\"Slim Power Adapter\",\"isSerialized\":\"1\",\"isReturnable\":\"0\",\"taxCategoryID\":\"1\",\"uomGroupID\":\"1\",\"countInUserStock\":\"1\",\"sysGroup\":\"POS\",\"serviceLevelMasterID\":\"1\",\"active\":\"1\",\"lastUpdatedOn\":\"2024-06-15 08:30:00.000\"}", Map.class));
            // Maps part 4006 to product 301 as a second accessory. The alternate mapping on the
            // next line pairs 4006 with part 4003.
            masters.get("productpartmapping").get("productPartMappingList").add(mapper.readValue("{\"productPartId\":\"605\",\"productID\":\"301\",\"partID\":\"4006\",\"partTypeMasterID\":\"1\",\"sparesQty\":\"1\",\"bom\":\"2\",\"serviceLevelMasterID\":\"1\",\"isApprovalRequired\":\"0\",\"mappingType\":\"1\",\"bomType\":\"2\",\"active\":\"1\",\"lastUpdatedOn\":\"2024-06-15 08:30:00.000\"}", Map.class));
            masters.get("alternatepartmapping").get("alternatePartMappingList").add(mapper.readValue("{\"partAlternateMappingId\":\"1102\",\"partID\":\"4006\",\"alternatePartID\":\"4003\",\"active\":\"1\",\"lastUpdatedOn\":\"2024-06-15 08:30:00.000\"}", Map.class));
            ((List) seed.get("stock")).add(mapper.readValue("{\"userId\":101,\"updatedOn\":\"2024-05-01 09:00:00.000\",\"item\":{\"partID\":4005,\"quantity\":1,\"stockStatusID\":\"1\",\"serial\":[\"ZXU-0001\"]}}", Map.class));
            ((List) seed.get("stock")).add(mapper.readValue("{\"userId\":101,\"updatedOn\":\"2024-05-01 09:00:00.000\",\"item\":{\"partID\":4001,\"quantity\":1,\"stockStatusID\":\"1\",\"serial\":[\"PH-0003\"]}}", Map.class));
            // The seed, including the two stock movements just added for user 101, is written to a
            // new temporary file. The default seed file on disk stays unchanged.
            File file = File.createTempFile("visit-seed", ".json");
            // The file is removed only when the JVM exits, so it stays available to every subclass
            // run in the same JVM.
            file.deleteOnExit();
            mapper.writeValue(file, seed);
            SEED = file.getPath();
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions, so the failure is wrapped. The
            // class then fails to initialize, and every test in its subclasses errors.
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs once before the tests of each subclass. Any server started with BackendServer.start
     * after this point loads the extended seed.
     */
    @BeforeClass
    public static void visitSeed() {
        System.setProperty("zedaxis.backend.seed", SEED);
    }

    /**
     * Clearing the property sends later test classes back to DEFAULT_SEED.
     */
    @AfterClass
    public static void defaultSeed() {
        System.clearProperty("zedaxis.backend.seed");
    }

    /**
     * A non-static rule applies around each test method. openCall logs in through it with
     * backend.login().
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * These fields are filled by openCall and stay null until it has run. Every helper below
     * depends on them.
     */
    protected Application app;
    protected SecurePreferences prefs;
    protected ZedAxisDataController db;
    protected ActivityController<HomeActivity> homeController;
    protected HomeActivity home;
    protected ViewCallDetailsFragment details;

    /** Logs in, syncs, and opens the details of the call with this job number from the call list. */
    protected void openCall(String jobNo) throws Exception {
        // The preference values are written before the service and the activity are created, so
        // they are already in place when those components start.
        prefs = TestBackend.loggedIn(backend.login());
        prefs.putBoolean(ConstantUtils.IS_NEW_USER, true);
        prefs.putBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, true);
        prefs.putString(ConstantUtils.PREF_DATE_FOR_ATTENDANCE, AndroidUtils.getCurrentDateTimeddMMMYY());
        app = RuntimeEnvironment.getApplication();
        db = ZedAxisDataController.getInstance(app);
        // Runs AlarmService's onStartCommand once, with flags 0 and start id 1. The calls it
        // fetches arrive asynchronously, hence the wait that follows.
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        // The seed gives this engineer two calls. Any other count keeps the condition false until
        // waitFor times out.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return db.getAllCallListDetailsWithPinAndCity().size() == 2;
            }
        });
        // setup() takes HomeActivity through create, start, resume and visible, all on the test
        // thread.
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // These checks are tied to the seed. Adding or removing repair/defect rows means
                // changing the 6. Stock of 4005 must be exactly the one ZXU-0001 serial added
                // above.
                return db.getRepairDefectMasterResponses().size() == 6 && !db.getLastUpdatePartMaster().isEmpty() && !db.getLastUpdateProductMaster().isEmpty()
                        && !db.getLastUpdateProductPartMapping().isEmpty() && !db.getLastUpdateRepairPartMapping().isEmpty() && !db.getLastUpdateDefectProductCategoryMapping().isEmpty()
                        && !db.getLastUpdateDefectJobSheetType().isEmpty() && !db.getLastUpdateAlternetPartMapping().isEmpty() && db.getStockAvailable(4005) == 1;
            }
        });
        openFromList(jobNo);
    }

    /** Taps "details" on the call list row of this job number. */
    protected void openFromList(String jobNo) {
        // getView is called with a null convertView, so each row is a fresh view with its own
        // listeners. The loop does not stop at a match, so every row with this job number is
        // clicked.
        ListView calls = (ListView) home.findViewById(R.id.list_calls);
        for (int i = 0; i < calls.getAdapter().getCount(); i++) {
            View row = calls.getAdapter().getView(i, null, calls);
            if (((TextView) row.findViewById(R.id.jobTextId)).getText().toString().equals(jobNo)) {
                row.findViewById(R.id.textViewDetails).performClick();
            }
        }
        // Lets the fragment transaction started by the click run. After that, findFragmentById
        // sees the details fragment.
        idle();
        // When no row matched, nothing was clicked, and this cast applies to whatever fragment
        // holds that container.
        details = (ViewCallDetailsFragment) home.getSupportFragmentManager().findFragmentById(R.id.callListLAyout);
    }

    /** Runs the main looper until the condition holds (background tasks do real HTTP). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 20-second deadline.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each pass first runs the pending main-looper work, such as AsyncTask results, then
            // tests the condition.
            idle();
            if (condition.call()) {
                return;
            }
            // The assertion fails the test once the deadline has passed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short sleep gives background HTTP work time to finish between checks.
            Thread.sleep(20);
        }
    }

    protected <T extends View> T view(int id) {
        // The unchecked cast means a wrong view type fails at the caller's assignment with a
        // ClassCastException.
        return (T) details.getView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Taps the row of a list whose listItem text starts with the given text. */
    static void tapItem(ListView list, String text) {
        // Rows are matched by prefix, and the first matching row wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.listItem)).getText().toString().startsWith(text)) {
                // The position is passed as both the position and the row id of the click.
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        // Reached only when no row matched, so a test fails with the missing item's text.
        throw new AssertionError("no item " + text);
    }

    /** The list of the dialog last shown on an activity (framework or support fragment manager). */
    static ListView dialogList(android.app.Activity activity) {
        // Idling first lets a dialog that was just requested attach its view.
        idle();
        View dialog = null;
        if (activity instanceof FragmentActivity) {
            // When several support DialogFragments exist, the last one in getFragments order is
            // used.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    dialog = fragment.getView();
                }
            }
        }
        // A framework dialog found by one of these tags replaces the support one. When several are
        // present, the last tag in this array wins.
        for (String tag : new String[]{DialogueForVisitOutcome.class.getName(), DialogFragmentForInstallPanel.class.getName(), DialogFragmentForCollectionStatus.class.getName()}) {
            if (activity.getFragmentManager().findFragmentByTag(tag) != null) {
                dialog = activity.getFragmentManager().findFragmentByTag(tag).getView();
            }
        }
        // When no dialog was found at all, dialog is still null and this lookup throws a
        // NullPointerException.
        return (ListView) dialog.findViewById(R.id.listViewForDialog);
    }

    /** Opens the visit outcome picker and taps an outcome. */
    protected void chooseOutcome(String outcome) {
        // Clicking the outcome field opens the picker. dialogList then idles, so the picker's list
        // is ready before the tap.
        view(R.id.txt_visit_otcome_result).performClick();
        tapItem(dialogList(home), outcome);
    }

    /** A row of one of the details screen's lists, laid out as on screen. */
    protected View row(int listId, int position) {
        RecyclerView list = view(listId);
        // The width is exactly 1080 and the height is up to 10000, so the RecyclerView lays out
        // every row that fits. A row it has not laid out has no view holder, and itemView then
        // throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view of a defect/repair row, then an item of the dialog that opens (if any). */
    protected void onCodeRow(int position, int viewId, String item) {
        // Position 0 is the first defect/repair row.
        row(R.id.list_added_code, position).findViewById(viewId).performClick();
        // Pass null for item when the click opens an activity rather than a dialog.
        if (item != null) {
            tapItem(dialogList(home), item);
        }
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The consumed parts screen of the first defect/repair row. */
    protected ConsumedPartsActivity openConsumedParts() {
        // Robolectric records the started activity's intent instead of launching it. Building
        // ConsumedPartsActivity from that intent carries over its extras.
        onCodeRow(0, R.id.img_edit_pending_parts, null);
        // The intent is kept so that back() can send the result to the request that started it.
        started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ConsumedPartsActivity.class, started).setup().get();
    }

    /** The first row's consumed part: the customer's ZX-100 unit swapped for ZXU-0001 from stock. */
    protected void fitUnit() {
        ConsumedPartsActivity parts = openConsumedParts();
        // Picks the unit part. The serial typed next must match the ZXU-0001 stock serial from the
        // seed.
        pick(parts, R.id.selectedConsumedPart, "ZX-100 Unit");
        ((EditText) parts.findViewById(R.id.edittextConsumedPartSerial)).setText("ZXU-0001");
        // Adds the part and then returns to home. The call list's details screen then receives the
        // result.
        parts.findViewById(R.id.buttonAddConsumedPart).performClick();
        back(parts);
    }

    protected Intent started;

    /**
     * Clicks the field that opens a parts dialog, then taps the part whose label starts with the
     * given text.
     */
    protected void pick(ConsumedPartsActivity parts, int field, String part) {
        parts.findViewById(field).performClick();
        tapItem(dialogList(parts), part);
    }

    /**
     * Clicks add and checks that the latest toast text equals the expected one.
     */
    protected void add(ConsumedPartsActivity parts, String toast) {
        parts.findViewById(R.id.buttonAddConsumedPart).performClick();
        assertEquals(toast, toast());
    }

    protected Intent back(ConsumedPartsActivity parts) {
        // getResultIntent returns the intent passed to setResult during this back press.
        parts.onBackPressed();
        Intent result = shadowOf(parts).getResultIntent();
        // RESULT_OK is delivered whatever result code the parts screen set, and started must be
        // the intent that openConsumedParts recorded.
        shadowOf(home).receiveResult(started, android.app.Activity.RESULT_OK, result);
        return result;
    }

    /**
     * Text of the newest toast shown by any activity during this test.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
