/*
 * Robolectric tests of a visit's outcome and its defect and repair code rows, each row backed by a
 * visit data record in ZedAxisDataController. Choosing an outcome sets which codes a row can take.
 * Adding, editing or deleting rows rewrites the stored records, and a code pair already on another
 * row is refused with the DUPLICATE toast. Pending parts go through AnyPendingPartActivity, whose
 * result home receives. Consumed and defective parts, including the unit swap, go through
 * ConsumedPartsActivity.
 */
package com.caldelio.zedaxis.visit;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.activity.AnyPendingPartActivity;
import com.caldelio.zedaxis.activity.ConsumedPartsActivity;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.model.VisitDataDaoModel;
import com.caldelio.zedaxis.model.VisitDatadetailDaoModel;
import com.caldelio.zedaxis.utils.ConstantUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5 to 7: visit outcome, defect and repair codes row by row, pending and consumed parts.
 */
public class VisitOutcomeTest extends VisitTestBase {

    /**
     * The duplicate message is compared as literal text rather than as a string resource.
     */
    private static final String DUPLICATE = "This defect/repair code is already added";

    @Test
    public void outcomeThenCodesRowByRowWithAddEditDeleteAndDuplicates() throws Exception {
        openCall("JS-9001");
        view(R.id.txt_visit_otcome_result).performClick();
        // "Cancelled", whose only row is inactive, is not offered
        assertEquals(3, dialogList(home).getAdapter().getCount());
        tapItem(dialogList(home), "Closed");
        assertEquals("Closed", text(R.id.txt_visit_otcome_result));
        assertEquals("code #1", text(row(R.id.list_added_code, 0), R.id.txt_code_id));

        // Choosing a repair before any defect on the row is refused.
        onCodeRow(0, R.id.txt_select_repair_code, null);
        assertEquals(home.getString(R.string.toast_please_select_defect_code), toast());
        // the only repair code of the defect under this outcome is filled in by itself
        onCodeRow(0, R.id.txt_select_defect_code, "Paper jam");
        assertEquals("Roller cleaned", text(row(R.id.list_added_code, 0), R.id.txt_select_repair_code));
        // Full alpha on "add more" marks that another row can be added once this row is complete.
        assertEquals(1f, view(R.id.textAddMoreLabel).getAlpha(), 0);
        ArrayList<VisitDataDaoModel> saved = db.getVisitDetailData();
        // "Paper jam" is stored as defect code 22 and "Roller cleaned" as repair code 32.
        assertEquals("22", saved.get(0).getDefectCode());
        assertEquals("32", saved.get(0).getRepairCode());

        view(R.id.textAddMoreLabel).performClick();
        assertEquals("code #2", text(row(R.id.list_added_code, 1), R.id.txt_code_id));
        onCodeRow(1, R.id.txt_select_defect_code, "Paper jam");
        assertEquals(DUPLICATE, toast());
        // A refused defect leaves the row unchanged, with its repair still at "Select".
        assertEquals("Select", text(row(R.id.list_added_code, 1), R.id.txt_select_repair_code));
        onCodeRow(1, R.id.txt_select_defect_code, "No print");
        assertEquals("Printer head replaced", text(row(R.id.list_added_code, 1), R.id.txt_select_repair_code));
        // Under "Closed" the row's parts label reads consumed parts.
        assertEquals(home.getString(R.string.consumed_parts), text(row(R.id.list_added_code, 1), R.id.textPendingConsumedPartslabel));
        // editing row 1 into row 2's codes is refused as well
        onCodeRow(0, R.id.txt_select_defect_code, "No print");
        assertEquals(DUPLICATE, toast());

        // Deleting row 0 removes its record too, so the "No print" row (defect 21) moves to
        // position 0.
        onCodeRow(0, R.id.img_delete, null);
        assertEquals(1, ((android.support.v7.widget.RecyclerView) view(R.id.list_added_code)).getAdapter().getItemCount());
        assertEquals("No print", text(row(R.id.list_added_code, 0), R.id.txt_select_defect_code));
        assertEquals(1, db.getVisitDetailData().size());
        assertEquals("21", db.getVisitDetailData().get(0).getDefectCode());

        // a row added after the delete gets a record of its own; the remaining row keeps its part
        fitUnit();
        view(R.id.textAddMoreLabel).performClick();
        onCodeRow(1, R.id.txt_select_defect_code, "Paper jam");
        saved = db.getVisitDetailData();
        assertEquals("21", saved.get(0).getDefectCode());
        assertEquals("22", saved.get(1).getDefectCode());
        // The surviving row's record keeps the unit fitted by fitUnit, while the new row gets a
        // separate record.
        assertEquals("ZXU-0001", db.getVisitDetaildataModel(saved.get(0).getPrimaryKey()).get(0).getPartSerial());
    }

