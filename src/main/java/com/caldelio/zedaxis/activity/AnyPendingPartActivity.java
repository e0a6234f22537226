/*
 * Builds the list of pending parts for one visit. onCreate loads the visit's stored details, found
 * by the visit id in the intent, into listOfPendingParts and shows them. Tapping the part field
 * opens DailogFragmentForAddPendingPart, which calls getPendingParts with the chosen part.
 * Submitting checks the quantity against stock and the part name against the list before adding a
 * row. Pressing back replaces the visit's stored details with the whole list and returns part and
 * quantity totals to the caller.
 */
package com.caldelio.zedaxis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.adapter.DefectRepairAdapter;
import com.caldelio.zedaxis.adapter.CustomAdapterForPendingParts;
import com.caldelio.zedaxis.database.VisitDetaildao;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.fragment.DailogFragmentForAddPendingPart;
import com.caldelio.zedaxis.listener.GetPendingPartInterface;
import com.caldelio.zedaxis.model.ListOfPendingParts;
import com.caldelio.zedaxis.model.VisitDatadetailDaoModel;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.NestedListView;

import java.util.ArrayList;

public class AnyPendingPartActivity extends AppCompatActivity implements View.OnClickListener, GetPendingPartInterface {
    private DefectRepairAdapter customAdapterForAddDefectRepair;
    private Bundle bundle;
    private ArrayList<VisitDatadetailDaoModel> visitDatadetailDaoModelArrayList;
    private EditText edtQuantity, txtParts;
    private RelativeLayout selectLayout;
    private Button submitButton;
    private String qty, parts;
    private ArrayList<ListOfPendingParts> listOfPendingParts;
    private NestedListView listPendingParts;
    private GetPendingPartInterface getPendingPartInterface;
    /**
     * Set by the duplicate scan in onClick; true when the entered part name is already in the
     * list.
     */
    private boolean isrepeting = false;


