/*
 * Shows an editable list of defect/repair code pairs for a visit, one row per DefectRepairData
 * entry, and keeps the local database's visit records in step with each edit. A tap on a row
 * control stores that row's index in positionToGet. It then opens a DialogueForVisitOutcome
 * picker, deletes the row, or starts a parts activity. The picker reports back through setOutCome,
 * so that call depends on the tap before it. Row index i is tied to the stored record returned by
 * getVisitDataId(i + 1). After a delete or a pick, the row list, the swap flags and whether any
 * flag is true go to the listener set through getdefectRepairData.
 */
package com.caldelio.zedaxis.adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.activity.AnyPendingPartActivity;
import com.caldelio.zedaxis.activity.ConsumedPartsActivity;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.fragment.DialogueForVisitOutcome;
import com.caldelio.zedaxis.listener.GetDefectRepairSelectedListener;
import com.caldelio.zedaxis.listener.GetVisitOutComeInterface;
import com.caldelio.zedaxis.model.DefectRepairData;
import com.caldelio.zedaxis.model.VisitDataDaoModel;
import com.caldelio.zedaxis.response.GetRepairDefectMasterResponse;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConstantUtils;

import java.util.ArrayList;

/**
 * Acts as the click listener for every row control and as the callback target of both pickers, so
 * the two paths share the fields below.
 */
public class DefectRepairAdapter extends RecyclerView.Adapter<DefectRepairAdapter.MyViewHolder> implements View.OnClickListener, GetVisitOutComeInterface {
    private String repairDesc;
    /**
     * repairCodeCount carries over between calls. A repair-code tap in onClick writes it, and so
     * does the defect branch of setOutCome; setOutCome's single-repair branch reads it.
     */
    private int defectCodeCount, repairCodeCount, partsCount, partsQuantity;
    /**
     * Holds the latest lookup result. onClick fills it with defect codes and then, on a repair
     * tap, with repair codes; setOutCome reads the repair list from it.
     */
    private ArrayList<GetRepairDefectMasterResponse> getRepairDefectMasterResponseArrayList;
    private int productcategoryMappingId;
    private int visitDataId;
    /**
     * Row index of the last tapped control, read from the view's tag; setOutCome and the delete
     * and edit actions all act on this row.
     */
    private int positionToGet;
    /**
     * Besides setOutCome, onBindViewHolder overwrites defectId and repairId with the non-zero ids
     * of each row it binds. The duplicate check and the saved record in setOutCome read the
     * chosen row's own ids instead.
     */
    private int defectId = 0;
    private int repairId = 0;
    private int visitOutComeId, productId;
    private int jobSheetTypeID;
    private Context mContext;
    private String jobId;
    private String customerProductId;
    private String defectDesc;
    private ArrayList<DefectRepairData> defectRepairDataArrayList;
    private GetDefectRepairSelectedListener getDefectRepairSelectedListener;
    private ZedAxisDataController zedAxisDataController;
    private Boolean isUnSwappedAdded;
    /**
     * One flag per row, kept index-aligned with the row list: a delete removes the same index from
     * both.
     */
    private ArrayList<Boolean> listSwapData;

