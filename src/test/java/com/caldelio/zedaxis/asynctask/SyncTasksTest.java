/*
 * Runs the master download and stock tasks directly against the TestBackend server. It covers
 * three cases: a fromdate with nothing newer, listeners cleared while ten tasks run at once, and a
 * backend stopped before a request. Tasks are started with execute and waited on with
 * TestBackend.await. The shared TestBackend.Listener's data stays null unless some task reports.
 */
package com.caldelio.zedaxis.asynctask;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.utils.JSONRequest;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.caldelio.zedaxis.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A master download with nothing newer than its fromdate, tasks whose finished listener was
 * cleared while they ran, and a backend that cannot be reached, against the backend replacement
 * (the downloads themselves are in sync.MasterSyncTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncTasksTest {

    /**
     * A fromdate early enough that every master record counts as newer, so these requests have
     * data to return.
     */
    private static final String FROM = "1900-01-01 00:00:00.000";

    @Rule
    public final TestBackend backend = new TestBackend();

    private final TestBackend.Listener listener = new TestBackend.Listener();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aMasterWithNothingNewerReportsNoData() throws Exception {
        String key = backend.login();
        // The fromdate is passed to the constructor; execute needs no arguments.
        GetAlternatePartMappingAsynTask task = new GetAlternatePartMappingAsynTask(context, key, "2024-07-01 00:00:00.000");
        task.setOnAsynTaskFinishedListener(listener);
        await(task.execute());
        assertEquals(GetAlternatePartMappingAsynTask.class.getName(), listener.data.getAsynTaskName());
        assertNull(listener.data.getData());

        GetRepairDefectMasterAsyncTask defects = new GetRepairDefectMasterAsyncTask(context, key, "2024-07-01 00:00:00.000");
        defects.setOnAsynTaskFinishedListener(listener);
        await(defects.execute());
        // Only the task name is checked for the defect master.
        assertEquals(GetRepairDefectMasterAsyncTask.class.getName(), listener.data.getAsynTaskName());
    }

    /** As when the screen that started them closes while the requests run. */
    @Test
    public void aTaskWhoseListenerWasClearedMeanwhileEndsWithoutReporting() throws Exception {
        String key = backend.login();
        // Ten tasks of different classes, held as AsyncTask so they can be started and awaited in
        // one loop.
        List<AsyncTask<String, ?, ?>> tasks = Arrays.<AsyncTask<String, ?, ?>>asList(
                new GetLogInAsynTask(context, JSONRequest.loginJsonRequest(TestBackend.MOBILE_2, TestBackend.PASSWORD_2, "")),
                new GetCallListAsynTask(context, TestBackend.USER_ID, key, "0"),
                new GetEngineerStockAsynTask(context, TestBackend.USER_ID, key),
                new EngineerStockUpdateAsyncTask(context, TestBackend.USER_ID, key, FROM),
                new GetPartMasterAsyncTask(context, key, FROM),
                new GetProductMasterAsyncTask(context, key, FROM),
                new GetProductPartMappingAsyncTask(context, key, FROM),
                new GetAlternatePartMappingAsynTask(context, key, FROM),
                new GetDefectJobsheetTypeMappingAsyncTask(context, key, FROM),
                new GetDefectProductCategoryMappingAsyncTask(context, key, FROM));
        for (AsyncTask<String, ?, ?> task : tasks) {
            // The listener setter and clearer are found by reflection because the list's element
            // type declares neither. The clearer's name is used as it stands.
            task.getClass().getMethod("setOnAsynTaskFinishedListener", OnAsynTaskFinishedListener.class).invoke(task, listener);
            task.execute();
            // Each listener is cleared as soon as execute returns. All tasks are awaited only
            // afterwards, so the clear comes while the tasks are running.
            task.getClass().getMethod("clearOnAsynTasskFinishedListener").invoke(task);
        }
        for (AsyncTask<String, ?, ?> task : tasks) {
            await(task);
        }
        // Null data means none of the ten tasks called the listener after it was cleared.
        assertNull(listener.data);
    }

    @Test
    public void withTheBackendUnreachableStockAndLocationReportTheirFailure() throws Exception {
        String key = backend.login();
        // Stopping the server after the login keeps a valid key while making every later request
        // fail to connect.
        backend.server().stop();
        GetEngineerStockAsynTask stock = new GetEngineerStockAsynTask(context, TestBackend.USER_ID, key);
        stock.setOnAsynTaskFinishedListener(listener);
        await(stock.execute());
        assertEquals(GetEngineerStockAsynTask.class.getName(), listener.data.getAsynTaskName());
        // The stock task reports its own name with null data, so the caller can tell the failure
        // apart from other tasks.
        assertNull(listener.data.getData());

        UpdateLocationAsyncTask location = new UpdateLocationAsyncTask(context, TestBackend.USER_ID, key,
                new JSONObject().put("latitude", "18.5204").put("longitude", "73.8567"));
        location.setOnAsynTaskFinishedListener(listener);
        await(location.execute());
        assertEquals(UpdateLocationAsyncTask.class.getName(), listener.data.getAsynTaskName());
    }
}
