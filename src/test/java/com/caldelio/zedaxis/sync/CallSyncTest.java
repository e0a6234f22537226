package com.caldelio.zedaxis.sync;

import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.WebServices;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Job: the background sync pulls the engineer's calls (GetCallListAsynTask) with their repair
 * history and fitted accessories, then the open ones (GetOpenCallListAsyncTask), marks each stored
 * job ACTIVE or INACTIVE and broadcasts the badge.
 */
@RunWith(RobolectricTestRunner.class)
public class CallSyncTest extends SyncTestBase {

    private static final String JOBS = "SELECT jobId, Active FROM job_sheet ORDER BY jobId";

    /** A closing visit for the job, as the app submits one; the backend then closes the job. */
    private void closeAtBackend(String jobAssignId) throws Exception {
        JSONObject visit = new JSONObject().put("jobAssignId", jobAssignId).put("visitOutcomeID", "3");
        assertEquals(200, WebServices.submitVisitData(preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""),
                TestBackend.USER_ID, new JSONObject().put("jobvisitlist", new JSONArray().put(visit))).getStatusCode());
    }

    @Test
    public void newJobsAreStoredOpenOnesActiveClosedOnesInactiveWithTheBadge() throws Exception {
        backgroundSync();
        assertEquals("9001 ACTIVE|9002 ACTIVE|9004 INACTIVE", db(JOBS));
        assertEquals("5001|5002", db("SELECT customerId FROM customer_master ORDER BY 1"));
        assertEquals("7001|7002", db("SELECT customerProductId FROM customer_product ORDER BY 1"));
        // A phone given as "0", or left out (5002's alternate phone), is kept empty.
        assertEquals("9822002200 9822002201  ",
                db("SELECT MobileNo, AltMobileNo, PhoneNo, AltPhoneNo FROM customer_master WHERE customerId = 5002"));
        assertEquals(Arrays.asList(2), badges());
        assertEquals("JS-8001 9001|JS-9004 9001", db("SELECT jobNo, jobId FROM repair_history ORDER BY 1"));
        assertEquals("1 7001 4002 PR-0001", db("SELECT CustomerProductDetailID, customerProductId, partId, serialNo FROM accessory_detail"));
        // The next request asks only for assignments after the newest one stored.
        assertEquals("14", preferences.getString(ConstantUtils.LASTASSIGENDID, ""));

        exec("UPDATE customer_master SET firstName = 'Meenal' WHERE customerId = 5001");
        closeAtBackend("11");
        backgroundSync();
        assertEquals("9001 INACTIVE|9002 ACTIVE|9004 INACTIVE", db(JOBS));
        assertEquals(Arrays.asList(2, 1), badges());
        assertEquals("Meenal", db("SELECT firstName FROM customer_master WHERE customerId = 5001"));
    }

    /** Visits submitted for both open jobs remove them from the device; the backend has not had them yet. */
    @Test
    public void withNoStoredJobAmongTheOpenCallsTheBadgeIsZero() {
        backgroundSync();
        ZedAxisDataController.getInstance(app).deleteJob("9001");
        ZedAxisDataController.getInstance(app).deleteJob("9002");
        backgroundSync();
        assertEquals("9004 INACTIVE", db(JOBS));
        assertEquals(Arrays.asList(2, 0), badges());
    }

    @Test
    public void withNoOpenCallLeftEveryJobIsInactiveAndTheBadgeZero() throws Exception {
        backgroundSync();
        closeAtBackend("11");
        closeAtBackend("12");
        backgroundSync();
        assertEquals("9001 INACTIVE|9002 INACTIVE|9004 INACTIVE", db(JOBS));
        assertEquals("", db("SELECT jobId FROM open_call_list"));
        assertEquals(Arrays.asList(2, 0), badges());
    }
}