    @Test
    public void aRepairIsCheckedAndSavedWithItsOwnRowsCodes() throws Exception {
        openCall("JS-9001");
        chooseOutcome("Part Pending");
        onCodeRow(0, R.id.txt_select_defect_code, "No print");
        onCodeRow(0, R.id.txt_select_repair_code, "Part ordered");
        view(R.id.textAddMoreLabel).performClick();
        onCodeRow(1, R.id.txt_select_defect_code, "No print");
        onCodeRow(1, R.id.txt_select_repair_code, "Spare part requested");
        // the refused repair is not saved for row 1, which keeps its own
        onCodeRow(0, R.id.txt_select_repair_code, "Spare part requested");
        assertEquals(DUPLICATE, toast());
        // The refused repair was not saved; row 0 keeps repair 33 ("Part ordered").
        assertEquals("33", db.getVisitDetailData().get(0).getRepairCode());

        chooseOutcome("Closed");
        onCodeRow(0, R.id.txt_select_defect_code, "No print");
        fitUnit();
        view(R.id.textAddMoreLabel).performClick();
        onCodeRow(1, R.id.txt_select_defect_code, "Paper jam");
        onCodeRow(0, R.id.txt_select_defect_code, "Paper jam");
        // Row 0 cannot take "Paper jam" while row 1 holds it.
        assertEquals(DUPLICATE, toast());
        view(R.id.textAddMoreLabel).performClick();
        onCodeRow(2, R.id.txt_select_defect_code, "No print");
        // row 1's "Paper jam" repair is row 2's: refused, whatever defect the last row holds
        ShadowToast.reset();
        onCodeRow(0, R.id.txt_select_repair_code, "Roller cleaned");
        assertEquals(DUPLICATE, toast());
        assertEquals("Select", text(row(R.id.list_added_code, 0), R.id.txt_select_repair_code));
    }

