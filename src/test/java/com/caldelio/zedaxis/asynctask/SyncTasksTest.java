package com.caldelio.zedaxis.asynctask;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.model.GetAlternatePartMappingModel;
import com.caldelio.zedaxis.model.GetDefectJobsheetTypeMappingModel;
import com.caldelio.zedaxis.model.GetDefectProductCategoryMappingModel;
import com.caldelio.zedaxis.model.GetEngineerStockModel;
import com.caldelio.zedaxis.model.GetEngineerStockUpdateModel;
import com.caldelio.zedaxis.model.GetPartMasterModel;
import com.caldelio.zedaxis.model.GetProductMasterModel;
import com.caldelio.zedaxis.model.GetProductPartMappingModel;
import com.caldelio.zedaxis.model.GetRepairDefectMasterModel;
import com.caldelio.zedaxis.model.GetRepairPartMappingModel;
import com.caldelio.zedaxis.model.Notification;
import com.caldelio.zedaxis.response.GetEngineerStockResponse;
import com.caldelio.zedaxis.response.Reports;
import com.caldelio.zedaxis.response.TodayBreakUpModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.caldelio.zedaxis.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Masters and mappings, stock, messages and reports, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncTasksTest {

    private static final String JUNE = "2024-06-01 00:00:00.000";

    @Rule
    public final TestBackend backend = new TestBackend();

    private final TestBackend.Listener listener = new TestBackend.Listener();
    private final Context context = RuntimeEnvironment.getApplication();

    /** Sets this test's listener through the task's own setter, runs the task and returns its data. */
    private Object run(AsyncTask<String, ?, ?> task) throws Exception {
        Method setter = task.getClass().getMethod("setOnAsynTaskFinishedListener",
                com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener.class);
        setter.invoke(task, listener);
        listener.data = null;
        await(task.execute());
        assertEquals(task.getClass().getName(), listener.data.getAsynTaskName());
        return listener.data.getData();
    }

    @Test
    public void mastersAndMappingsGiveTheRowsUpdatedAfterFromdate() throws Exception {
        String key = backend.login();
        assertEquals(4, ((GetPartMasterModel) run(new GetPartMasterAsyncTask(context, key, "1900-01-01 00:00:00.000"))).getPartlist().size());
        GetPartMasterModel june = (GetPartMasterModel) run(new GetPartMasterAsyncTask(context, key, JUNE));
        assertEquals(Arrays.asList("4003", "4004"), Arrays.asList(june.getPartlist().get(0).getPartID(), june.getPartlist().get(1).getPartID()));
        assertEquals("302", ((GetProductMasterModel) run(new GetProductMasterAsyncTask(context, key, JUNE))).getProductList().get(0).getProductID());
        assertEquals(2, ((GetProductPartMappingModel) run(new GetProductPartMappingAsyncTask(context, key, JUNE))).getProductPartMappingList().size());
        assertEquals("Revisit Required", ((GetRepairDefectMasterModel) run(new GetRepairDefectMasterAsyncTask(context, key, JUNE)))
                .getRepairDefectList().get(0).getVisitOutcomeDesc());
        assertEquals("12", ((GetDefectProductCategoryMappingModel) run(new GetDefectProductCategoryMappingAsyncTask(context, key, JUNE)))
                .getDefectProductCategoryMappingList().get(0).getProductCategoryID());
        assertEquals("1", ((GetDefectJobsheetTypeMappingModel) run(new GetDefectJobsheetTypeMappingAsyncTask(context, key, JUNE)))
                .getDefectJobsheetTypeMappingList().get(0).getJobSheetTypeMasterID());
        assertEquals("4004", ((GetRepairPartMappingModel) run(new GetRepairPartMappingAsyncTask(context, key, JUNE)))
                .getRepairPartMappingList().get(0).getPartID());
        assertEquals("4004", ((GetAlternatePartMappingModel) run(new GetAlternatePartMappingAsynTask(context, key, JUNE)))
                .getAlternatePartMappingList().get(0).getAlternatePartID());
        // nothing newer: 204, reported with no data
        assertNull(run(new GetAlternatePartMappingAsynTask(context, key, "2024-07-01 00:00:00.000")));
    }

    @Test
    public void stockIsTheSumOfItsMovesAndUpdatesAreTheMovesAfterFromdate() throws Exception {
        String key = backend.login();
        GetEngineerStockModel stock = (GetEngineerStockModel) run(new GetEngineerStockAsynTask(context, TestBackend.USER_ID, key));
        GetEngineerStockResponse head = stock.getEngineerStockUpdateList().get(0);
        assertEquals(Arrays.asList(4001, 1, "1", Arrays.asList("PH-0001")),
                Arrays.asList(head.getPartID(), head.getQuantity(), head.getStockStatusID(), head.getSerial()));
        assertEquals(3, stock.getEngineerStockUpdateList().size());

        // the cursor as the alarm service keeps it, with '+' for the space
        GetEngineerStockUpdateModel update = (GetEngineerStockUpdateModel) run(
                new EngineerStockUpdateAsyncTask(context, TestBackend.USER_ID, key, "2024-06-01+00:00:00.000"));
        assertEquals(-1, update.getEngineerStockUpdateList().get(0).getQuantity());
        assertEquals("2", update.getEngineerStockUpdateList().get(1).getStockStatusID());
        assertEquals(stock.getLastUpdatedOn(), update.getLastUpdatedOn());
        assertNull(run(new GetEngineerStockUpdateAsynTask(context, TestBackend.USER_ID, key, update.getLastUpdatedOn())));
    }

    @Test
    public void messageBoardGivesTheEngineersMessagesAfterTheLastId() throws Exception {
        NotificationAsynctask task = new NotificationAsynctask(context, backend.login(), TestBackend.USER_ID, "1");
        task.setOnAsynTaskFinishedListener(listener);
        await(task.execute());
        List<Integer> ids = new ArrayList<>();
        for (Notification notification : (ArrayList<Notification>) listener.data.getData()) {
            ids.add(notification.getNotificationId());
        }
        assertEquals(Arrays.asList(2, 4), ids);
    }

    @Test
    public void dailySummaryCountsJobsInTheRangeAndTodaysVisits() throws Exception {
        String key = backend.login();
        SubmitJobVisitAsynctask visit = new SubmitJobVisitAsynctask(context, TestBackend.USER_ID, CallTasksTest.visit("11", "3"));
        visit.setOnAsynTaskFinishedListener(listener);
        await(visit.execute(key));

        GetReportsAsynctask task = new GetReportsAsynctask(key, "2024-06-01", "2024-06-30", TestBackend.USER_ID);
        task.setOnAsynTaskFinishedListener(listener);
        await(task.execute());
        Reports reports = (Reports) listener.data.getData();
        // jobs 9001, 9002, 9004 were assigned in June; 9004 was closed, 9001 by the visit above
        assertEquals(Arrays.asList("3", "1", "3", "0"), Arrays.asList(reports.getCustomtotal().getAssigned(),
                reports.getCustomtotal().getUnresolved(), reports.getCustomtotal().getWt(), reports.getCustomtotal().getBt()));
        TodayBreakUpModel breakFix = reports.getCustombreak().get(0);
        assertEquals(Arrays.asList("Break Fix", "2"), Arrays.asList(breakFix.getJobsheettype(), breakFix.getAssigned()));
        assertEquals(Arrays.asList("1", "1"), Arrays.asList(reports.getTodaytotal().getAttended(), reports.getTodaytotal().getClosed()));
    }
}
