package com.caldelio.zedaxis.sync;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.fragment.ManualSyncDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.caldelio.zedaxis.TestBackend.idle;
import static com.caldelio.zedaxis.home.HomeTestBase.drawerItem;
import static org.junit.Assert.assertEquals;

/**
 * Job: the eight master and mapping downloads each ask from the newest lastUpdatedOn stored in
 * their table and store what comes back through ZedAxisDataController.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterSyncTest extends SyncTestBase {

    private static final String[] TABLES = {"part_master", "product_master", "prod_part_mapping", "get_repair_defect_master",
            "repair_part_mapping", "get_defect_product_category_mapping", "get_defect_job_sheet_type_mapping",
            "get_alternate_part_mapping"};

    /** Per table: how many rows have each value of active. */
    private String active() {
        StringBuilder tables = new StringBuilder();
        for (String table : TABLES) {
            tables.append(table).append(": ").append(db("SELECT active, COUNT(*) FROM " + table + " GROUP BY active ORDER BY active")).append("; ");
        }
        return tables.toString();
    }

    private String cursors() {
        ZedAxisDataController controller = ZedAxisDataController.getInstance(app);
        return controller.getLastUpdatePartMaster() + controller.getLastUpdateProductMaster() + controller.getLastUpdateProductPartMapping()
                + controller.getLastUpdateRepairDefectMaster() + controller.getLastUpdateRepairPartMapping()
                + controller.getLastUpdateDefectProductCategoryMapping() + controller.getLastUpdateDefectJobSheetType()
                + controller.getLastUpdateAlternetPartMapping();
    }

    private static final String ALL_ACTIVE = "part_master: 1 4; product_master: 1 2; prod_part_mapping: 1 4; "
            + "get_repair_defect_master: 1 4; repair_part_mapping: 1 3; get_defect_product_category_mapping: 1 3; "
            + "get_defect_job_sheet_type_mapping: 1 3; get_alternate_part_mapping: 1 1; ";

    @Test
    public void mastersComeFromTheirLastUpdateAndASecondSyncBringsOnlyWhatChanged() {
        HomeActivity home = openHome(true);
        assertEquals(ALL_ACTIVE, active());
        String newest = "2024-06-15 08:30:00.000";
        assertEquals(newest + newest + newest + newest + newest + newest + newest + newest, cursors());

        // As if the device had last synced before the changes of 2024-06-15: those rows are not
        // here yet, and the older ones are marked to see whether they are sent again.
        for (String table : TABLES) {
            exec("DELETE FROM " + table + " WHERE lastUpdatedOn > ?", "2024-05-01 10:00:00.000");
            exec("UPDATE " + table + " SET active = ?", 9);
        }
        drawerItem(home, 5);
        ((ManualSyncDialogFragment) home.getSupportFragmentManager().findFragmentByTag(ManualSyncDialogFragment.class.getName()))
                .getView().findViewById(R.id.btn_manual_sync).performClick();
        idle();
        assertEquals("part_master: 1 2|9 2; product_master: 1 1|9 1; prod_part_mapping: 1 2|9 2; get_repair_defect_master: 1 1|9 3; "
                + "repair_part_mapping: 1 1|9 2; get_defect_product_category_mapping: 1 1|9 2; get_defect_job_sheet_type_mapping: 1 1|9 2; "
                + "get_alternate_part_mapping: 1 1; ", active());
        assertEquals(newest + newest + newest + newest + newest + newest + newest + newest, cursors());
    }

    /** Every download is refused at once; one silent login serves them all and each is repeated. */
    @Test
    public void aKeyTheServerNoLongerKnowsIsRenewedAndEveryDownloadRepeated() {
        TestBackend.storeKey(preferences, "expired-key");
        openHome(true);
        assertEquals(ALL_ACTIVE, active());
        assertEquals("3", db("SELECT COUNT(*) FROM get_engineer_stock"));
    }
}
