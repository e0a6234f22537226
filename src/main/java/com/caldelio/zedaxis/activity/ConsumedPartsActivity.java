/*
 * Lets the engineer build the list of parts used for one defect/repair row of a visit, checking
 * each one against the stock held on the device and pairing it with the defective part taken out.
 * onCreate reads the job, product and visit ids from the intent and fills consumedPartLists from
 * this visit's stored rows. The part dialogue answers through getPendingParts, which fills the
 * selection fields that addConsumedPart then checks and appends. The list adapter hands its edited
 * list back through getConsumedPartList. onBackPressed writes the list over this visit's stored
 * rows and returns the counts, the caller's position and any swapped product part.
 */
package com.caldelio.zedaxis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.ZedAxisApplication;
import com.caldelio.zedaxis.adapter.CustomAdapterForConsumedParts;
import com.caldelio.zedaxis.asynctask.GetConsumedPartsListListenr;
import com.caldelio.zedaxis.database.VisitDetaildao;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.fragment.DailogFragmentForAddPendingPart;
import com.caldelio.zedaxis.listener.GetPendingPartInterface;
import com.caldelio.zedaxis.model.ConsumedPartList;
import com.caldelio.zedaxis.model.PendingPartData;
import com.caldelio.zedaxis.model.VisitDatadetailDaoModel;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.NestedListView;

import java.util.ArrayList;

/**
 * Edits the consumed parts of one defect/repair row, each with the defective part taken out in
 * its place. Like AnyPendingPartActivity, the list is written to the database and summed into the
 * result only when leaving through back or up. A consumed part that is itself a product swaps the
 * customer's unit: the job's own product part becomes its defective part, and the result reports
 * the swap and the new part id.
 */
