package com.caldelio.zedaxis.asynctask;

import android.app.Application;
import android.content.Context;

import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.model.CallListDetail;
import com.caldelio.zedaxis.model.GetCallDetailModel;
import com.caldelio.zedaxis.model.OpenCallListModel;
import com.caldelio.zedaxis.request.ValidateDeviceRequest;
import com.caldelio.zedaxis.response.MarkAttendence;
import com.caldelio.zedaxis.utils.ConstantUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import static com.caldelio.zedaxis.TestBackend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The engineer's jobs, the visit submission chain and the calls that record what they are sent,
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallTasksTest {

    @Rule
    public final TestBackend backend = new TestBackend();

    private final TestBackend.Listener listener = new TestBackend.Listener();
    private final Context context = RuntimeEnvironment.getApplication();

    private OpenCallListModel openCalls(String key) throws Exception {
        GetOpenCallListAsyncTask task = new GetOpenCallListAsyncTask(context, TestBackend.USER_ID, key);
        task.setOnAsynTaskFinishedListener(listener);
        task.setOnUnAuthorizedListener(listener);
        await(task.execute());
        return (OpenCallListModel) listener.data.getData();
    }

    static JSONObject visit(String jobAssignId, String visitOutcomeId) throws Exception {
        JSONObject visit = new JSONObject().put("jobAssignId", jobAssignId).put("visitOutcomeID", visitOutcomeId)
                .put("checkInDate", LocalDate.now().toString());
        return new JSONObject().put("jobvisitlist", new JSONArray().put(visit)).put("revisitdate", "").put("WeeklyOff", "0");
    }

    @Test
    public void callListGivesTheJobsAssignedAfterTheLastId() throws Exception {
        String key = backend.login();
        GetCallListAsynTask task = new GetCallListAsynTask(context, TestBackend.USER_ID, key, "11");
        task.setOnAsynTaskFinishedListener(listener);
        await(task.execute());
        GetCallDetailModel model = (GetCallDetailModel) listener.data.getData();
        assertEquals(2, model.getCallListDetail().size());
        CallListDetail first = model.getCallListDetail().get(0);
        assertEquals("9002", first.getCallList().getJobId());
        assertEquals("Patil Medicals", first.getCustomerDetail().getCompanyName());
        assertEquals("ZX200-004567", first.getProductDetail().getSerialNumber());

        // nothing after the newest one: 204, reported with no data
        task = new GetCallListAsynTask(context, TestBackend.USER_ID, key, "14");
        task.setOnAsynTaskFinishedListener(listener);
        await(task.execute());
        assertEquals(GetCallListAsynTask.class.getName(), listener.data.getAsynTaskName());
        assertNull(listener.data.getData());
    }

    @Test
    public void aStaleKeyGoesToTheUnauthorizedListener() throws Exception {
        String stale = backend.login();
        backend.login();
        GetCallListAsynTask task = new GetCallListAsynTask(context, TestBackend.USER_ID, stale, "0");
        task.setOnUnAuthorizedListener(listener);
        await(task.execute());
        assertEquals(ConstantUtils.GET_CALL_LIST, listener.unAuthorized);
    }

    @Test
    public void aClosingVisitTakesTheJobOffTheOpenCallList() throws Exception {
        String key = backend.login();
        assertEquals(Arrays.asList("9001", "9002"), openCalls(key).getOpenCallList());

        SubmitJobVisitAsynctask submit = new SubmitJobVisitAsynctask(context, TestBackend.USER_ID, visit("11", "3"));
        submit.setOnAsynTaskFinishedListener(listener);
        await(submit.execute(key));
        assertEquals(200, listener.data.getData());
        assertTrue(backend.server().isJobClosed("9001"));
        assertEquals(Arrays.asList("9002"), openCalls(key).getOpenCallList());
    }

    @Test
    public void aRefusedVisitShowsTheServerMessage() throws Exception {
        // job assignment 13 belongs to the other engineer
        SubmitJobVisitAsynctask submit = new SubmitJobVisitAsynctask(context, TestBackend.USER_ID, visit("13", "3"));
        submit.setOnAsynTaskFinishedListener(listener);
        await(submit.execute(backend.login()));
        assertEquals(SubmitJobVisitAsynctask.class.getName(), listener.data.getAsynTaskName());
        assertNull(listener.data.getData());
        assertEquals("Job assignment 13 is not an open job of this engineer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadsStoreTheFileAndTheOtherPostsAreRecorded() throws Exception {
        String key = backend.login();
        File photo = new File(context.getFilesDir(), "JS-9001_20240610101010_1.png");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 0, 13, 10, '-', '-', 1, 2, (byte) 0xFF, (byte) 0xD9};
        FileOutputStream out = new FileOutputStream(photo);
        out.write(bytes);
        out.close();
        UploadDefectiveImageAsynctask defective = new UploadDefectiveImageAsynctask(context, TestBackend.USER_ID,
                photo.getName(), photo.getPath());
        defective.setOnAsynTaskFinishedListener(listener);
        await(defective.execute(key));
        assertEquals(200, listener.data.getData());
        assertArrayEquals(bytes, backend.server().image(photo.getName()));
        UploadImageAsyncTask signature = new UploadImageAsyncTask(context, TestBackend.USER_ID, "11_Sig_1.png", photo.getPath());
        signature.setOnAsynTaskFinishedListener(listener);
        await(signature.execute(key));
        assertEquals(200, listener.data.getData());
        assertEquals("signatureImage", backend.server().received("SaveImages").get(1).get("field"));

        ValdateDeviceAsynctask validate = new ValdateDeviceAsynctask(context, TestBackend.USER_ID,
                ValidateDeviceRequest.validateDeviceRequest("token-1"));
        validate.setOnAsynTaskFinishedListener(listener);
        await(validate.execute(key));
        assertEquals(200, listener.data.getData());
        assertEquals("token-1", backend.server().received("validateDevice").get(0).get("deviceId"));

        UpdateLocationAsyncTask location = new UpdateLocationAsyncTask(context, TestBackend.USER_ID, key,
                new JSONObject().put("lat", "18.5074").put("long", "73.8077"));
        location.setOnAsynTaskFinishedListener(listener);
        await(location.execute());
        assertEquals(200, listener.data.getData());
        assertEquals("18.5074", backend.server().received("updategeoLocation").get(0).get("lat"));

        MarkAttendenceAsynctask attendance = new MarkAttendenceAsynctask(context,
                new JSONObject().put("status", "Present"), key, TestBackend.USER_ID);
        attendance.setOnAsynTaskFinishedListener(listener);
        await(attendance.execute());
        assertEquals("Attendance recorded", ((ArrayList<MarkAttendence>) listener.data.getData()).get(0).getMessage());
        assertEquals("Present", backend.server().received("attendance").get(0).get("status"));
    }
}