    /**
     * Keeps the caller's list references as they are, so row edits here change the caller's lists.
     * Lookups use the controller built here, while inserts and deletes go through
     * ZedAxisDataController.getInstance.
     */
    public DefectRepairAdapter(Context mContext, int visitOutComeId, int productId, int jobSheetTypeID, ArrayList<DefectRepairData> defectRepairDataArrayList, String jobId, String customerProductId, ArrayList<Boolean> listSwapData) {
        zedAxisDataController = new ZedAxisDataController(mContext);

        this.mContext = mContext;
        this.visitOutComeId = visitOutComeId;
        this.productId = productId;
        this.jobSheetTypeID = jobSheetTypeID;
        this.defectRepairDataArrayList = defectRepairDataArrayList;
        this.jobId = jobId;
        this.customerProductId = customerProductId;
        this.listSwapData = listSwapData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_layout_for_add_defect_code, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Row labels are 1-based, e.g. position 0 shows "code #1".
        holder.txtCode.setText("code #" + (position + 1));
        holder.txtSelectDefectCode.setText(defectRepairDataArrayList.get(position).getDefectCode());
        holder.txtSelectRepairCode.setText(defectRepairDataArrayList.get(position).getRepairCOde());
        // Each clickable view carries its row index as its tag, which onClick reads back to know
        // which row was tapped.
        holder.txtSelectRepairCode.setTag(position);
        holder.txtSelectDefectCode.setTag(position);
        holder.imgDelete.setTag(position);
        holder.imgEditIconl.setTag(position);
        holder.txtSelectDefectCode.setOnClickListener(this);
        holder.txtSelectRepairCode.setOnClickListener(this);
        holder.imgEditIconl.setOnClickListener(this);
        holder.imgDelete.setOnClickListener(this);

        // With a single row the delete icon is hidden, so the last remaining row cannot be deleted
        // from the list.
        if (defectRepairDataArrayList.size() == 1) {
            holder.imgDelete.setVisibility(View.GONE);
        } else {
            holder.imgDelete.setVisibility(View.VISIBLE);
        }

        // The parts panels depend on the part-required value for the outcome, defect and repair,
        // looked up only once both ids are chosen. Value 4 shows the parts panel labelled pending
        // parts, 1 the same panel labelled consumed parts, and 5 the remarks panel instead; any
        // other value hides both.
        if (defectRepairDataArrayList.get(position).getDefectId() != 0 && defectRepairDataArrayList.get(position).getRepairId() != 0) {
            ZedAxisDataController localZedAxisDataController = new ZedAxisDataController(mContext);
            int partRequired = localZedAxisDataController.getIsPartRequired(visitOutComeId, defectRepairDataArrayList.get(position).getDefectId(), defectRepairDataArrayList.get(position).getRepairId());
            if (partRequired == 4) {
                holder.layoutPendingParts.setVisibility(View.VISIBLE);
                holder.txtPendingParts.setText(mContext.getResources().getString(R.string.pending_parts));
                holder.layoutPendingRemarks.setVisibility(View.GONE);
            } else if (partRequired == 1) {
                holder.layoutPendingParts.setVisibility(View.VISIBLE);
                holder.txtPendingParts.setText(mContext.getResources().getString(R.string.consumed_parts));
                holder.layoutPendingRemarks.setVisibility(View.GONE);
            } else if (partRequired == 5) {
                holder.layoutPendingParts.setVisibility(View.GONE);
                holder.layoutPendingRemarks.setVisibility(View.VISIBLE);
            } else if ((jobSheetTypeID == 11)) {
                holder.layoutPendingRemarks.setVisibility(View.GONE);
                holder.layoutPendingParts.setVisibility(View.GONE);
            } else {
                holder.layoutPendingRemarks.setVisibility(View.GONE);
                holder.layoutPendingParts.setVisibility(View.GONE);
            }
        } else {
            holder.layoutPendingRemarks.setVisibility(View.GONE);
            holder.layoutPendingParts.setVisibility(View.GONE);
        }

        // The count strip is hidden only when both the parts count and the quantity are 0; e.g. 2
        // parts and 0 quantity shows "2" and "0".
        if (defectRepairDataArrayList.get(position).getPartsCount() == 0 && defectRepairDataArrayList.get(position).getQuantityCount() == 0) {
            holder.layoutCOunt.setVisibility(View.GONE);
        } else {
            holder.layoutCOunt.setVisibility(View.VISIBLE);
            holder.txtCount.setText(defectRepairDataArrayList.get(position).getPartsCount() + "");
            holder.txtQty.setText(defectRepairDataArrayList.get(position).getQuantityCount() + "");
        }

        if (defectRepairDataArrayList.get(position).getDefectId() != 0) {
            defectId = defectRepairDataArrayList.get(position).getDefectId();
        }

        if (defectRepairDataArrayList.get(position).getRepairId() != 0) {
            repairId = defectRepairDataArrayList.get(position).getRepairId();
        }

    }

