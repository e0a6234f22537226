/*
 * Exercises SubmitCallActivity, where an engineer records a visit, against the TestBackend server
 * through Robolectric. Static helpers open the screen with the extras the call details screen
 * passes, fill the three remarks, sign through OpenSignatureActivity, take photos through a camera
 * result and submit; other test classes can reuse open, fill and submit. The tests cover input
 * checks, the jobvisit and SaveImages requests and their order, and the offline queue kept in the
 * local database and drained by SubmitVisitDataService when the network returns or at login. They
 * also cover key renewal, and how closed visits move quantities and serials in the engineer's
 * stock tables. Every step ends with idle so that background work and backend replies complete
 * before the asserts.
 */
package com.caldelio.zedaxis.submit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.account.LoginScreen;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.activity.OpenSignatureActivity;
import com.caldelio.zedaxis.activity.SubmitCallActivity;
import com.caldelio.zedaxis.database.TestDatabase;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.fragment.DatePickerDialogFragment;
import com.caldelio.zedaxis.model.DeInstallAccessory;
import com.caldelio.zedaxis.model.EngineerInventory;
import com.caldelio.zedaxis.model.EngineerInventorySerial;
import com.caldelio.zedaxis.model.VisitDataDaoModel;
import com.caldelio.zedaxis.model.VisitDatadetailDaoModel;
import com.caldelio.zedaxis.response.GetCallListResponse;
import com.caldelio.zedaxis.service.AlarmService;
import com.caldelio.zedaxis.service.SubmitVisitDataService;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.caldelio.zedaxis.TestBackend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The repair-information screen of engineer 1's job JS-9001 (assignment 11), as the call details
 * screen opens it, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitVisitTest {

    @Rule
    public final TestBackend backend = new TestBackend();
    /**
     * Provides the login screen helpers, which let a test log in again and inspect the services
     * that login starts.
     */
    @Rule
    public final LoginScreen loginScreen = new LoginScreen();

    private Context app;
    /**
     * The network present at setup, kept so that online() can restore it after queueOffline sets
     * the active network to null.
     */
    private NetworkInfo online;
    private SecurePreferences preferences;
    private ZedAxisDataController db;

    @Before
    public void logIn() {
        preferences = TestBackend.loggedIn(backend.login());
        app = RuntimeEnvironment.getApplication();
        db = ZedAxisDataController.getInstance(app);
        online = connectivity().getActiveNetworkInfo();
    }

    /** Engineer 1's assignments 11, 12 and 14 are of jobs 9001, 9002 and 9004 (closed already). */
    public static SubmitCallActivity open(String outcome, String outcomeId, String jobAssignId) {
        // The job id is derived from the assignment as 8990 plus the id. Assignment "11" gives
        // 8990 + 11 = 9001, sent as job number "JS-9001" and job id "9001"; "14" gives 9004.
        String jobId = String.valueOf(8990 + Integer.parseInt(jobAssignId));
        // The check-in coordinates are empty. CustomerWeeklyOff "7" comes back to the server as
        // the WeeklyOff field, as the revisit test asserts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitCallActivity.class)
                .putExtra(ConstantUtils.INTENT_JOB_NUMBER, "JS-" + jobId)
                .putExtra(ConstantUtils.INTENT_JOB_ID_TO_DELETE, jobId)
                .putExtra(ConstantUtils.INTENT_VISIT_OUTCOME, outcome)
                .putExtra(ConstantUtils.INTENT_VISIT_OUTCOME_ID, outcomeId)
                .putExtra(ConstantUtils.INTENT_JOBASSINE_ID, jobAssignId)
                .putExtra(ConstantUtils.INTENT_CHECKIN_DATE, "2024-06-10")
                .putExtra(ConstantUtils.INTENT_CHECK_IN_TIME, "10:15:00")
                .putExtra(ConstantUtils.INTENT_CHECK_IN_LAT, "")
                .putExtra(ConstantUtils.INTENT_CHECK_IN_LON, "")
                .putExtra(ConstantUtils.INTENT_WARRANTY_VOID_REASON_MASTER_ID, "1")
                .putExtra("CustomerWeeklyOff", "7");
        // setup() runs create, start and resume, so the views exist before the helpers look them
        // up.
        SubmitCallActivity activity = Robolectric.buildActivity(SubmitCallActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Sets the three remark fields. Passing an empty string leaves that field blank, which should
     * trigger the fill-all toast.
     */
    public static void fill(Activity activity, String personMet, String engineerRemark, String customerRemark) {
        ((EditText) activity.findViewById(R.id.edt_name_of_person)).setText(personMet);
        ((EditText) activity.findViewById(R.id.edt_engineer_remark)).setText(engineerRemark);
        ((EditText) activity.findViewById(R.id.edt_customer_remark)).setText(customerRemark);
    }

    public static void submit(Activity activity) {
        activity.findViewById(R.id.btn_submit_and_checkout).performClick();
        idle();
    }

    /** Signs on OpenSignatureActivity, as opened by the signature box, and hands its result back. */
    static void sign(Activity activity) {
        // The signature box starts OpenSignatureActivity for a result. Its request intent is taken
        // from the shadow and used to build that activity, so the result can later be matched to
        // the same request.
        activity.findViewById(R.id.signatureLayout).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        OpenSignatureActivity signature = Robolectric.buildActivity(OpenSignatureActivity.class, request).setup().get();
        idle();
        View pad = ((FrameLayout) signature.findViewById(R.id.signature_pad)).getChildAt(0);
        // A down, move and up stroke draws a line on the pad's child view, with event times 0, 5
        // and 9 kept in order.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 120, 20, 0));
        signature.findViewById(R.id.btn_save_signature).performClick();
        assertTrue(signature.isFinishing());
        // Hands the signature's result code and intent to the submit screen, which should then
        // save the image file and show it.
        shadowOf(activity).receiveResult(request, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        idle();
    }

    /** Takes a photo: "Take Photo" opens the camera (ImagePicker stand-in), which hands a picture back. */
    static void takePhoto(Activity activity) throws Exception {
        activity.findViewById(R.id.add_image_layout).performClick();
        // Picks item 0 of the latest alert dialogue, the take-photo choice, which starts the
        // camera request taken below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Writes a real 60 by 40 JPEG to a temporary file, so any code that decodes or uploads the
        // picture finds a readable file at that path.
        File picture = File.createTempFile("camera", ".jpg");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The result carries a list of paths under "EXTRA_IMAGE_PATH", the key the screen reads
        // for camera results.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_IMAGE_PATH", new ArrayList<>(Arrays.asList(picture.getPath()))));
        idle();
    }

    private static RecyclerView photos(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv_feedback_image);
    }

    @Test
    public void repairInformationNeedsEachRemarkAndARevisitDateOnlyForRevisits() {
        sync();
        SubmitCallActivity activity = open("Revisit Required", "1", "11");
        String fillAll = activity.getString(R.string.toast_fill_all_entry);
        // Blanks each of the three fields in turn with the other two filled, and every attempt
        // must show the fill-all toast.
        fill(activity, "", "Cleaned the roller", "Works now");
        submit(activity);
        assertEquals(fillAll, ShadowToast.getTextOfLatestToast());
        fill(activity, "Meera", "", "Works now");
        submit(activity);
        assertEquals(fillAll, ShadowToast.getTextOfLatestToast());
        fill(activity, "Meera", "Cleaned the roller", "");
        submit(activity);
        assertEquals(fillAll, ShadowToast.getTextOfLatestToast());
        fill(activity, "Meera", "Cleaned the roller", "Works now");
        submit(activity);
        // With all text present, the revisit outcome still lacks a date, so the same toast appears
        // and nothing is stored locally.
        assertEquals("no date yet", fillAll, ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getSubmitData());

        activity.findViewById(R.id.tv_revisit_date).performClick();
        idle();
        // The revisit picker is tagged "datepicker", not with its class name as the other
        // dialogues are.
        DatePickerDialogFragment picker = (DatePickerDialogFragment) activity.getFragmentManager().findFragmentByTag("datepicker");
        ((DatePickerDialog) picker.getDialog()).updateDate(2031, 0, 9);
        ((DatePickerDialog) picker.getDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2031-01-09", ((TextView) activity.findViewById(R.id.tv_revisit_date)).getText().toString());
        ((android.widget.RatingBar) activity.findViewById(R.id.ratingBar)).setRating(4);
        submit(activity);

        // The visit itself is element 0 of jobvisitlist, while revisitdate and WeeklyOff sit on
        // the request body beside it. The rating of 4 arrives as the string "4".
        Map<String, Object> visit = firstVisit(backend.server().received("jobvisit").get(0));
        assertEquals("Meera", visit.get("personMet"));
        assertEquals("4", visit.get("customerRating"));
        assertEquals("2031-01-09", backend.server().received("jobvisit").get(0).get("revisitdate"));
        assertEquals("7", backend.server().received("jobvisit").get(0).get("WeeklyOff"));

        // The job was dropped here; the backend hands it out again under a new assignment from the
        // revisit date, and the next sync brings it back.
        sync();
        // Lists every stored job as "job assignment start" so that a failure message shows them
        // all. The expected entry is job 9001 under the new assignment 15, starting on the picked
        // revisit date.
        String jobs = "";
        for (GetCallListResponse job : db.getAllCallListDetails()) {
            jobs += job.getJobId() + " " + job.getJobAssignId() + " " + job.getAssignedDateStart() + ", ";
        }
        assertTrue(jobs, jobs.contains("9001 15 2031-01-09"));
    }

    /** One run of the background sync, as AlarmReceiver starts it. */
    private static void sync() {
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 0);
        idle();
    }

    @Test
    public void otherOutcomesNeedNoRevisitDate() {
        // The "Closed" outcome with id "3" hides the revisit row, and the visit goes out with an
        // empty revisitdate.
        SubmitCallActivity activity = open("Closed", "3", "11");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_revisit_date).getVisibility());
        fill(activity, "Meera", "Replaced the head", "Prints again");
        submit(activity);
        assertEquals("", backend.server().received("jobvisit").get(0).get("revisitdate"));
    }

    @Test
    public void theCustomersSignatureIsSavedAndShown() {
        SubmitCallActivity activity = open("Closed", "3", "11");
        sign(activity);

        // The file name joins assignment 11, "_Sig_" and SubmitCallActivity.time, inside a
        // dot-prefixed folder named after the app in the files directory. A length above zero
        // shows that bytes were written.
        File file = new File(app.getFilesDir(), "." + app.getString(R.string.app_name) + "/11_Sig_" + SubmitCallActivity.time + ".png");
        assertTrue(file.length() > 0);
        assertNotNull(((ImageView) activity.findViewById(R.id.signatureImage)).getDrawable());
    }

    @Test
    public void upToFivePhotosAreTakenAndOneCanBeRemoved() throws Exception {
        SubmitCallActivity activity = open("Closed", "3", "11");
        // Five photos fill the list. A sixth tap on the add button is refused with a toast instead
        // of opening the chooser.
        for (int i = 0; i < 5; i++) {
            takePhoto(activity);
        }
        assertEquals(5, photos(activity).getAdapter().getItemCount());
        activity.findViewById(R.id.add_image_layout).performClick();
        assertEquals("Only 5 Photos Allowed!!", ShadowToast.getTextOfLatestToast());

        // Removes the second photo through its own delete button, leaving four.
        photos(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        idle();
        assertEquals(4, photos(activity).getAdapter().getItemCount());
    }

    @Test
    public void onlineTheVisitItsPhotoAndSignatureReachTheServerWhichClosesTheJob() throws Exception {
        SubmitCallActivity activity = open("Closed", "3", "11");
        fill(activity, "Meera", "Replaced the head", "Prints again");
        sign(activity);
        takePhoto(activity);
        submit(activity);

        // There must be two SaveImages calls, the photo first and then the signature, each naming
        // the visit field it fills. Their image names match the ones inside the visit, and the
        // server keeps the photo.
        List<Map<String, Object>> images = backend.server().received("SaveImages");
        Map<String, Object> visitBody = backend.server().received("jobvisit").get(0);
        Map<String, Object> visit = firstVisit(visitBody);
        String photo = (String) ((Map<?, ?>) ((List<?>) visit.get("defectiveImageList")).get(0)).get("imagePath");
        assertEquals(Arrays.asList("defectiveImage", "signatureImage"), Arrays.asList(images.get(0).get("field"), images.get(1).get("field")));
        assertEquals(photo, images.get(0).get("Image"));
        assertEquals(visit.get("signatureImage"), images.get(1).get("Image"));
        assertNotNull(backend.server().image(photo));
        // Compares the receivedOn stamps as strings: device validation, then both images, then the
        // visit. The <= check allows equal stamps.
        String[] order = {(String) backend.server().received("validateDevice").get(0).get("receivedOn"),
                (String) images.get(0).get("receivedOn"), (String) images.get(1).get("receivedOn"), (String) visitBody.get("receivedOn")};
        for (int i = 1; i < order.length; i++) {
            assertTrue(order[i - 1].compareTo(order[i]) <= 0);
        }
        assertEquals("Replaced the head", visit.get("engineerRemark"));
        assertTrue(backend.server().isJobClosed("9001"));

        assertTrue(ShadowToast.showedToast("Job Submitted"));
        // Once the visit is accepted, nothing stays queued, the home screen is started and this
        // screen finishes.
        assertEquals(0, db.getSubmitData());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedVisitShowsTheServersMessageAndStaysStored() throws Exception {
        // Assignment 14 belongs to job JS-9004, which the server has closed already.
        SubmitCallActivity activity = open("Closed", "3", "14");
        fill(activity, "Meera", "Replaced the head", "Prints again");
        takePhoto(activity);
        submit(activity);

        // The server's refusal text becomes the toast, the visit stays in the submit table, and
        // the screen stays open so it can be sent again.
        assertEquals("Job assignment 14 is not an open job of this engineer", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getSubmitData());
        assertFalse(activity.isFinishing());
        // submitted again, the stored visit still lists its one photo once
        submit(activity);
        // Reads the stored JSON to check that a second submit did not append the same photo to
        // defectiveImageList again.
        assertEquals(1, new JSONObject(db.getVisitData().get(0)).getJSONArray("jobvisitlist").getJSONObject(0).getJSONArray("defectiveImageList").length());
    }

    /** Submits a visit of each assignment (signed, with a photo) without a network. */
    private SubmitCallActivity queueOffline(String... jobAssignIds) throws Exception {
        // A null active network makes the screen treat the device as offline. The activity
        // returned is the last one submitted.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        SubmitCallActivity activity = null;
        for (String jobAssignId : jobAssignIds) {
            activity = submitted(jobAssignId);
        }
        return activity;
    }

    private SubmitCallActivity submitted(String jobAssignId) throws Exception {
        SubmitCallActivity activity = open("Closed", "3", jobAssignId);
        // The remark "Visit <id>" tells which queued visit reached the server.
        fill(activity, "Meera", "Visit " + jobAssignId, "Fine");
        sign(activity);
        takePhoto(activity);
        submit(activity);
        return activity;
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The network comes back, and the system says so. */
    private void online() {
        // Restores the network captured at setup, then sends CONNECTIVITY_ACTION so that any
        // registered receiver reacts. The idle lets the resulting upload finish.
        shadowOf(connectivity()).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    private void runSubmitVisitDataService() {
        // Start id 1 is passed with flags 0, and the queue is read from the database, not from the
        // intent.
        Robolectric.buildService(SubmitVisitDataService.class).create().startCommand(0, 1);
        idle();
    }

    @Test
    public void offlineTheVisitWaitsForTheNetworkAndThenAnOnlineSubmitSendsTheWholeQueue() throws Exception {
        SubmitCallActivity activity = queueOffline("11");
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The service that the offline submit started is run by hand while still offline. It must
        // leave the one visit queued and send nothing.
        Intent started = shadowOf(activity).getNextStartedService();
        ServiceController<SubmitVisitDataService> service = Robolectric.buildService(SubmitVisitDataService.class, started).create().startCommand(0, 1);
        idle();
        assertEquals(1, db.getSubmitData());
        assertTrue(backend.server().received("jobvisit").isEmpty());

        // The connectivity broadcast alone sends the queue: one visit and its two images, after
        // which the job is closed and the queue is empty. The service run earlier has stopped
        // itself.
        online();
        assertEquals("Visit 11", firstVisit(backend.server().received("jobvisit").get(0)).get("engineerRemark"));
        assertEquals(2, backend.server().received("SaveImages").size());
        assertTrue(backend.server().isJobClosed("9001"));
        assertEquals(0, db.getSubmitData());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // Online, with a visit still queued, the new one is sent with the queue by the service.
        queueOffline("12");
        shadowOf(connectivity()).setActiveNetworkInfo(online);
        activity = submitted("14");
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildService(SubmitVisitDataService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        idle();
        // 12 is taken; 14 reaches the server too, which refuses it (job 9004 is closed), so it stays.
        assertTrue(backend.server().isJobClosed("9002"));
        assertTrue(ShadowToast.showedToast("Job assignment 14 is not an open job of this engineer"));
        assertEquals(1, db.getSubmitData());
    }

    @Test
    public void aLoginOfTheSameEngineerStartsTheServiceForTheQueuedVisits() throws Exception {
        queueOffline("11");
        online();
        // Clearing the started services first means that any SubmitVisitDataService found
        // afterwards was started by the login.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        LoginScreen.logIn(TestBackend.MOBILE, TestBackend.PASSWORD);
        assertNotNull(LoginScreen.startedService(SubmitVisitDataService.class));
    }

    @Test
    public void theServiceSendsEachQueuedVisitAndKeepsOnlyTheRefusedOne() throws Exception {
        // Queues three visits: assignments 11 and 12 are accepted and 14 is refused. After the
        // network returns, all three are still queued until the service runs.
        queueOffline("11", "14", "12");
        online();
        assertEquals(3, db.getSubmitData());
        runSubmitVisitDataService();

        // Six uploads cover a photo and a signature for each of the three visits. Two jobvisit
        // requests are recorded, and only assignment 14 is left in the queue.
        assertEquals(6, backend.server().received("SaveImages").size());
        assertEquals(2, backend.server().received("jobvisit").size());
        assertTrue(backend.server().isJobClosed("9001") && backend.server().isJobClosed("9002"));
        assertEquals(1, db.getSubmitData());
        assertTrue(db.getVisitData().get(0).contains("\"jobAssignId\":\"14\""));
        assertTrue(ShadowToast.showedToast("Job assignment 14 is not an open job of this engineer"));
    }

    @Test
    public void theServiceLogsInAgainWhenItsKeyHasExpired() throws Exception {
        queueOffline("11");
        online();
        // The key is replaced only after the queue exists. The service must log in again, store a
        // key the server knows, and still send the visit.
        preferences.putString(ConstantUtils.PREF_AUTH_KEY, "expired-key");
        runSubmitVisitDataService();

        assertEquals(1, backend.server().received("jobvisit").size());
        assertTrue(backend.server().hasKey(preferences.getString(ConstantUtils.PREF_AUTH_KEY, "")));
        assertEquals(0, db.getSubmitData());
    }

    /** Engineer 1 holds two printer heads (4001, serials PH-0001 and PH-0002) and three paper rollers (4002). */
    private void stock() {
        // Stores two heads and three rollers, each with status "1". The head serials are attached
        // to the head row's generated id, read back through getQuantity.
        db.setEngineerInventory(new ArrayList<>(Arrays.asList(new EngineerInventory(4001, 2, "1"), new EngineerInventory(4002, 3, "1"))));
        int heads = db.getQuantity("4001").getEngineerInventoryId();
        db.setEngineerInventorySerial(new ArrayList<>(Arrays.asList(new EngineerInventorySerial(heads, "PH-0001", 1),
                new EngineerInventorySerial(heads, "PH-0002", 1))));
    }

    /** A visit's parts as the details screen stores them: a head fitted for an old one taken out, and rollers. */
    private void visitWithAPartSwap(int visit, String head, String oldHead, int rollers) {
        // Detail ids are visit*10+1 and visit*10+2, so visit 1 uses 11 and 12 and visit 2 uses 21
        // and 22. The roller row has defective part "0" and no old serial.
        db.setVisitDetailData(new VisitDataDaoModel(visit, "21", "31"));
        db.setVisitDetail(new ArrayList<>(Arrays.asList(part(visit * 10 + 1, visit, "4001", 1, head, "4001", oldHead),
                part(visit * 10 + 2, visit, "4002", rollers, "", "0", ""))));
    }

    private static VisitDatadetailDaoModel part(int id, int visit, String partId, int quantity, String serial, String defectivePartId, String defectiveSerial) {
        VisitDatadetailDaoModel part = new VisitDatadetailDaoModel();
        part.setVisitDetailId(id);
        part.setVisitDataId(visit);
        part.setPartId(partId);
        part.setPartCode("SP-" + partId);
        part.setPartName(partId);
        part.setDefectivePartName(partId);
        part.setQuantity(quantity);
        part.setPartSerial(serial);
        part.setChargeable("0");
        part.setDefectivePartID(defectivePartId);
        // An old serial marks one defective unit, and its absence marks none.
        part.setDefectiveQty(defectiveSerial.isEmpty() ? "0" : "1");
        part.setDefectivePartSerial(defectiveSerial);
        part.setActualSerialNo("");
        return part;
    }

    /** Each stock row's part, status and quantity, then the serials. */
    private String stockRows() {
        // Gives each stock row as "partID status quantity", then a "/" row, then every serial. The
        // asserts show the rows joined with "|".
        return TestDatabase.rows(app, "SELECT partID || ' ' || stockStatusID || ' ' || quantity FROM get_engineer_stock"
                + " UNION ALL SELECT '/' UNION ALL SELECT stockSerailNumber FROM engineer_stock_serial");
    }

    @Test
    public void eachClosedVisitTakesItsOwnQuantitiesOffTheStockAndAddsItsDefectiveParts() {
        stock();
        visitWithAPartSwap(1, "PH-0001", "PH-OLD-7", 2);
        SubmitCallActivity activity = open("Closed", "3", "11");
        fill(activity, "Meera", "Replaced the head", "Prints again");
        submit(activity);
        // After closing visit 1, heads go from 2 to 1 and rollers from 3 to 1, and a 4001 row with
        // status 2 holds the old head. PH-0001 leaves the serial table and PH-OLD-7 joins it.
        assertEquals("4001 1 1|4002 1 1|4001 2 1|/|PH-0002|PH-OLD-7", stockRows());

        visitWithAPartSwap(2, "PH-0002", "PH-OLD-8", 1);
        activity = open("Closed", "3", "12");
        fill(activity, "Sanjay", "Replaced the head", "Prints again");
        submit(activity);
        // Only visit 2's parts are taken this time. The regular head and roller rows reach zero
        // and disappear, and the status-2 head row grows to 2 with both old serials.
        assertEquals("4001 2 2|/|PH-OLD-7|PH-OLD-8", stockRows());
    }

    @Test
    public void aVisitThatDoesNotCloseTheJobLeavesTheStock() {
        stock();
        visitWithAPartSwap(1, "PH-0001", "PH-OLD-7", 2);
        SubmitCallActivity activity = open("Part Pending", "2", "11");
        fill(activity, "Meera", "Head ordered", "Waiting");
        submit(activity);

        assertEquals(1, backend.server().received("jobvisit").size());
        // The "Part Pending" outcome still sends the visit, but the head quantity stays at 2.
        assertEquals(2, db.getQuantity("4001").getQuantity());
    }

    @Test
    public void aClosedVisitWithSeveralDefectivePartsStoresEachOnceAndAddsUpTheSamePart() {
        stock();
        visitWithAPartSwap(1, "PH-0001", "PH-OLD-7", 2);
        // A second repair fits the other head and a roller, each for an old one taken out.
        db.setVisitDetailData(new VisitDataDaoModel(2, "22", "32"));
        db.setVisitDetail(new ArrayList<>(Arrays.asList(part(21, 2, "4001", 1, "PH-0002", "4001", "PH-OLD-8"),
                part(22, 2, "4002", 1, "", "4002", "RL-OLD-1"))));
        SubmitCallActivity activity = open("Closed", "3", "11");
        fill(activity, "Meera", "Replaced both heads and a roller", "Prints again");
        submit(activity);

        // Both visits are taken together: heads 2-1-1 and rollers 3-2-1 leave no regular rows. The
        // two old heads add up on one status-2 row, the old roller gets its own, and each old
        // serial appears once.
        assertEquals("4001 2 2|4002 2 1|/|PH-OLD-7|PH-OLD-8|RL-OLD-1", stockRows());
    }

    @Test
    public void aWorkingPartTakenOffGoesBackToTheRegularStockNotTheDefectiveOne() {
        stock();
        // Adds a status-2 head row of one unit beside the rows from stock(). The final rows show
        // it is left alone by the de-install.
        db.setEngineerInventory(new ArrayList<>(Arrays.asList(new EngineerInventory(4001, 1, "2"))));
        db.insertDeInstallAccessory(new ArrayList<>(Arrays.asList(
                new DeInstallAccessory(true, 0, "Head", 4001, "SP-4001", "PH-0009", "1", 1, "PH-0009", "Working", 1))));
        SubmitCallActivity activity = open("Closed", "3", "11");
        fill(activity, "Meera", "Took the head off", "Fine");
        submit(activity);

        // The working head taken off raises the status-1 head row from 2 to 3, and its serial
        // PH-0009 joins the serial table.
        assertEquals("4001 1 3|4002 1 3|4001 2 1|/|PH-0001|PH-0002|PH-0009", stockRows());
    }

    /**
     * Returns element 0 of the jobvisitlist array in a jobvisit request body.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> firstVisit(Map<String, Object> body) {
        return (Map<String, Object>) ((List<?>) body.get("jobvisitlist")).get(0);
    }
}