public class ConsumedPartsActivity extends AppCompatActivity implements View.OnClickListener, GetPendingPartInterface, GetConsumedPartsListListenr {
    /**
     * Entry fields for the row being built. The consumed serial is shown only for a serialized
     * part, the defective serial only for a serialized or swapped defective part, and the actual
     * serial only for a swap.
     */
    private EditText txtConsumedPart, edtQuantity, edtSerialNo, txtDefectivePart, edtDefectiveSerialNo, edtActualSerialNo;
    private ArrayList<ConsumedPartList> consumedPartLists = new ArrayList<>();
    private NestedListView listConsumedParts;
    private ZedAxisDataController zedAxisDataController;
    /**
     * Read from the launching intent and passed to the part dialogue; onCreate may replace
     * productId with the swapped product's id.
     */
    private int productId, repairId, jobSheetTypeId, visitDataId;
    private String jobId;
    /**
     * Selection from the consumed-part dialogue. A partId of 0 means no consumed part is chosen
     * yet, and addConsumedPart resets it to 0 after each added row.
     */
    private int partId, isSerialized;
    private String isReturnable, partName, partCode;
    /**
     * defectPartId stays "0" while no defective part is chosen; addConsumedPart compares against
     * that string for returnable parts and for the stored defect quantity.
     */
    private String defectPartId = "0", defectPartName = "";
    /**
     * 1 when the chosen defective part is serialized, which makes its serial required before a row
     * can be added.
     */
    private int defectIsSerialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumed_parts);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTextView = toolbar.findViewById(R.id.text_toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView rightIcon = findViewById(R.id.imageRightIcon);
        rightIcon.setVisibility(View.GONE);
        titleTextView.setText(getResources().getString(R.string.tool_bar_title_consumed_parts));

        zedAxisDataController = ZedAxisDataController.getInstance(this);
        // A missing int extra reads as 0. jobId is parsed as a number only when a product part is
        // chosen, and it must parse then.
        productId = getIntent().getIntExtra(ConstantUtils.INTENT_PRODUCT_ID, 0);
        repairId = getIntent().getIntExtra(ConstantUtils.INTENT_REPAIR_ID, 0);
        jobSheetTypeId = getIntent().getIntExtra(ConstantUtils.INTENT_JOB_SHEET_TYPE_ID, 0);
        visitDataId = getIntent().getIntExtra(ConstantUtils.INTENT_VISIT_DATA_ID, 0);
        jobId = getIntent().getStringExtra(ConstantUtils.INTENT_JOB_ID);
        // Once another row swapped the unit, the parts offered are those of the new product.
        int swappedPartId = ((ZedAxisApplication) getApplication()).getPartId();
        if (getIntent().getBooleanExtra(ConstantUtils.INTENT_IS_SWAPPED_ADDED, false) && swappedPartId != 0) {
            productId = zedAxisDataController.getProductId(swappedPartId);
        }

        ((TextView) findViewById(R.id.txt_consumed_defect_repair)).setText(getIntent().getStringExtra(ConstantUtils.INTENT_DEFECT_DESCRIPTION) + " / " + getIntent().getStringExtra(ConstantUtils.INTENT_REPAIR_DESCRIPTION));
        txtConsumedPart = findViewById(R.id.selectedConsumedPart);
        edtQuantity = findViewById(R.id.edittextConsumedPartQuantity);
        edtSerialNo = findViewById(R.id.edittextConsumedPartSerial);
        txtDefectivePart = findViewById(R.id.selectedDefectivePart);
        edtDefectiveSerialNo = findViewById(R.id.edittextDefectivePartSerial);
        edtActualSerialNo = findViewById(R.id.edittextActualSerial);
        listConsumedParts = findViewById(R.id.listViewConsumedParts);
        txtConsumedPart.setOnClickListener(this);
        txtDefectivePart.setOnClickListener(this);
        findViewById(R.id.buttonAddConsumedPart).setOnClickListener(this);

        // Saved rows of this visit record seed the list, so earlier parts reappear and are
        // rewritten on back.
        ArrayList<VisitDatadetailDaoModel> savedParts = zedAxisDataController.getVisitDetaildataModel(visitDataId);
        for (VisitDatadetailDaoModel part : savedParts) {
            consumedPartLists.add(new ConsumedPartList(part.getPartId(), part.getPartName(), part.getPartCode(), String.valueOf(part.getQuantity()), part.getPartSerial(),
                    part.getDefectivePartID(), part.getDefectivePartName(), part.getDefectiveQty(), part.getDefectivePartSerial(), part.getActualSerialNo()));
        }
        // Shows the seeded rows at once. An empty visit gives an empty list.
        showList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectedConsumedPart:
                showPartDialogue(ConstantUtils.CONSUMED_PART_DIALOGUE);
                break;
            case R.id.selectedDefectivePart:
                // A defective part goes with a consumed part, so that comes first. A swapped
                // unit's defective part is fixed (its serial field is then locked).
                if (partId == 0) {
                    AndroidUtils.showToast(this, getResources().getString(R.string.toast_select_consumed_part_first));
                } else if (edtDefectiveSerialNo.isEnabled()) {
                    showPartDialogue(ConstantUtils.DEFECTIVE_CONSUMED_PART_DIALOGUE);
                }
                break;
            case R.id.buttonAddConsumedPart:
                addConsumedPart();
                AndroidUtils.hideKeyBoard(this);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the one part picker for the current product, repair and job sheet type. The source
     * string comes back as the first argument of getPendingParts, which is how a single dialogue
     * serves both the consumed and the defective field.
     */
    private void showPartDialogue(String source) {
        DailogFragmentForAddPendingPart dialogue = new DailogFragmentForAddPendingPart();
        Bundle bundle = new Bundle();
        bundle.putInt(ConstantUtils.INTENT_PRODUCT_ID, productId);
        bundle.putInt(ConstantUtils.INTENT_REPAIR_ID, repairId);
        bundle.putInt(ConstantUtils.INTENT_JOB_SHEET_TYPE_ID, jobSheetTypeId);
        bundle.putString(ConstantUtils.INTENT_SOURCE_FOR_DIALOGUE, source);
        dialogue.setArguments(bundle);
        dialogue.setOnClicked(this);
        dialogue.show(getSupportFragmentManager(), null);
    }

    /**
     * Answer of the part dialogue; the first argument tells the consumed list from the defective
     * one. A new consumed part clears the defective part chosen for the previous one.
     */
    @Override
    public void getPendingParts(String source, String part, int partId, int isSerialized, String isReturnable, String partName, String partCode) {
        if (source.equals(ConstantUtils.DEFECTIVE_CONSUMED_PART_DIALOGUE)) {
            txtDefectivePart.setText(part);
            defectPartId = String.valueOf(partId);
            defectPartName = partName;
            defectIsSerialized = isSerialized;
            edtDefectiveSerialNo.setVisibility(isSerialized == 1 ? View.VISIBLE : View.GONE);
            return;
        }
        txtConsumedPart.setText(part);
        this.partId = partId;
        this.isSerialized = isSerialized;
        this.isReturnable = isReturnable;
        this.partName = partName;
        this.partCode = partCode;
        // A serialized part is taken one serial at a time.
        edtSerialNo.setVisibility(isSerialized == 1 ? View.VISIBLE : View.GONE);
        // The quantity is locked at 1 for a serialized part and reopened for any other.
        edtQuantity.setEnabled(isSerialized != 1);
        if (isSerialized == 1) {
            edtQuantity.setText("1");
        }
        // Cleared before the product check so that a swap fills the defective fields from a clean
        // state, and so that a non-product part never keeps a swap's locked serial.
        clearDefectivePart();
        // A product part swaps the unit. The job's own product part is preset as the defective
        // part, its serial is taken from the job and locked, and the actual-serial field opens. If
        // the job has no such part, the defective fields stay cleared.
        if (zedAxisDataController.isPartIsProduct(partId)) {
            ArrayList<PendingPartData> jobPart = zedAxisDataController.getDefectiveDataForSwapped(Integer.parseInt(jobId));
            if (jobPart.size() > 0) {
                defectPartId = String.valueOf(jobPart.get(0).getPartId());
                defectPartName = jobPart.get(0).getPartName();
                txtDefectivePart.setText(defectPartName + " ( " + jobPart.get(0).getPartCode() + " ) ");
                edtDefectiveSerialNo.setText(zedAxisDataController.getDefectSerialForSwappedConsumePart(Integer.parseInt(jobId)));
                edtDefectiveSerialNo.setVisibility(View.VISIBLE);
                edtDefectiveSerialNo.setEnabled(false);
                edtActualSerialNo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Also re-enables the defective serial field, which a swap locks. onClick relies on that
     * enabled flag to allow a defective part to be picked again.
     */
    private void clearDefectivePart() {
        defectPartId = "0";
        defectPartName = "";
        defectIsSerialized = 0;
        txtDefectivePart.setText("");
        edtDefectiveSerialNo.setText("");
        edtDefectiveSerialNo.setEnabled(true);
        edtDefectiveSerialNo.setVisibility(View.GONE);
        edtActualSerialNo.setText("");
        edtActualSerialNo.setVisibility(View.GONE);
    }

    /**
     * The checks run in order and only the first failure is shown. For example, with part 12
     * chosen, qty "3" and 2 in stock, the stock check stops the row before its serial is looked
     * at.
     */
    private void addConsumedPart() {
        String qty = edtQuantity.getText().toString().trim();
        String serial = edtSerialNo.getText().toString().trim();
        String defectSerial = edtDefectiveSerialNo.getText().toString().trim();
        if (partId == 0 || qty.isEmpty() || Integer.valueOf(qty) == 0) {
            AndroidUtils.showToast(this, getResources().getString(R.string.toast_enter_required_field));
        } else if (zedAxisDataController.getStockAvailable(partId) < Integer.valueOf(qty)) {
            AndroidUtils.showToast(this, getResources().getString(R.string.toast_quantity_unavailabe));
        } else if (isSerialized == 1 && !zedAxisDataController.getSerialNumbers(partId).contains(serial)) {
            AndroidUtils.showToast(this, getResources().getString(R.string.toast_serial_number_not_found));
        } else if (isListed(serial)) {
            AndroidUtils.showToast(this, getResources().getString(R.string.toast_duplicate_element_in_list));
        } else if ("1".equals(isReturnable) && defectPartId.equals("0")) {
            AndroidUtils.showToast(this, getResources().getString(R.string.toast_select_defective_part));
        } else if (defectIsSerialized == 1 && defectSerial.isEmpty()) {
            AndroidUtils.showToast(this, getResources().getString(R.string.toast_enter_defective_serial));
        } else {
            // The defect quantity copies the consumed quantity when a defective part is chosen,
            // and is "0" otherwise. The serial is kept only for a serialized part.
            consumedPartLists.add(new ConsumedPartList(String.valueOf(partId), partName, partCode, qty, isSerialized == 1 ? serial : "",
                    defectPartId, defectPartName, defectPartId.equals("0") ? "0" : qty, defectSerial, edtActualSerialNo.getText().toString().trim()));
            showList();
            // All selection state is reset so the next row starts with no part chosen.
            partId = 0;
            txtConsumedPart.setText("");
            edtQuantity.setText("");
            edtQuantity.setEnabled(true);
            edtSerialNo.setText("");
            edtSerialNo.setVisibility(View.GONE);
            clearDefectivePart();
        }
    }

    /**
     * A part is listed once; a serialized part once per serial.
     */
    private boolean isListed(String serial) {
        for (ConsumedPartList part : consumedPartLists) {
            // For example, if non-serialized part 12 is already listed, any new row for 12 counts
            // as listed. If serialized part 12 is listed with serial "A1", a new row with "A2"
            // does not.
            if (part.getPartId().equals(String.valueOf(partId)) && (isSerialized != 1 || part.getSerialNumber().equals(serial))) {
                return true;
            }
        }
        return false;
    }

    private void showList() {
        // A new adapter is built on each refresh over the same list. It reports removals back
        // through getConsumedPartList.
        CustomAdapterForConsumedParts adapter = new CustomAdapterForConsumedParts(consumedPartLists, this, visitDataId);
        adapter.setGetConsumedPartsListListenr(this);
        listConsumedParts.setAdapter(adapter);
    }

    @Override
    public void getConsumedPartList(ArrayList<ConsumedPartList> consumedPartLists) {
        // Adopts the adapter's list, so later adds and the save on back use whatever the adapter
        // last handed back.
        this.consumedPartLists = consumedPartLists;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back, so it also saves the list and sets the result.
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        ArrayList<VisitDatadetailDaoModel> visitDetails = new ArrayList<>();
        int quanCount = 0;
        int swappedPartId = 0;
        for (int i = 0; i < consumedPartLists.size(); i++) {
            ConsumedPartList part = consumedPartLists.get(i);
            // Each row's id comes from the visit id and its list index, so the ids follow the
            // current order of the list.
            visitDetails.add(new VisitDatadetailDaoModel(VisitDetaildao.detailId(visitDataId, i), visitDataId, part.getPartId(), part.getPartName(), Integer.valueOf(part.getQuantity()),
                    part.getSerialNumber(), "0", part.getDefectPart(), part.getDefectPartId(), part.getDefectQty(), part.getDefectSerialNumber(), part.getDefectActualSerialNumber(), part.getPartCode()));
            quanCount = quanCount + Integer.valueOf(part.getQuantity());
            // When several rows are products, the last one in the list is the part reported as
            // swapped.
            if (zedAxisDataController.isPartIsProduct(Integer.parseInt(part.getPartId()))) {
                swappedPartId = Integer.parseInt(part.getPartId());
            }
        }
        // Deleting before inserting drops the rows the user removed. An empty list leaves the
        // visit with no stored rows.
        zedAxisDataController.deleteVisitDetail(visitDataId);
        zedAxisDataController.setVisitDetail(visitDetails);

        Intent intent = new Intent();
        // For example, rows with quantities 2 and 1 give a partCount of 2 and a quanCount of 3.
        intent.putExtra("partCount", consumedPartLists.size());
        intent.putExtra("quanCount", quanCount);
        intent.putExtra(ConstantUtils.INTENT_POSITION, getIntent().getIntExtra(ConstantUtils.INTENT_POSITION, 0));
        // True only when some row is a product part. The part id stays 0 otherwise.
        intent.putExtra(ConstantUtils.INTENT_IS_ANY_PART_SWAPPED, swappedPartId != 0);
        intent.putExtra(ConstantUtils.INTENT_PART_ID, swappedPartId);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }
}