    @Override
    public int getItemCount() {
        return defectRepairDataArrayList.size();
    }

    @Override
    public void onClick(View v) {
        // The context must be an Activity or this cast throws; it supplies the fragment manager
        // and starts the parts screens.
        FragmentManager fm = ((Activity) mContext).getFragmentManager();
        positionToGet = (int) v.getTag();
        // The defect-code lookup runs on every tap, whichever control was hit.
        productcategoryMappingId = zedAxisDataController.getProductCategoryId(productId);
        getRepairDefectMasterResponseArrayList = zedAxisDataController.getDefectCode(visitOutComeId, productcategoryMappingId,jobSheetTypeID);
        defectCodeCount = getRepairDefectMasterResponseArrayList.size();

        switch (v.getId()) {

            // Opens the defect picker; the chosen code comes back through setOutCome with
            // DEFECT_CODE_DIALOGUE.
            case R.id.txt_select_defect_code:
                DialogueForVisitOutcome defectfragment = new DialogueForVisitOutcome();
                Bundle args = new Bundle();
                args.putString(ConstantUtils.DAILOGUE_FRAGMENT_NAME, ConstantUtils.DEFECT_CODE_DIALOGUE);
                args.putInt(ConstantUtils.INTENT_OUTCOME_ID, visitOutComeId);
                args.putInt(ConstantUtils.INTENT_PRODUCT_ID, productId);
                args.putInt(ConstantUtils.INTENT_JOB_SHEET_TYPE_ID,jobSheetTypeID);
                defectfragment.setArguments(args);
                defectfragment.setOutcome(this);
                defectfragment.show(fm, DialogueForVisitOutcome.class.getName());

            break;
            case R.id.txt_select_repair_code:

                // Repair codes are looked up by defect id, so a repair can be picked only after a
                // defect.
                if (defectRepairDataArrayList.get(positionToGet).getDefectId() == 0) {
                    AndroidUtils.showToast(mContext, mContext.getResources().getString(R.string.toast_please_select_defect_code));
                } else {
                    // The repair list and count set here stay in fields for setOutCome to read.
                    getRepairDefectMasterResponseArrayList = zedAxisDataController.getRepairCode(visitOutComeId, defectRepairDataArrayList.get(positionToGet).getDefectId());
                    repairCodeCount = getRepairDefectMasterResponseArrayList.size();
                    // With no repair codes for the defect, no picker is opened.
                    if (repairCodeCount == 0) {
                        AndroidUtils.showToast(mContext, mContext.getResources().getString(R.string.no_repair_code_found));
                    } else {
                        DialogueForVisitOutcome fragment = new DialogueForVisitOutcome();
                        Bundle args1 = new Bundle();
                        args1.putString(ConstantUtils.DAILOGUE_FRAGMENT_NAME, ConstantUtils.REPAIR_CODE_DIALOGUE);
                        args1.putInt(ConstantUtils.INTENT_OUTCOME_ID, visitOutComeId);
                        args1.putInt(ConstantUtils.INTENT_DEFECT_ID, defectRepairDataArrayList.get(positionToGet).getDefectId());
                        fragment.setArguments(args1);
                        fragment.setOutcome(this);
                        fragment.show(fm, DialogueForVisitOutcome.class.getName());
                    }

                }

                break;

            case R.id.img_delete:
                // Stored records are found by 1-based row number, e.g. index 2 maps to
                // getVisitDataId(3). Detail rows are deleted before the visit record, and each
                // call looks the id up again.
                ZedAxisDataController.getInstance(mContext).deleteVisitDetailForVisitData(ZedAxisDataController.getInstance(mContext).getVisitDataId(positionToGet + 1));
                ZedAxisDataController.getInstance(mContext).deleteVisitData(ZedAxisDataController.getInstance(mContext).getVisitDataId(positionToGet + 1));
                // The row list and the swap flags lose the same index so they stay aligned.
                // contains is taken before the flag is removed, so it still counts the deleted
                // row's flag.
                defectRepairDataArrayList.remove(positionToGet);
                boolean contains = listSwapData.contains(true);
                listSwapData.remove(positionToGet);
                // Rebinding every row refreshes the index tags and "code #" labels, which shift
                // down by one after the removed row.
                this.notifyDataSetChanged();
                getDefectRepairSelectedListener.getDefectrepairList(defectRepairDataArrayList,listSwapData,contains);

            break;
            case R.id.img_edit_pending_parts:

                // The parts screen gets this row's stored record id. In both cases its result
                // returns to the activity under CONSUMED_DETAIL_ACTIVITY.
                visitDataId = ZedAxisDataController.getInstance(mContext).getVisitDataId(positionToGet + 1);

                int isPartRequired = zedAxisDataController.getIsPartRequired(visitOutComeId, defectRepairDataArrayList.get(positionToGet).getDefectId(), defectRepairDataArrayList.get(positionToGet).getRepairId());
                // Part-required value 4 opens the pending-parts screen. Any other value opens the
                // consumed-parts screen, which also gets the job sheet type and whether any row is
                // swapped.
                if (isPartRequired == 4) {
                    Intent anypendingIntent = new Intent(mContext, AnyPendingPartActivity.class);
                    anypendingIntent.putExtra(ConstantUtils.INTENT_PRODUCT_ID, productId);
                    anypendingIntent.putExtra(ConstantUtils.INTENT_CUSTOMER_PRODUCT_ID, customerProductId);
                    anypendingIntent.putExtra(ConstantUtils.INTENT_VISIT_DATA_ID, visitDataId);
                    anypendingIntent.putExtra(ConstantUtils.INTENT_JOB_ID, jobId);
                    anypendingIntent.putExtra(ConstantUtils.INTENT_POSITION, positionToGet);
                    anypendingIntent.putExtra(ConstantUtils.INTENT_DEFECT_DESCRIPTION, defectRepairDataArrayList.get(positionToGet).getDefectCode());
                    anypendingIntent.putExtra(ConstantUtils.INTENT_REPAIR_DESCRIPTION, defectRepairDataArrayList.get(positionToGet).getRepairCOde());
                    anypendingIntent.putExtra(ConstantUtils.INTENT_REPAIR_ID, defectRepairDataArrayList.get(positionToGet).getRepairId());
                    ((Activity) mContext).startActivityForResult(anypendingIntent, ConstantUtils.CONSUMED_DETAIL_ACTIVITY);

                } else {
                    Intent consumedpartintent = new Intent(mContext, ConsumedPartsActivity.class);
                    consumedpartintent.putExtra(ConstantUtils.INTENT_PRODUCT_ID, productId);
                    consumedpartintent.putExtra(ConstantUtils.INTENT_CUSTOMER_PRODUCT_ID, customerProductId);
                    consumedpartintent.putExtra(ConstantUtils.INTENT_JOB_ID, jobId);
                    consumedpartintent.putExtra(ConstantUtils.INTENT_VISIT_DATA_ID, visitDataId);
                    consumedpartintent.putExtra(ConstantUtils.INTENT_POSITION, positionToGet);
                    consumedpartintent.putExtra(ConstantUtils.INTENT_DEFECT_DESCRIPTION, defectRepairDataArrayList.get(positionToGet).getDefectCode());
                    consumedpartintent.putExtra(ConstantUtils.INTENT_REPAIR_DESCRIPTION, defectRepairDataArrayList.get(positionToGet).getRepairCOde());
                    consumedpartintent.putExtra(ConstantUtils.INTENT_REPAIR_ID, defectRepairDataArrayList.get(positionToGet).getRepairId());
                    consumedpartintent.putExtra(ConstantUtils.INTENT_JOB_SHEET_TYPE_ID,jobSheetTypeID);
                    consumedpartintent.putExtra(ConstantUtils.INTENT_IS_SWAPPED_ADDED,listSwapData.contains(true));
                    ((Activity) mContext).startActivityForResult(consumedpartintent, ConstantUtils.CONSUMED_DETAIL_ACTIVITY);
                }
            break;
        }
    }


