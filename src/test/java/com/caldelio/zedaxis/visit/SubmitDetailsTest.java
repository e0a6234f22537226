/*
 * Robolectric tests of closing a visit on a call's details screen: installing accessories from
 * stock, collecting removed ones, and the checks the submit button applies. Private helpers set up
 * shared states. installPowerAdapter ticks an install row, picks SP-4003 and types a serial.
 * collectFitted marks the fitted accessory Defective. submit clicks and expects a refusal toast,
 * while submitted waits for SubmitCallActivity and returns its intent. Several tests reuse the
 * JS-9001 set-up with the "Closed" outcome and a defect code, then vary the parts until the
 * expected toast or the next screen appears. The last test drives two older list dialogs directly
 * through their listener interfaces.
 */
package com.caldelio.zedaxis.visit;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.activity.ConsumedPartsActivity;
import com.caldelio.zedaxis.activity.SubmitCallActivity;
import com.caldelio.zedaxis.fragment.DailogFragmentForCallStatus;
import com.caldelio.zedaxis.fragment.DailogFragmentForReason;
import com.caldelio.zedaxis.listener.GetReasonInterface;
import com.caldelio.zedaxis.listener.MarkCallStatusInterface;
import com.caldelio.zedaxis.utils.ConstantUtils;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 8 to 10: accessories of a closing visit, submitting the details, the two older dialogs.
 */
public class SubmitDetailsTest extends VisitTestBase {

    /** JS-9001 closed as "Paper jam / Roller cleaned"; the sync stored accessory PR-0001 as fitted on its product. */
    private void closeWithRecordedAccessory() throws Exception {
        openCall("JS-9001");
        chooseOutcome("Closed");
        // Only the defect is chosen here; "Paper jam" has a single repair under "Closed", and
        // VisitOutcomeTest shows it being filled in automatically.
        onCodeRow(0, R.id.txt_select_defect_code, "Paper jam");
    }

    /** Ticks an install panel row, takes the Power Adapter SP-4003 for it and types the serial. */
    private void installPowerAdapter(int position, String serial) {
        View row = row(R.id.install_list, position);
        // performClick toggles the box, so the tick is checked first. That lets a test call this
        // helper again on the same row, as everySubmitRuleGivesItsToast does three times on row 0,
        // without unticking it.
        if (!((CheckBox) row.findViewById(R.id.chk_install_accessory)).isChecked()) {
            row.findViewById(R.id.chk_install_accessory).performClick();
        }
        row(R.id.install_list, position).findViewById(R.id.txt_install_consumed_part).performClick();
        tapItem(dialogList(home), "SP-4003");
        ((EditText) row(R.id.install_list, position).findViewById(R.id.edt_install_serial_no)).setText(serial);
    }

    /** The accessory fitted on the product (PR-0001) is collected as defective. */
    private void collectFitted() {
        // The collection status dialog offers three statuses; "Defective" is saved as status id 2.
        row(R.id.deinstall_list, 0).findViewById(R.id.txt_collection_status).performClick();
        tapItem(dialogList(home), "Defective");
    }

    private void submit(String toast) {
        view(R.id.submitDetails).performClick();
        // The toast is the only sign of which submit check refused, so each call pins one rule.
        assertEquals(toast, toast());
    }

    private Intent submitted() throws Exception {
        view(R.id.submitDetails).performClick();
        // A one-slot array lets the anonymous Callable hand out the intent, because a captured
        // local variable must be final.
        final Intent[] next = new Intent[1];
        // The submit does not start the next screen within the click itself, so the started
        // activity is polled for until one appears.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(home).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(SubmitCallActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void closingVisitInstallsAccessoriesFromStockAndCollectsRemovedOnes() throws Exception {
        closeWithRecordedAccessory();
        // Row 1 is the slim adapter SP-4006. It is not in stock, so installPowerAdapter fills it
        // with SP-4003 and serial PA-1001.
        assertEquals("Slim Power Adapter ( SP-4006 )", ((CheckBox) row(R.id.install_list, 1).findViewById(R.id.chk_install_accessory)).getText().toString());
        // the slim one, not in stock itself, is fitted with its alternate from stock
        installPowerAdapter(1, "PA-1001");
        assertEquals("PR-0001", text(row(R.id.deinstall_list, 0), R.id.txt_deinstall_serial_no));
        // Everything else is complete, so the only refusal left is the missing collection status
        // on the removed accessory.
        submit(home.getString(R.string.toast_select_collection_status));
        row(R.id.deinstall_list, 0).findViewById(R.id.txt_collection_status).performClick();
        ListView statuses = dialogList(home);
        assertEquals(3, statuses.getAdapter().getCount());
        tapItem(statuses, "Defective");
        assertEquals("Defective", text(row(R.id.deinstall_list, 0), R.id.txt_collection_status));

        Intent intent = submitted();
        assertEquals("Closed", intent.getStringExtra(ConstantUtils.INTENT_VISIT_OUTCOME));
        // The typed serial is stored on the first install accessory record.
        assertEquals("PA-1001", db.getInstallAccessory().get(0).getEnteredConsumedPartSerialNo());
        assertEquals(2, db.getDeInstallAccessory().get(0).getCollectionStatusId());
    }