    private TextView titleTextView;
    private int visitDetailId = 0;
    /**
     * Part id of the last part picked in the dialog; it is 0 until getPendingParts runs, and it
     * drives both the stock lookup and the new row.
     */
    private int partId;
    private int productId;
    private int isSerialized;
    private String isReturnable;
    private String partName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pending_part);
        Toolbar toolbar = findViewById(R.id.toolbar);
        titleTextView = toolbar.findViewById(R.id.text_toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView rightIcon = findViewById(R.id.imageRightIcon);
        rightIcon.setVisibility(View.GONE);

        listOfPendingParts = new ArrayList<>();

        titleTextView.setText(getResources().getString(R.string.tool_bar_title_any_pending_part));
        edtQuantity = findViewById(R.id.edittextPendingPartQuantity);
        selectLayout = findViewById(R.id.selectMaterialLayout);
        txtParts = findViewById(R.id.selectedMaterialPart);
        listPendingParts = findViewById(R.id.listViewMaterialList);
        submitButton = findViewById(R.id.buttonSubmitRequest);
        txtParts.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Defaults to 0 when the intent has no product id; it is passed to the dialog in its
        // arguments.
        productId = getIntent().getIntExtra(ConstantUtils.INTENT_PRODUCT_ID, 0);

        //for set data in list
        visitDatadetailDaoModelArrayList = ZedAxisDataController.getInstance(this).getVisitDetaildataModel(getIntent().getIntExtra(ConstantUtils.INTENT_VISIT_DATA_ID, 0));
        // An adapter is set only when stored rows exist; an empty visit leaves the list view
        // without one until the first submit.
        if (visitDatadetailDaoModelArrayList.size() > 0) {
            for (int i = 0; i < visitDatadetailDaoModelArrayList.size(); i++) {
                listOfPendingParts.add(new ListOfPendingParts(visitDatadetailDaoModelArrayList.get(i).getPartName(), String.valueOf(visitDatadetailDaoModelArrayList.get(i).getQuantity()), visitDatadetailDaoModelArrayList.get(i).getChargeable(), visitDatadetailDaoModelArrayList.get(i).getPartId()));
            }
            CustomAdapterForPendingParts customAdapterForPendingParts = new CustomAdapterForPendingParts(listOfPendingParts, getApplicationContext());
            listPendingParts.setAdapter(customAdapterForPendingParts);
            customAdapterForPendingParts.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectedMaterialPart:
                DailogFragmentForAddPendingPart dailogFragmentForAddPendingPart = new DailogFragmentForAddPendingPart();
                bundle = new Bundle();
                bundle.putInt(ConstantUtils.INTENT_PRODUCT_ID, productId);
                bundle.putBoolean(ConstantUtils.INTENT_FOR_PENDING_PARTS, true);
                bundle.putString(ConstantUtils.INTENT_SOURCE_FOR_DIALOGUE, ConstantUtils.PENDING_PART_DIALOGUE);
                dailogFragmentForAddPendingPart.setArguments(bundle);
                // The picked part comes back to this activity through getPendingParts.
                dailogFragmentForAddPendingPart.setOnClicked(this);
                dailogFragmentForAddPendingPart.show(getSupportFragmentManager(), null);
                break;
            case R.id.buttonSubmitRequest:
                qty = edtQuantity.getText().toString().trim();
                parts = txtParts.getText().toString().trim();
                if (!qty.isEmpty() && !parts.isEmpty()) {
                    submitButton.setBackgroundColor(getResources().getColor(R.color.toolbar_background_color));

                    // Stock is looked up by the last picked partId, not by the text shown in
                    // txtParts.
                    int stockAvailable=ZedAxisDataController.getInstance(this).getStockAvailable(partId);
                    // Integer.valueOf throws NumberFormatException when the quantity is not a
                    // whole number, such as "2.5".
                    if (stockAvailable >= Integer.valueOf(qty)) {
                        if (listOfPendingParts.size() != 0) {
                            // The scan stops at the first name match. For list [A, B] and part B,
                            // isrepeting becomes true on the second pass. The else branch resets
                            // the flag on each non-matching row, so a loop without a match always
                            // ends with false.
                            for (int i = 0; i < listOfPendingParts.size(); i++) {
                                if (listOfPendingParts.get(i).getPartName().equals(parts)) {
                                    isrepeting = true;
                                    break;
                                } else {
                                    isrepeting = false;
                                }
                            }
                            if (isrepeting) {
                                AndroidUtils.showToast(this, getResources().getString(R.string.toast_duplicate_element_in_list));
                            } else {
                                submitPendingPart();
                            }
                        } else {
                            // An empty list skips the duplicate scan.
                            submitPendingPart();
                        }
                    }else {
                        AndroidUtils.showToast(this,getResources().getString(R.string.toast_quantity_unavailabe));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_enter_required_field), Toast.LENGTH_SHORT).show();
                }
                // The keyboard is hidden on every submit path, whether the row was added or not.
                AndroidUtils.hideKeyBoard(this);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        ArrayList<VisitDatadetailDaoModel> visitDatadetailDaoModel = new ArrayList<>();
        for (int i = 0; i < listOfPendingParts.size(); i++) {
            // Each row's detail id comes from VisitDetaildao.detailId, using the visit id and the
            // row index i.
            visitDetailId = VisitDetaildao.detailId(getIntent().getIntExtra(ConstantUtils.INTENT_VISIT_DATA_ID, 0), i);
            // Only the ids, name and quantity are kept, with the quantity string parsed back to
            // int; every other field is written as an empty string, so a loaded chargeable value
            // is not saved.
            visitDatadetailDaoModel.add(new VisitDatadetailDaoModel(visitDetailId, getIntent().getIntExtra(ConstantUtils.INTENT_VISIT_DATA_ID, 0), listOfPendingParts.get(i).getPartId(), listOfPendingParts.get(i).getPartName(), Integer.valueOf(listOfPendingParts.get(i).getQuantity()), "", "", "", "", "", "", "", ""));

        }

        //first delete Visit detail associated with this id
        ZedAxisDataController.getInstance(this).deleteVisitDetail(getIntent().getIntExtra(ConstantUtils.INTENT_VISIT_DATA_ID, 0));
        // Deleting first makes this list replace the visit's stored rows instead of being added to
        // them.
        ZedAxisDataController.getInstance(this).setVisitDetail(visitDatadetailDaoModel);

        // For example, rows with quantities 2 and 3 give partCount 2 and quanCount 5.
        int partCount = listOfPendingParts.size();
        int quanCount = 0;
        for (int i = 0; i < listOfPendingParts.size(); i++) {
            quanCount = quanCount + Integer.valueOf(listOfPendingParts.get(i).getQuantity());
        }

        Intent intent = new Intent();
        intent.putExtra("partCount", partCount);
        intent.putExtra("quanCount", quanCount);
        // Echoes the position from the starting intent, or 0 when it is absent.
        intent.putExtra(ConstantUtils.INTENT_POSITION,getIntent().getIntExtra(ConstantUtils.INTENT_POSITION,0));
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void getPendingParts(String source, String part, int partId, int isSerialized, String isReturnable, String partName, String partCode) {
        // txtParts holds the name that the duplicate check compares, and partId is what the stock
        // check and the new row use.
        txtParts.setText(part);
        this.partId = partId;
        this.isSerialized = isSerialized;
        this.isReturnable = isReturnable;
        this.partName = partName;

    }

    private void submitPendingPart() {
        // A new row gets an empty chargeable value and partId as a string. A fresh adapter is
        // built over the same list on each submit.
        listOfPendingParts.add(new ListOfPendingParts(parts, qty, "", String.valueOf(partId)));
        CustomAdapterForPendingParts customAdapterForPendingParts = new CustomAdapterForPendingParts(listOfPendingParts, getApplicationContext());
        listPendingParts.setAdapter(customAdapterForPendingParts);
        customAdapterForPendingParts.notifyDataSetChanged();
    }

}