    /**
     * Called by the picker with the chosen description, the chosen id and the picker's name.
     * positionToGet from the last tap names the row to change.
     */
    @Override
    public void setOutCome(String codeDesc, int codeId, String dialogueName) {

        // Picking a defect resets the row. Its stored details are deleted, the repair text goes
        // back to the "select" string, and the counts go to 0. The repair codes for the new defect
        // are then looked up so their count can decide the next step.
        if (dialogueName.equals(ConstantUtils.DEFECT_CODE_DIALOGUE)) {
            this.defectDesc = codeDesc;
            this.defectId = codeId;
            repairDesc = mContext.getResources().getString(R.string.select);
            int visitDataId = ZedAxisDataController.getInstance(mContext).getVisitDataId(positionToGet + 1);
            ZedAxisDataController.getInstance(mContext).deleteVisitDetailForVisitData(visitDataId);
            defectRepairDataArrayList.get(positionToGet).setDefectCode(this.defectDesc);
            defectRepairDataArrayList.get(positionToGet).setDefectId(this.defectId);
            defectRepairDataArrayList.get(positionToGet).setRepairId(0);
            defectRepairDataArrayList.get(positionToGet).setRepairCOde(repairDesc);
            defectRepairDataArrayList.get(positionToGet).setPartsCount(0);
            defectRepairDataArrayList.get(positionToGet).setQuantityCount(0);

            getRepairDefectMasterResponseArrayList = zedAxisDataController.getRepairCode(visitOutComeId, defectRepairDataArrayList.get(positionToGet).getDefectId());
            repairCodeCount = getRepairDefectMasterResponseArrayList.size();
        }

        // With exactly one repair code, it is applied without a second picker unless the pair
        // already exists. A repair pick also lands here when its defect has one repair code, since
        // repairCodeCount is then 1; in that case the stored list's single entry is used.
        if (repairCodeCount == 1) {

            repairDesc = getRepairDefectMasterResponseArrayList.get(0).getRepairDescription();
            // The master id is held as a string and parsed here; a non-numeric id throws
            // NumberFormatException.
            repairId = Integer.parseInt(getRepairDefectMasterResponseArrayList.get(0).getRepairCodeMasterID());
            boolean isPresent = false;
            // Scans every row, the chosen one included, for the same defect and repair pair.
            for (int i = 0; i < defectRepairDataArrayList.size(); i++) {
                //repeatition of defect repair data
                if (defectRepairDataArrayList.get(i).getDefectId() == defectRepairDataArrayList.get(positionToGet).getDefectId() && defectRepairDataArrayList.get(i).getRepairId() == repairId) {
                    isPresent = true;
                    break;
                }
            }
            // On a duplicate only a toast is shown, and the row keeps its current repair.
            if (isPresent) {
                AndroidUtils.showToast(mContext, "This defect/repair code is already added");
            } else {
                defectRepairDataArrayList.get(positionToGet).setRepairId(repairId);
                defectRepairDataArrayList.get(positionToGet).setRepairCOde(repairDesc);
                defectRepairDataArrayList.get(positionToGet).setPartsCount(0);
                defectRepairDataArrayList.get(positionToGet).setQuantityCount(0);
            }

        } else if (dialogueName.equals(ConstantUtils.REPAIR_CODE_DIALOGUE)) {
            // For a repair pick, the row's stored details are deleted and its counts reset before
            // the duplicate check. They stay cleared even when the pick is then refused.
            repairDesc = codeDesc;
            repairId = codeId;
            boolean isPresent = false;
            int visitDataId = ZedAxisDataController.getInstance(mContext).getVisitDataId(positionToGet + 1);
            ZedAxisDataController.getInstance(mContext).deleteVisitDetailForVisitData(visitDataId);
            defectRepairDataArrayList.get(positionToGet).setPartsCount(0);
            defectRepairDataArrayList.get(positionToGet).setQuantityCount(0);


            for (int i = 0; i < defectRepairDataArrayList.size(); i++) {
                //repeatition of defect repair data
                if (defectRepairDataArrayList.get(i).getDefectId() == defectRepairDataArrayList.get(positionToGet).getDefectId() && defectRepairDataArrayList.get(i).getRepairId() == repairId) {
                    isPresent = true;
                    break;
                }
            }
            if (isPresent) {
                AndroidUtils.showToast(mContext, "This defect/repair code is already added");
            } else {
                defectRepairDataArrayList.get(positionToGet).setRepairId(repairId);
                defectRepairDataArrayList.get(positionToGet).setRepairCOde(repairDesc);
            }
        }

        // The listener is called after every pick, whether or not the row changed.
        boolean contains = listSwapData.contains(true);
        getDefectRepairSelectedListener.getDefectrepairList(defectRepairDataArrayList,listSwapData,contains);

        // The record is saved only when both ids are set, with the row's own defect and repair ids.
        if (defectRepairDataArrayList.get(positionToGet).getDefectId() != 0 && defectRepairDataArrayList.get(positionToGet).getRepairId() != 0) {
            visitDataId = ZedAxisDataController.getInstance(mContext).getVisitDataId(positionToGet + 1);
            // visitDataId 0 means no record was found for this row, so it is saved under an id
            // above every stored one, e.g. with ids 2 and 5 stored, under id 6.
            if (visitDataId != 0) {
                // The model stores both ids as strings.
                VisitDataDaoModel visitDataDaoModel = new VisitDataDaoModel(visitDataId, String.valueOf(defectRepairDataArrayList.get(positionToGet).getDefectId()), String.valueOf(defectRepairDataArrayList.get(positionToGet).getRepairId()));
                ZedAxisDataController.getInstance(mContext).setVisitDetailData(visitDataDaoModel);

            } else {
                visitDataId = ZedAxisDataController.getInstance(mContext).getMaxVisitDataId() + 1;
                VisitDataDaoModel visitDataDaoModel = new VisitDataDaoModel(visitDataId, String.valueOf(defectRepairDataArrayList.get(positionToGet).getDefectId()), String.valueOf(defectRepairDataArrayList.get(positionToGet).getRepairId()));
                ZedAxisDataController.getInstance(mContext).setVisitDetailData(visitDataDaoModel);
            }
        }
        // Rebinds all rows, which reruns the part-required lookup for the changed row.
        notifyDataSetChanged();
    }