    /**
     * Each submit adds only what the previous toast asked for, so the assertions also fix the
     * order of the checks: outcome, codes, pending parts, consumed parts, serial entered, serial
     * in stock, and finally quantity.
     */
    @Test
    public void everySubmitRuleGivesItsToast() throws Exception {
        openCall("JS-9001");
        submit(home.getString(R.string.toast_select_visit_outcome));
        chooseOutcome("Part Pending");
        submit(home.getString(R.string.toast_defect_repair_code_enter));
        onCodeRow(0, R.id.txt_select_defect_code, "No print");
        onCodeRow(0, R.id.txt_select_repair_code, "Spare part requested");
        // "Part Pending" with both codes set still needs pending parts.
        submit(home.getString(R.string.toast_add_pending_parts));
        chooseOutcome("Closed");
        onCodeRow(0, R.id.txt_select_defect_code, "No print");
        // Switching to "Closed" brings its own requirement, consumed parts.
        submit(home.getString(R.string.toast_add_consume_parts));

        // the product may hold one power adapter: none after the visit is too few ...
        ConsumedPartsActivity parts = openConsumedParts();
        pick(parts, R.id.selectedConsumedPart, "Power Adapter");
        ((EditText) parts.findViewById(R.id.edittextConsumedPartSerial)).setText("PA-1001");
        parts.findViewById(R.id.buttonAddConsumedPart).performClick();
        back(parts);
        // An empty serial on the install row is refused before any stock lookup.
        installPowerAdapter(0, "");
        submit(home.getString(R.string.toast_please_enter_serial_number));
        installPowerAdapter(0, "PA-7777");
        // PA-7777 is refused because that serial is not in stock.
        submit(home.getString(R.string.toast_serial_number_not_found));
        // ... and one consumed plus one installed is too many
        installPowerAdapter(0, "PA-1001");
        // The fitted adapter is collected so the collection status check passes and the quantity
        // rule is the one left to fail.
        collectFitted();
        submit(home.getString(R.string.toast_dual_sim_qty_greater_than_default_value));
    }

    @Test
    public void moreOfAPartThanTheProductHoldsIsRefused() throws Exception {
        openCall("JS-9001");
        chooseOutcome("Closed");
        onCodeRow(0, R.id.txt_select_defect_code, "No print");
        // two printer heads for a terminal that holds one
        ConsumedPartsActivity parts = openConsumedParts();
        for (String serial : new String[]{"PH-0001", "PH-0003"}) {
            // The label is matched by this prefix, and the same part is taken as consumed and as
            // defective.
            pick(parts, R.id.selectedConsumedPart, "Printer Head (");
            ((EditText) parts.findViewById(R.id.edittextConsumedPartSerial)).setText(serial);
            pick(parts, R.id.selectedDefectivePart, "Printer Head (");
            ((EditText) parts.findViewById(R.id.edittextDefectivePartSerial)).setText("OLD-" + serial);
            parts.findViewById(R.id.buttonAddConsumedPart).performClick();
        }
        back(parts);
        // The power adapter is installed and the fitted one collected, as in the passing close, so
        // the refusal comes from the two printer heads.
        installPowerAdapter(0, "PA-1001");
        collectFitted();
        submit(home.getString(R.string.toast_dual_sim_qty_greater_than_default_value));
        // No activity was started, so the submission did not go ahead.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anInstallationClosesOnlyWithASwappedUnit() throws Exception {
        // the accessories offered on another call's details are not carried over
        openCall("JS-9001");
        chooseOutcome("Closed");
        // Going back to the list before opening JS-9002 is what tests whether the first call's
        // accessory rows carry over.
        home.onBackPressed();
        openFromList("JS-9002");
        chooseOutcome("Closed");
        onCodeRow(0, R.id.txt_select_defect_code, "Paper jam");
        // JS-9002 can close only once a unit swap has been recorded; a defect code alone is
        // refused.
        submit(home.getString(R.string.toast_swapped_part_required));
    }