    @Test
    public void elevenPendingPartsOfOneRowLeaveAnotherRowsPartsInPlace() {
        // The app is reset so this test starts from an empty store and writes its records
        // directly.
        TestBackend.resetApp();
        app = RuntimeEnvironment.getApplication();
        db = ZedAxisDataController.getInstance(app);
        ArrayList<VisitDatadetailDaoModel> saved = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            // Records 101 to 111 all belong to visit data id 1, and record 200 belongs to id 2.
            saved.add(new VisitDatadetailDaoModel(100 + i, 1, "4001", "Part " + i, 1, "", "", "", "", "", "", "", ""));
        }
        saved.add(new VisitDatadetailDaoModel(200, 2, "4002", "Paper Roller", 1, "", "", "", "", "", "", "", ""));
        db.setVisitDetail(saved);
        // each row's pending parts screen is opened and left as it is, row 2 first
        for (int visitDataId : new int[]{2, 1}) {
            Intent intent = new Intent(app, AnyPendingPartActivity.class).putExtra(ConstantUtils.INTENT_VISIT_DATA_ID, visitDataId);
            // Each screen is opened for one visit data id and then backed out of without changes.
            Robolectric.buildActivity(AnyPendingPartActivity.class, intent).setup().get().onBackPressed();
        }
        // Row 1 still has all eleven parts, and row 2's single part was left alone.
        assertEquals(11, db.getVisitDetaildataModel(1).size());
        assertEquals("Paper Roller", db.getVisitDetaildataModel(2).get(0).getPartName());
    }

    @Test
    public void pendingPartsAreCheckedAgainstStockAndCountedOnTheRow() throws Exception {
        openCall("JS-9001");
        chooseOutcome("Part Pending");
        onCodeRow(0, R.id.txt_select_defect_code, "No print");
        onCodeRow(0, R.id.txt_select_repair_code, "Spare part requested");
        assertEquals(home.getString(R.string.pending_parts), text(row(R.id.list_added_code, 0), R.id.textPendingConsumedPartslabel));
        onCodeRow(0, R.id.img_edit_pending_parts, null);
        Intent started = shadowOf(home).getNextStartedActivity();
        AnyPendingPartActivity pending = Robolectric.buildActivity(AnyPendingPartActivity.class, started).setup().get();

        pending.findViewById(R.id.selectedMaterialPart).performClick();
        tapItem(dialogList(pending), "Printer Head (");
        ((EditText) pending.findViewById(R.id.edittextPendingPartQuantity)).setText("5");
        pending.findViewById(R.id.buttonSubmitRequest).performClick();
        // A quantity of 5 is more than stock holds, so the request is refused.
        assertEquals(pending.getString(R.string.toast_quantity_unavailabe), toast());
        ((EditText) pending.findViewById(R.id.edittextPendingPartQuantity)).setText("1");
        pending.findViewById(R.id.buttonSubmitRequest).performClick();
        // Adding the same part twice is refused as a duplicate.
        pending.findViewById(R.id.buttonSubmitRequest).performClick();
        assertEquals(pending.getString(R.string.toast_duplicate_element_in_list), toast());

        pending.onBackPressed();
        // The result is passed to home by hand, because the pending screen was built on its own
        // rather than launched by home.
        shadowOf(home).receiveResult(started, android.app.Activity.RESULT_OK, shadowOf(pending).getResultIntent());
        View row = row(R.id.list_added_code, 0);
        assertEquals("1", text(row, R.id.txt_count));
        assertEquals("1", text(row, R.id.txt_qty));
        // The parts are stored under the visit data id that home put in the launch intent.
        ArrayList<VisitDatadetailDaoModel> parts = db.getVisitDetaildataModel(started.getIntExtra(ConstantUtils.INTENT_VISIT_DATA_ID, 0));
        assertEquals("4001", parts.get(0).getPartId());
    }

    private ConsumedPartsActivity closedWithConsumedParts() throws Exception {
        openCall("JS-9001");
        chooseOutcome("Closed");
        onCodeRow(0, R.id.txt_select_defect_code, "No print");
        return openConsumedParts();
    }

    @Test
    public void consumedPartWithItsSerialAndTheDefectivePartTakenOut() throws Exception {
        ConsumedPartsActivity parts = closedWithConsumedParts();
        pick(parts, R.id.selectedConsumedPart, "Printer Head (");
        // The quantity field is disabled once this part is chosen.
        assertFalse(parts.findViewById(R.id.edittextConsumedPartQuantity).isEnabled());
        ((EditText) parts.findViewById(R.id.edittextConsumedPartSerial)).setText("PH-0001");
        pick(parts, R.id.selectedDefectivePart, "Printer Head (");
        ((EditText) parts.findViewById(R.id.edittextDefectivePartSerial)).setText("PH-OLD-7");
        parts.findViewById(R.id.buttonAddConsumedPart).performClick();

        Intent result = back(parts);
        // The default is true, so a false result means no swap was reported.
        assertFalse(result.getBooleanExtra(ConstantUtils.INTENT_IS_ANY_PART_SWAPPED, true));
        View row = row(R.id.list_added_code, 0);
        assertEquals("1", text(row, R.id.txt_count));
        assertEquals(1f, view(R.id.textAddMoreLabel).getAlpha(), 0);
        VisitDatadetailDaoModel part = db.getAllVisitDetailDataModel().get(0);
        assertEquals("PH-0001", part.getPartSerial());
        // The defective part is stored with the printer head's part id, 4001.
        assertEquals("4001", part.getDefectivePartID());
        assertEquals("PH-OLD-7", part.getDefectivePartSerial());
    }

    @Test
    public void consumedPartRulesAndTheUnitSwap() throws Exception {
        ConsumedPartsActivity parts = closedWithConsumedParts();
        // An empty add asks for the required fields.
        add(parts, parts.getString(R.string.toast_enter_required_field));
        parts.findViewById(R.id.selectedDefectivePart).performClick();
        // A defective part cannot be chosen before the consumed one.
        assertEquals(parts.getString(R.string.toast_select_consumed_part_first), toast());
        pick(parts, R.id.selectedConsumedPart, "Printer Head (");
        ((EditText) parts.findViewById(R.id.edittextConsumedPartSerial)).setText("PH-0002");
        // PH-0002 is not in stock, so it is refused.
        add(parts, parts.getString(R.string.toast_serial_number_not_found));
        ((EditText) parts.findViewById(R.id.edittextConsumedPartSerial)).setText("PH-0001");
        add(parts, parts.getString(R.string.toast_select_defective_part));
        pick(parts, R.id.selectedDefectivePart, "Printer Head (");
        add(parts, parts.getString(R.string.toast_enter_defective_serial));

        // the unit itself: the customer's unit, with its recorded serial, is what comes back
        pick(parts, R.id.selectedConsumedPart, "ZX-100 Unit");
        // Picking the unit fills in the customer's recorded serial as the defective serial and
        // shows the actual serial field.
        assertEquals("ZX100-000123", ((EditText) parts.findViewById(R.id.edittextDefectivePartSerial)).getText().toString());
        assertEquals(View.VISIBLE, parts.findViewById(R.id.edittextActualSerial).getVisibility());
        ((EditText) parts.findViewById(R.id.edittextConsumedPartSerial)).setText("ZXU-0001");
        ((EditText) parts.findViewById(R.id.edittextActualSerial)).setText("ZX100-000124");
        parts.findViewById(R.id.buttonAddConsumedPart).performClick();
        pick(parts, R.id.selectedConsumedPart, "ZX-100 Unit");
        ((EditText) parts.findViewById(R.id.edittextConsumedPartSerial)).setText("ZXU-0001");
        // The same unit with the same serial cannot be added twice.
        add(parts, parts.getString(R.string.toast_duplicate_element_in_list));

        Intent result = back(parts);
        assertTrue(result.getBooleanExtra(ConstantUtils.INTENT_IS_ANY_PART_SWAPPED, false));
        // The swapped unit comes back as part id 4005, together with its actual serial.
        assertEquals(4005, result.getIntExtra(ConstantUtils.INTENT_PART_ID, 0));
        assertEquals("ZX100-000124", db.getAllVisitDetailDataModel().get(0).getActualSerialNo());
        // the swapped unit's accessories are offered for the closing visit
        assertEquals(View.VISIBLE, view(R.id.layout_install_accessory).getVisibility());
    }
}