    /**
     * Sets the listener that receives list updates after a delete or a pick. It is called without
     * a null check, so it must be set before either can happen.
     */
    public void getdefectRepairData(GetDefectRepairSelectedListener getDefectRepairSelectedListener) {
        this.getDefectRepairSelectedListener = getDefectRepairSelectedListener;
    }


    /**
     * Looks up each row's views once, so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtInstallDeInstall, txtCode;
        public TextView txtSelectDefectCode, txtSelectRepairCode, txtCount, txtQty, txtPendingParts;
        public LinearLayout layoutPendingParts, layoutCOunt, layoutPendingRemarks;
        public ImageView imgEditIconl, imgDelete;

        public MyViewHolder(View view) {
            super(view);

            txtCode = (TextView) view.findViewById(R.id.txt_code_id);
            txtSelectDefectCode = (TextView) view.findViewById(R.id.txt_select_defect_code);
            txtSelectRepairCode = (TextView) view.findViewById(R.id.txt_select_repair_code);
            txtCount = (TextView) view.findViewById(R.id.txt_count);
            txtQty = (TextView) view.findViewById(R.id.txt_qty);
            txtPendingParts = (TextView) view.findViewById(R.id.textPendingConsumedPartslabel);
            layoutPendingParts = (LinearLayout) view.findViewById(R.id.layout_pending_parts);
            layoutCOunt = (LinearLayout) view.findViewById(R.id.layout_count_qty);
            layoutPendingRemarks = (LinearLayout) view.findViewById(R.id.pending_part_remark_layout);
            imgEditIconl = (ImageView) view.findViewById(R.id.img_edit_pending_parts);
            imgDelete = (ImageView) view.findViewById(R.id.img_delete);
        }
    }
}
