/*
 * Checks ZedAxisDataController against a real SQLite database run by Robolectric. Each test writes
 * rows shaped like server data through the controller's set and insert methods, then checks what
 * its query methods return. openFreshDatabase runs before every test, so no rows carry over from
 * one test to the next. Most rows are built by row(), which first puts "1" into every String
 * property and then applies the given pairs, so columns a test ignores still hold a value. Small
 * helpers such as job, part and mapping fix the fields the queries join on. openCallSync runs
 * AlarmService to mark which jobs are open and checks the badge broadcast it sends on the way.
 */
package com.caldelio.zedaxis.database;

import android.app.Application;
import android.content.Intent;

import com.caldelio.zedaxis.asynctask.GetOpenCallListAsyncTask;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.DeInstallAccessory;
import com.caldelio.zedaxis.model.EngineerInventory;
import com.caldelio.zedaxis.model.EngineerInventorySerial;
import com.caldelio.zedaxis.model.GetNotificationDatabase;
import com.caldelio.zedaxis.model.InstallAccessory;
import com.caldelio.zedaxis.model.Notification;
import com.caldelio.zedaxis.model.OpenCallListModel;
import com.caldelio.zedaxis.model.PendingPartData;
import com.caldelio.zedaxis.model.ReportsDetailModelForDb;
import com.caldelio.zedaxis.model.ReportsModelForDb;
import com.caldelio.zedaxis.model.VisitDataDaoModel;
import com.caldelio.zedaxis.model.VisitDatadetailDaoModel;
import com.caldelio.zedaxis.response.GetAccessoryDetailResponse;
import com.caldelio.zedaxis.response.GetAlternatePartMappingResponse;
import com.caldelio.zedaxis.response.GetCallListResponse;
import com.caldelio.zedaxis.response.GetCustomerDetailResponse;
import com.caldelio.zedaxis.response.GetDefectJobsheetTypeMappingResponse;
import com.caldelio.zedaxis.response.GetDefectProductCategoryMappingResponse;
import com.caldelio.zedaxis.response.GetPartMasterResponse;
import com.caldelio.zedaxis.response.GetProductDetailResponse;
import com.caldelio.zedaxis.response.GetProductMasterResponse;
import com.caldelio.zedaxis.response.GetProductPartMappingResponse;
import com.caldelio.zedaxis.response.GetRepairDefectMasterResponse;
import com.caldelio.zedaxis.response.GetRepairPartMappingResponse;
import com.caldelio.zedaxis.response.RepairHistory;
import com.caldelio.zedaxis.service.AlarmService;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stores and reads back each family of local data through ZedAxisDataController, on a fresh
 * database per test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZedAxisDataControllerTest {

    /**
     * The controller under test. openFreshDatabase replaces it, so after calling that again a test
     * must use this field and not an older reference.
     */
    private ZedAxisDataController db;

    @Before
    public void openFreshDatabase() {
        // The reset must come before getInstance. If it ran after, db would still point at the old
        // controller, whose helper reset has just closed.
        TestDatabase.reset();
        db = ZedAxisDataController.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void callsAreStoredAndOnlyOpenCallsAreActive() throws Exception {
        // A customer without a middle name comes with none (null).
        db.setCustomerMaster(list(row(GetCustomerDetailResponse.class, "CustomerId", "5001", "FirstName", "Meera", "MiddleName", null)));
        // Both jobs point at customer 5001 and customer product 7001 through job(). Job 9002 is
        // written last and carries the larger assign id, 12.
        db.setJobSheet(list(job("9001", "11"), job("9002", "12")));
        db.setProductDetail(list(row(GetProductDetailResponse.class, "CustomerProductId", "7001", "SerialNumber", "ZX100-000123")));

        assertEquals("Meera", db.getCustomerDetails("5001").get(0).getFirstName());
        // The null middle name stored above comes back as an empty string, not as null.
        assertEquals("", db.getCustomerDetails("5001").get(0).getMiddleName());
        GetCallListResponse job = db.getCallListDetails("5001").get(0);
        // Date and time are stored as separate fields and come back exactly as job() set them.
        assertEquals("2024-06-12 10:30", job.getScheduleDate() + " " + job.getScheduleTime());
        // Customer product info is looked up by job number: JS-9002 leads through customer product
        // 7001 to the serial stored by setProductDetail.
        assertEquals("ZX100-000123", db.getCustProdInfo("JS-9002").get(0).getSerialNo());
        // 12 is job 9002's assign id. It is both the last written and the larger of 11 and 12.
        assertEquals("12", db.getLastAssignId());
        // No open-call sync has run yet, so no job counts as open and the pin-and-city list is
        // empty.
        assertEquals(0, db.getAllCallListDetailsWithPinAndCity().size());

        // Each open-call sync replaces the stored open ids: job 9001 is closed by the second one.
        openCallSync("9001");
        assertEquals(Arrays.asList("9001"), jobIds(db.getJobIdAsActiveStatus("ACTIVE")));
        // The open-call list with pin and city shows job 9001 by the job number job() built for
        // it.
        assertEquals("JS-9001", db.getAllCallListDetailsWithPinAndCity().get(0).getJobNo());
        openCallSync("9002");
        // The second sync left one open call, not two, so the first sync's ids were replaced
        // rather than added to.
        assertEquals(1, db.getAllOpenCallList().size());
        assertEquals(Arrays.asList("9002"), jobIds(db.getJobIdAsActiveStatus("ACTIVE")));
        // The full call list still holds both jobs, the closed one included. Its second entry, job
        // 9002, is the one marked ACTIVE.
        assertEquals("ACTIVE", db.getAllCallListDetails().get(1).getActive());
    }

    @Test
    public void aBatchWithARefusedRowIsDroppedAndLaterWritesAreStillKept() throws Exception {
        // Each batch holds a row the table refuses: a null text or a stock status that is no number.
        db.setAccessoryDetailData(list(row(GetAccessoryDetailResponse.class, "CustomerProductDetailID", "8001", "SerialNo2", null)));
        // PackageName is null here, the product table's refused row.
        db.setProductDetail(list(row(GetProductDetailResponse.class, "CustomerProductId", "7001", "PackageName", null)));
        // The second job has a null ScheduleTime, while job 9001 itself is valid.
        db.setJobSheet(list(job("9001", "11"), row(GetCallListResponse.class, "JobId", "9002", "ScheduleTime", null)));
        // The second inventory row has a null stock status.
        db.setEngineerInventory(list(new EngineerInventory(4001, 2, "1"), new EngineerInventory(4002, 1, null)));
        // The second serial row has a null serial number.
        db.setEngineerInventorySerial(list(new EngineerInventorySerial(1, "PH-0001", 1), new EngineerInventorySerial(1, null, 1)));
        // This notification batch has no refused row, so it should survive the reopen below.
        db.insertOrReplaceNotification(list(notification(1)));

        // The app's database is closed and opened again, as when the app restarts.
        openFreshDatabase();
        // The notification was written after all the failed batches and is still there, so later
        // writes were kept.
        assertEquals(1, db.getNotification().size());
        // Each table that got a refused row is empty. The valid rows in the same batch, such as
        // job 9001 or inventory 4001, were dropped too, so a batch is stored whole or not at all.
        assertEquals("0 0 0 0 0", TestDatabase.rows(RuntimeEnvironment.getApplication(), "SELECT (SELECT count(*) FROM accessory_detail),"
                + " (SELECT count(*) FROM customer_product), (SELECT count(*) FROM job_sheet), (SELECT count(*) FROM get_engineer_stock),"
                + " (SELECT count(*) FROM engineer_stock_serial)"));
    }

    @Test
    public void mastersAndMappingsKeepTheirNewestUpdateAsCursor() throws Exception {
        // Before any part master sync, the cursor reads as an empty string, not null.
        assertEquals("", db.getLastUpdatePartMaster());
        // Part 4001 is written first and has the newer timestamp; part 4002 is written last with
        // an older one. The assert below therefore shows the cursor is the newest value, not the
        // last one written.
        db.setPartMaster(list(row(GetPartMasterResponse.class, "PartID", "4001", "LastUpdatedOn", "2024-06-15 08:30:00.000"),
                row(GetPartMasterResponse.class, "PartID", "4002", "LastUpdatedOn", "2024-05-01 10:00:00.000")));
        // Each of the other master and mapping tables gets one row with its own timestamp. A
        // getter that read the wrong table would then show up in the list compared below.
        db.setProductMaster(list(row(GetProductMasterResponse.class, "LastUpdatedOn", "2024-05-02")));
        db.setProductPartMapping(list(row(GetProductPartMappingResponse.class, "LastUpdatedOn", "2024-05-03")));
        db.setRepairDefectMaster(list(row(GetRepairDefectMasterResponse.class, "LastUpdatedOn", "2024-05-04")));
        db.setDefectProductCategoryMapping(list(row(GetDefectProductCategoryMappingResponse.class, "LastUpdatedOn", "2024-05-05")));
        db.setDefectJobsheetTypeMapping(list(row(GetDefectJobsheetTypeMappingResponse.class, "LastUpdatedOn", "2024-05-06")));
        db.setRepairPartMapping(list(row(GetRepairPartMappingResponse.class, "LastUpdatedOn", "2024-05-07")));
        db.setAlternatePartMapping(list(row(GetAlternatePartMappingResponse.class, "LastUpdatedOn", "2024-05-08")));

        assertEquals("2024-06-15 08:30:00.000", db.getLastUpdatePartMaster());
        assertEquals(Arrays.asList("2024-05-02", "2024-05-03", "2024-05-04", "2024-05-05", "2024-05-06", "2024-05-07", "2024-05-08"),
                Arrays.asList(db.getLastUpdateProductMaster(), db.getLastUpdateProductPartMapping(), db.getLastUpdateRepairDefectMaster(),
                        db.getLastUpdateDefectProductCategoryMapping(), db.getLastUpdateDefectJobSheetType(), db.getLastUpdateRepairPartMapping(),
                        db.getLastUpdateAlternetPartMapping()));
    }

    @Test
    public void defectAndRepairCodesFollowOutcomeCategoryAndJobSheetType() throws Exception {
        // Product 301 belongs to category 11; getProductCategoryId reads this back below.
        db.setProductMaster(list(row(GetProductMasterResponse.class, "ProductID", "301", "ProductCategoryID", "11")));
        // The arguments are id, outcome, defect, repair and isPartRequired. Three rows have
        // outcome 3, two of them for defect 21; row 804 has outcome 2.
        db.setRepairDefectMaster(list(defectRepair("801", "3", "21", "31", "1"), defectRepair("802", "3", "21", "32", "4"),
                defectRepair("803", "3", "22", "33", "1"), defectRepair("804", "2", "21", "34", "1")));
        // Defect 21 maps to category 11 and defect 22 to category 12.
        db.setDefectProductCategoryMapping(list(row(GetDefectProductCategoryMappingResponse.class, "DefectCodeProductmapID", "901", "ProductCategoryID", "11", "DefectCodeMasterID", "21"),
                row(GetDefectProductCategoryMappingResponse.class, "DefectCodeProductmapID", "902", "ProductCategoryID", "12", "DefectCodeMasterID", "22")));
        // Both defects map to job sheet type 2, so the type alone cannot tell them apart.
        db.setDefectJobsheetTypeMapping(list(row(GetDefectJobsheetTypeMappingResponse.class, "DefectJobSheetTypeMappingID", "951", "DefectCodeMasterID", "21", "JobSheetTypeMasterID", "2"),
                row(GetDefectJobsheetTypeMappingResponse.class, "DefectJobSheetTypeMappingID", "952", "DefectCodeMasterID", "22", "JobSheetTypeMasterID", "2")));

        int category = db.getProductCategoryId(301);
        assertEquals(11, category);
        assertEquals(4, db.getRepairDefectMasterResponses().size());
        // Outcome 3 fits defects 21 and 22, but only 21 maps to category 11. Rows 801 and 802 both
        // have defect 21, yet they come back as one entry.
        List<GetRepairDefectMasterResponse> defects = db.getDefectCode(3, category, 2);
        assertEquals(1, defects.size());
        assertEquals("21", defects.get(0).getDefectCodeMasterID());
        // No defect maps to job sheet type 5, so nothing matches.
        assertEquals(0, db.getDefectCode(3, category, 5).size());
        // Outcome 3 with defect 21 matches rows 801 and 802, which are repairs 31 and 32.
        assertEquals(2, db.getRepairCode(3, 21).size());
        // Row 802 matches outcome 3, defect 21 and repair 32, and its IsPartRequired value 4 comes
        // back as is.
        assertEquals(4, db.getIsPartRequired(3, 21, 32));
        // No row has outcome 2 with defect 21 and repair 32 (row 804 has repair 34), which gives
        // 0.
        assertEquals(0, db.getIsPartRequired(2, 21, 32));
    }

    @Test
    public void partListsAndLimitsFollowTheProductAndRepairMappings() throws Exception {
        // Part 4009 is the product's own part (PartIDParent below). Part 4003 appears only in the
        // repair mapping.
        db.setPartMaster(list(part("4001"), part("4002"), part("4003"), part("4005"), part("4006"), part("4009")));
        db.setProductMaster(list(row(GetProductMasterResponse.class, "ProductID", "301", "PartIDParent", "4009")));
        // The arguments are mapping id, part, Bom, BomType and SparesQty, all for product 301.
        // Only 4005 and 4006 have Bom 2.
        db.setProductPartMapping(list(mapping("601", "4001", "1", "1", "1"), mapping("602", "4002", "1", "1", "3"),
                mapping("605", "4005", "2", "2", "2"), mapping("606", "4006", "2", "3", "2")));
        // Repair 31 uses 4001, which is also mapped to the product, and 4003, which is not.
        db.setRepairPartMapping(list(row(GetRepairPartMappingResponse.class, "RepairCodePartConsumeMasterId", "1001", "RepairCodeMasterID", "31", "PartID", "4001"),
                row(GetRepairPartMappingResponse.class, "RepairCodePartConsumeMasterId", "1002", "RepairCodeMasterID", "31", "PartID", "4003")));

        // Pending parts are the four parts mapped to product 301. The parent part 4009 is not
        // among them, and partIds sorts the list, so the order of the query result does not
        // matter.
        assertEquals(Arrays.asList(4001, 4002, 4005, 4006), partIds(db.getPendingPartDetails(301)));
        // Only parts mapped to both product 301 and repair 31 are returned: 4001 qualifies, and
        // 4003 has no product mapping.
        assertEquals(Arrays.asList(4001), partIds(db.getConsumePart(301, 31)));
        // The product's parts and repair 31's parts are combined, which adds 4003 to the four
        // product parts.
        assertEquals(Arrays.asList(4001, 4002, 4003, 4005, 4006), partIds(db.getAllConsumePart(301, 31)));
        // 3 is the SparesQty of mapping 602 for part 4002.
        assertEquals(3, db.getProductQtyForPart(301, 4002));
        assertTrue(db.isPartIsProduct(4009));
        assertFalse(db.isPartIsProduct(4001));
        // The reverse lookup leads from the parent part 4009 back to product 301.
        assertEquals(301, db.getProductId(4009));
        // The interchangeable BOM 2 parts (e.g. SIMs) are validated together against their spares quantity.
        assertEquals(2, db.countForValidation(301));
        // 4005 and 4006 have different BomTypes (2 and 3), yet both are returned because both have
        // Bom 2.
        assertEquals(Arrays.asList("4005", "4006"), db.partsForValidation(301));
        // 2 is the SparesQty both Bom 2 rows carry, not their sum of 4.
        assertEquals(2, db.qtyForComparison(301));
    }

    @Test
    public void engineerStockKeepsQuantitiesAndSerials() throws Exception {
        db.setPartMaster(list(part("4001")));
        // Two stock rows for part 4001: quantity 2 with status "1" and quantity 1 with status "2".
        // The asserts below count only the first as available and report the second as defective.
        db.setEngineerInventory(list(new EngineerInventory(4001, 2, "1"), new EngineerInventory(4001, 1, "2")));
        // Both serials are attached to the inventory id this returns for part 4001, and the
        // asserts below read them back by part.
        int good = db.getInventoryId(4001);
        db.setEngineerInventorySerial(list(new EngineerInventorySerial(good, "PH-0001", 1), new EngineerInventorySerial(good, "PH-0002", 1)));

        assertEquals(2, db.getStockAvailable(4001));
        assertEquals(Arrays.asList("PH-0001", "PH-0002"), db.getSerialNumbers(4001));
        assertTrue(db.getDefectiveStatus(4001));
        assertEquals(1, db.getAllDefectiveStocks().get(0).getQuantity());
        // Deleting by serial number leaves PH-0001 as the only good serial.
        db.deleteSerial("PH-0002");
        assertEquals("PH-0001", db.getGoodSerialNo("ascending").get(0).getSerialNo());
        assertEquals(1, db.getGoodSerialNo("ascending").size());
    }

    @Test
    public void visitDataDetailsAndAccessoriesAreKeptUntilDeleted() {
        // Two defect and repair rows, with ids 1 and 2.
        db.setVisitDetailData(new VisitDataDaoModel(1, "21", "31"));
        db.setVisitDetailData(new VisitDataDaoModel(2, "22", "33"));
        // Details 11 and 12 belong to visit data 1, and detail 21 to visit data 2.
        db.setVisitDetail(list(detail(11, 1, "4001"), detail(12, 1, "4002"), detail(21, 2, "4003")));
        assertEquals(2, db.getVisitDetaildataModel(1).size());
        assertEquals(3, db.getAllVisitDetailDataModel().size());
        // getVisitDataId takes a 1-based position, not an id. Position 2 gives id 2.
        assertEquals(2, db.getVisitDataId(2));
        // There is no third row, so the result is 0.
        assertEquals(0, db.getVisitDataId(3));

        // Deleting the first defect/repair row (as the adapter does) makes the second one row 1.
        db.deleteVisitDetailForVisitData(db.getVisitDataId(1));
        db.deleteVisitData(db.getVisitDataId(1));
        assertEquals(2, db.getVisitDataId(1));
        assertEquals("22", db.getVisitDetailData().get(0).getDefectCode());
        // Only detail 21, for part 4003, is left.
        assertEquals("4003", db.getAllVisitDetailDataModel().get(0).getPartId());

        // Only ticked accessories are installed or taken off.
        db.insertInstallAccessory(list(new InstallAccessory(true, 4005, "SIM", "SP-4005", "1", "2", 1, "", 4006, "SIM-9"),
                new InstallAccessory(false, 4002, "Roll", "SP-4002", "1", "1", 0, "", 4002, "")));
        db.insertDeInstallAccessory(list(new DeInstallAccessory(true, 0, "Paper", 4003, "SP-4003", "PA-1001", "1", 1, "PA-1001", "Working", 1),
                new DeInstallAccessory(false, 0, "Cable", 4002, "SP-4002", "", "1", 0, "", "Select", 3)));
        // The ticked row's consumed part and its entered serial come back unchanged.
        assertEquals(4006, db.getInstallAccessory().get(0).getConsumedPartId());
        assertEquals("SIM-9", db.getInstallAccessory().get(0).getEnteredConsumedPartSerialNo());
        assertEquals(1, db.getInstallAccessory().size());
        assertEquals(1, db.getDeInstallAccessory().size());
        // The collection status is the last constructor argument, 1 for the ticked row.
        assertEquals(1, db.getDeInstallAccessory().get(0).getCollectionStatusId());

        // These no-argument deletes empty each table completely; the sum below shows that.
        db.deleteVisitData();
        db.deleteVisitDataDetail();
        db.deleteInstallAccessory();
        db.deleteDeinstallAccessory();
        assertEquals(0, db.getVisitDetailData().size() + db.getAllVisitDetailDataModel().size()
                + db.getInstallAccessory().size() + db.getDeInstallAccessory().size());
    }

    @Test
    public void submittedVisitsWaitOnePerJobUntilSent() {
        db.setVisitData(9001, "{\"v\":1}");
        // A second submission for the same job replaces the first one instead of adding a row.
        db.setVisitData(9001, "{\"v\":2}");
        db.setVisitData(9002, "{\"v\":3}");
        // Jobs 9001 and 9002 each keep one waiting row.
        assertEquals(2, db.getSubmitData());
        // Job 9001 holds its latest payload, v 2.
        assertEquals(Arrays.asList("{\"v\":2}", "{\"v\":3}"), db.getVisitData());
        // Once sent, every waiting visit is removed.
        db.deleteJobVisitData();
        assertEquals(0, db.getSubmitData());
    }

    @Test
    public void notificationsKeepReadStatusAndCursor() {
        // Before any notification is stored, the cursor is an empty string.
        assertEquals("", db.lastUpdatedNoitification());
        db.insertOrReplaceNotification(list(notification(1), notification(2)));
        // New notifications are stored as unread.
        assertEquals(2, db.getUnreadNotificationCount());
        // The cursor is the highest notification id stored, as text.
        assertEquals("2", db.getLastUpdateNotification());
        // Id 2 comes first, so the list starts with the newest notification.
        assertEquals(2, db.getNotification().get(0).getNotificationId());

        db.updateNotificationReadStatus(2);
        // The read flag is stored as 1.
        assertEquals(1, db.getNotificationReadStatus(2));
        assertEquals(1, db.getUnreadNotificationCount());
        // Notification 1 was the only unread one. Deleting it brings the count to 0, and
        // notification 2 keeps its read flag.
        db.deleteNotification(1);
        List<GetNotificationDatabase> left = db.getNotification();
        assertEquals(1, left.size());
        assertEquals(1, left.get(0).getReadStatus());
        assertEquals(0, db.getUnreadNotificationCount());
    }

    @Test
    public void reportsAreNumberedInOrderWithTheirDetails() {
        db.insertOrReplaceReports(list(report("2024-06-10"), report("2024-05-11")));
        // The first argument links each detail to report 1 or report 2.
        db.insertOrReplaceReportDetails(list(new ReportsDetailModelForDb(1, "4", "3", "1", "2", "1", "1", "Break Fix"),
                new ReportsDetailModelForDb(2, "9", "8", "1", "7", "5", "3", "Installation")));
        // The second report written is at index 1, so reports read back in the order they were
        // written.
        assertEquals("2024-05-11", db.getReports().get(1).getFromDate());
        assertEquals("Installation", db.getReportsDetails(2).get(0).getJobsheettype());

        db.deleteReports();
        db.deleteReportDetails();
        // After both deletes, a new report batch is stored on its own.
        db.insertOrReplaceReports(list(report("2024-06-11")));
        assertEquals(1, db.getReports().size());
        // Report 2's old details do not come back after the delete.
        assertEquals(0, db.getReportsDetails(2).size());
    }

    @Test
    public void repairHistoryIsReadPerJob() {
        // Three history rows, two of them for job 9001.
        db.setRepairHistory(list(history("JS-8001", "9001"), history("JS-8002", "9001"), history("JS-8003", "9002")));
        List<RepairHistory> history = db.getRepairHistory("9001");
        assertEquals(2, history.size());
        // The first row written for the job comes first.
        assertEquals("JS-8001", history.get(0).getJobNo());
    }

    @Test
    public void deleteDatabaseEmptiesTheStoredDataAndTheVersionStaysRecorded() throws Exception {
        db.setCustomerMaster(list(row(GetCustomerDetailResponse.class, "CustomerId", "5001")));
        db.setJobSheet(list(job("9001", "11")));
        db.setPartMaster(list(part("4001")));
        db.setEngineerInventory(list(new EngineerInventory(4001, 2, "1")));
        db.insertOrReplaceNotification(list(notification(1)));
        db.insertOrReplaceReports(list(report("2024-06-10")));

        db.deleteDatabase();

        // Every part of the sum is a count or quantity of at least 0, so a total of 0 means every
        // table is empty, including the stock for part 4001.
        assertEquals(0, db.getAllCustomerDetails().size() + db.getAllCallListDetails().size() + db.getStockAvailable(4001)
                + db.getNotification().size() + db.getReports().size());
        // The part master cursor is back to empty, so the next sync would fetch everything again.
        assertEquals("", db.getLastUpdatePartMaster());
        // The splash screen sends the user to login unless this is 3.
        assertEquals(3, new SecurePreferences(RuntimeEnvironment.getApplication(), ConstantUtils.preferenceName, true)
                .getInt(ConstantUtils.PREF_DB_VERSION, 0));
    }

    /** The open-call result as AlarmService handles it after a sync (it also sends the badge count). */
    private static void openCallSync(String... openJobIds) {
        // Both ids and the list are the test's own, so the service may change them freely.
        OpenCallListModel openCalls = new OpenCallListModel();
        openCalls.setOpenCallList(new ArrayList<>(Arrays.asList(openJobIds)));
        // Building the service through Robolectric runs its create step, as the platform would.
        AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
        // The result is tagged with the open-call task's class name, the same form a finished sync
        // delivers.
        service.onAsynTaskFinished(new AsynTaskData(GetOpenCallListAsyncTask.class.getName(), openCalls));
        // The first broadcast is the badge update.
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        // The badge count equals the number of open ids. The default -1 makes a missing extra
        // fail.
        assertEquals(openJobIds.length, badge.getIntExtra(ConstantUtils.BADGE_COUNT, -1));
        // The broadcasts are cleared so that the next call's get(0) is its own badge.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
    }

    /** A server row whose every text property is "1", then the given property/value pairs. */
    private static <T> T row(Class<T> type, String... pairs) throws Exception {
        // newInstance needs a public no-argument constructor on the response type.
        T item = type.newInstance();
        for (Method setter : type.getMethods()) {
            // Only setters with exactly one String parameter get "1". Setters taking other types
            // keep their defaults.
            if (setter.getName().startsWith("set") && Arrays.equals(setter.getParameterTypes(), new Class<?>[]{String.class})) {
                setter.invoke(item, "1");
            }
        }
        // Pairs alternate property name and value. An odd count fails on pairs[i + 1], and a name
        // without a String setter fails in getMethod.
        for (int i = 0; i < pairs.length; i += 2) {
            type.getMethod("set" + pairs[i], String.class).invoke(item, pairs[i + 1]);
        }
        return item;
    }

    private static GetCallListResponse job(String jobId, String assignId) throws Exception {
        // Every job belongs to customer 5001 and customer product 7001, with job number "JS-" plus
        // its id.
        return row(GetCallListResponse.class, "JobId", jobId, "JobNo", "JS-" + jobId, "JobAssignId", assignId,
                "CustomerId", "5001", "CustomerProductId", "7001", "PaperRollQty", "2", "ScheduleDate", "2024-06-12", "ScheduleTime", "10:30");
    }

    private static GetPartMasterResponse part(String partId) throws Exception {
        // The SAP code and the name are built from the part id, so each part stays distinct.
        return row(GetPartMasterResponse.class, "PartID", partId, "SapPartCode", "SP-" + partId, "PartName", "Part " + partId);
    }

    private static GetProductPartMappingResponse mapping(String id, String partId, String bom, String bomType, String sparesQty) throws Exception {
        // Every mapping is for product 301, the product the part tests query.
        return row(GetProductPartMappingResponse.class, "ProductPartId", id, "ProductID", "301", "PartID", partId, "Bom", bom,
                "BomType", bomType, "SparesQty", sparesQty);
    }

    private static GetRepairDefectMasterResponse defectRepair(String id, String outcome, String defect, String repair, String partRequired) throws Exception {
        return row(GetRepairDefectMasterResponse.class, "RepairCodeDefectMapID", id, "VisitOutcomeID", outcome, "DefectCodeMasterID", defect,
                "RepairCodeMasterID", repair, "IsPartRequired", partRequired);
    }

    private static VisitDatadetailDaoModel detail(int id, int visitDataId, String partId) {
        // Only the detail id, the visit data id and the part are varied; the other fields are
        // fixed filler.
        return new VisitDatadetailDaoModel(id, visitDataId, partId, "Part " + partId, 1, "", "0", "", "", "", "", "", "SP-" + partId);
    }

    private static Notification notification(int id) {
        // Only id, date, text and title are set; the read flag keeps its default.
        Notification notification = new Notification();
        notification.setNotificationId(id);
        notification.setNotificationDate("2024-06-0" + id);
        notification.setNotificationText("Message " + id);
        notification.setTitle("Title " + id);
        return notification;
    }

    private static ReportsModelForDb report(String fromDate) {
        return new ReportsModelForDb("4", "3", "1", "2", "1", "1", fromDate, "2024-06-10");
    }

    private static RepairHistory history(String jobNo, String jobId) {
        return new RepairHistory(jobNo, "Break Fix", "2024-01-02", "2024-01-03", "No print", "Head", "Replaced", "4001", "0", "", jobId);
    }

    private static List<String> jobIds(List<GetCallListResponse> jobs) {
        List<String> ids = new ArrayList<>();
        for (GetCallListResponse job : jobs) {
            // Keeps the controller's order, so the asserts also check the order of rows.
            ids.add(job.getJobId());
        }
        return ids;
    }

    private static List<Integer> partIds(List<PendingPartData> parts) {
        List<Integer> ids = new ArrayList<>();
        for (PendingPartData part : parts) {
            ids.add(part.getPartId());
        }
        // Sorted so the part asserts do not depend on the order the query returns.
        Collections.sort(ids);
        return ids;
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        // Copied into an ArrayList, since Arrays.asList alone returns a fixed-size list that is
        // not an ArrayList.
        return new ArrayList<>(Arrays.asList(items));
    }
}