    /** Row 1 "No print": the customer's ZX-100 unit swapped for ZXU-0001 from stock. */
    private void swapUnit() {
        onCodeRow(0, R.id.txt_select_defect_code, "No print");
        fitUnit();
    }

    @Test
    public void aSwapIsSavedAsInterimSubmissionWithReLoginThenTheRepairScreenOpens() throws Exception {
        openCall("JS-9001");
        chooseOutcome("Closed");
        swapUnit();
        installPowerAdapter(0, "PA-1001");
        collectFitted();
        // The stored key is replaced with a stale one, so the submit has to log in again; the
        // assertion after it checks that a new key was stored.
        prefs.putString(ConstantUtils.PREF_AUTH_KEY, "expired");

        Intent intent = submitted();
        assertEquals("JS-9001", intent.getStringExtra(ConstantUtils.INTENT_JOB_NUMBER));
        assertNotEquals("expired", prefs.getString(ConstantUtils.PREF_AUTH_KEY, ""));
        // The backend records each request body by method name. Exactly one interim submission
        // carries the unit part 4005, the new serial ZXU-0001 and the customer's old unit serial.
        List<Map<String, Object>> interim = backend.server().received("SaveInterimSubmission");
        assertEquals(1, interim.size());
        assertEquals("4005", interim.get(0).get("productPartId"));
        assertEquals("ZXU-0001", interim.get(0).get("productPartSerialNo"));
        assertEquals("ZX100-000123", interim.get(0).get("defectivePartSerialNo"));
    }

    @Test
    public void choosingAnotherOutcomeForgetsTheSwap() throws Exception {
        openCall("JS-9001");
        chooseOutcome("Closed");
        swapUnit();
        // Leaving "Closed" and coming back clears the swap recorded by swapUnit.
        chooseOutcome("Part Pending");
        chooseOutcome("Closed");
        onCodeRow(0, R.id.txt_select_defect_code, "Paper jam");
        collectFitted();
        // without the swap the terminal's own power adapter rule applies again
        submit(home.getString(R.string.toast_dual_sim_qty_less_than_1));
    }

    @Test
    public void theOlderDialogsHandTheTappedItemToTheirListener() throws Exception {
        openCall("JS-9001");
        // Two slots hold what each listener receives, since the anonymous listeners cannot assign
        // to a captured local.
        final String[] answer = new String[2];
        DailogFragmentForCallStatus status = new DailogFragmentForCallStatus();
        status.setOnMarkStatus(new MarkCallStatusInterface() {
            public void getCallStatus(String callStatus) {
                answer[0] = callStatus;
            }
        });
        status.show(home.getSupportFragmentManager(), null);
        ListView list = dialogList(home);
        // The status dialog offers four statuses.
        assertEquals(4, list.getAdapter().getCount());
        tapItem(list, "Call Completed(NFF)");
        assertEquals("Call Completed(NFF)", answer[0]);

        DailogFragmentForReason reason = new DailogFragmentForReason();
        // Of the three getReason overloads, the assertion shows that the single-text one receives
        // the tapped reason; the others are left empty.
        reason.getReason(new GetReasonInterface() {
            public void getReason(String text, int id, String code) {
            }

            public void getReason(String text) {
                answer[1] = text;
            }

            public void getReason(String text, int id) {
            }
        });
        reason.show(home.getSupportFragmentManager(), null);
        tapItem(dialogList(home), "No Electricity");
        assertEquals("No Electricity", answer[1]);
        // After handing over its item, the status dialog has been dismissed.
        assertNull(status.getDialog());
    }
}
