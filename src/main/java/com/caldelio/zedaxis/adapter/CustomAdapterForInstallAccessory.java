/*
 * Shows each InstallAccessory as a checkbox row and keeps five row-indexed lists in step. Binding
 * reads installAccessories plus serialNoList for the typed serial, correctSerialNumber for its
 * colour, qtyMismatch for the out-of-stock label, and consumedPartCodes for the consumed part
 * text. The checkbox, the consumed part dialog answer and the serial field each write to the
 * accessory object and to the matching parallel lists. The caller's lists are mutated directly, so
 * the owner sees typed serials without copying them back. positionToGet carries the tapped row to
 * the dialog's getReason answer. installPartId is sent to the dialog on every open.
 */
package com.caldelio.zedaxis.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.fragment.DialogFragmentForInstallPanel;
import com.caldelio.zedaxis.listener.GetReasonInterface;
import com.caldelio.zedaxis.model.InstallAccessory;
import com.caldelio.zedaxis.utils.ConstantUtils;

import java.util.ArrayList;

/**
 * Rows of the install accessory panel. A ticked row is fitted: its consumed part (the accessory
 * itself or an alternate, picked in DialogFragmentForInstallPanel) and, for a serialized
 * accessory, the serial typed in are written into the row's InstallAccessory. Untick restores the
 * consumed part of the matching row of listNew. The owner flips correctSerialNumber and
 * qtyMismatch per row and refreshes, which colours a wrong serial and shows the out-of-stock mark.
 */
public class CustomAdapterForInstallAccessory extends RecyclerView.Adapter<CustomAdapterForInstallAccessory.MyViewHolder> implements GetReasonInterface {

    /**
     * Cast to Activity when the consumed part dialog is shown.
     */
    private Context mContext;
    private ArrayList<InstallAccessory> installAccessories;
    /**
     * Product part id passed unchanged to each dialog as INTENT_INSTALL_PRODUCT_PART_ID.
     */
    private int installPartId;
    /**
     * Read-only here; item i supplies the consumed part id restored when row i is unticked.
     */
    private ArrayList<InstallAccessory> installAccessoriesNew;
    /**
     * Owned by the caller and indexed by row; it must be at least as long as installAccessories,
     * because each bind reads the item at its position.
     */
    private ArrayList<String> serialNoList;
    /**
     * Owner-set flag per row: true draws the serial in black, false draws it in red.
     */
    private ArrayList<Boolean> correctSerialNumber;
    /**
     * Owner-set flag per row; true shows the out-of-stock label.
     */
    private ArrayList<Boolean> qtyMismatch;
    /**
     * Adapter-owned display codes. Example: a row with part code A shows A, shows B after B is
     * picked in the dialog, and goes back to A when unticked.
     */
    private ArrayList<String> consumedPartCodes = new ArrayList<>();
    private int positionToGet;

    /**
     * The context must be an Activity, since the consumed part dialog is shown on its fragment
     * manager. All list arguments are indexed by row.
     */
    public CustomAdapterForInstallAccessory(Context mContext, ArrayList<InstallAccessory> installAccessories, int installPartId, ArrayList<InstallAccessory> installAccessoriesNew, ArrayList<String> serialNoList, ArrayList<Boolean> correctSerialNumber, ArrayList<Boolean> qtyMismatch) {
        this.mContext = mContext;
        this.installAccessories = installAccessories;
        this.installPartId = installPartId;
        this.installAccessoriesNew = installAccessoriesNew;
        this.serialNoList = serialNoList;
        this.correctSerialNumber = correctSerialNumber;
        this.qtyMismatch = qtyMismatch;
        // One entry per accessory, built in the same order, so index i always refers to the same
        // row as installAccessories.
        for (int i = 0; i < installAccessories.size(); i++) {
            consumedPartCodes.add(installAccessories.get(i).getPartCode());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_layout_for_install_accessory, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        InstallAccessory accessory = installAccessories.get(position);
        // Detached before setChecked, so the model's state is restored without firing a listener
        // bound to this holder's previous row.
        holder.chkAccessory.setOnCheckedChangeListener(null);
        holder.chkAccessory.setText(accessory.getPartName() + " ( " + accessory.getPartCode() + " )");
        holder.chkAccessory.setChecked(accessory.isChecked());
        holder.txtQty.setText(accessory.getQty());
        // The consumed part text comes from the adapter's own list, not from the accessory object.
        holder.txtConsumedPart.setText(consumedPartCodes.get(position));
        holder.layoutConsumed.setVisibility(accessory.isChecked() ? View.VISIBLE : View.GONE);
        // The serial field shows only when getIsSerialzed is exactly 1; any other value hides it.
        holder.edtSerialNo.setVisibility(accessory.getIsSerialzed() == 1 ? View.VISIBLE : View.GONE);
        holder.edtSerialNo.setText(serialNoList.get(position));
        holder.edtSerialNo.setTextColor(correctSerialNumber.get(position) ? Color.BLACK : Color.RED);
        holder.txtOutOfStock.setVisibility(qtyMismatch.get(position) ? View.VISIBLE : View.GONE);

        holder.chkAccessory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = holder.getAdapterPosition();
                installAccessories.get(pos).setChecked(isChecked);
                // Untick restores the consumed part id from the restore list, clears the entered
                // serial in both the model and serialNoList, and returns the code to the
                // accessory's own. correctSerialNumber and qtyMismatch stay unchanged until the
                // owner updates them.
                if (!isChecked) {
                    installAccessories.get(pos).setConsumedPartId(installAccessoriesNew.get(pos).getConsumedPartId());
                    installAccessories.get(pos).setEnteredConsumedPartSerialNo("");
                    consumedPartCodes.set(pos, installAccessories.get(pos).getPartCode());
                    serialNoList.set(pos, "");
                }
                // The rebind hides the consumed section and empties the serial field.
                notifyItemChanged(pos);
            }
        });
        holder.txtConsumedPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the dialog opens, because the dialog's answer does not include the
                // row.
                positionToGet = holder.getAdapterPosition();
                DialogFragmentForInstallPanel dialog = new DialogFragmentForInstallPanel();
                Bundle args = new Bundle();
                // The row's own part id and the product part id travel to the dialog in its
                // arguments Bundle.
                args.putInt(ConstantUtils.INTENT_INSTALL_PART_ID, installAccessories.get(positionToGet).getPartId());
                args.putInt(ConstantUtils.INTENT_INSTALL_PRODUCT_PART_ID, installPartId);
                dialog.setArguments(args);
                dialog.setGetReasonInterface(CustomAdapterForInstallAccessory.this);
                dialog.show(((Activity) mContext).getFragmentManager(), DialogFragmentForInstallPanel.class.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return installAccessories.size();
    }

    /**
     * Answer of DialogFragmentForInstallPanel: the consumed part id as text, its row in the dialog
     * and its code. A new consumed part drops the serial typed for the previous one.
     */
    @Override
    public void getReason(String partId, int reasonId, String partCode) {
        // The id arrives as text and is parsed, so "57" becomes 57; text that is not numeric
        // throws NumberFormatException here.
        installAccessories.get(positionToGet).setConsumedPartId(Integer.parseInt(partId));
        installAccessories.get(positionToGet).setEnteredConsumedPartSerialNo("");
        // Clearing here, before notifyItemChanged, makes the rebind show an empty serial field for
        // the newly chosen part.
        serialNoList.set(positionToGet, "");
        consumedPartCodes.set(positionToGet, partCode);
        notifyItemChanged(positionToGet);
    }

    /**
     * Empty; only the three-argument answer updates a row.
     */
    @Override
    public void getReason(String reason) {
    }

    /**
     * Empty; only the three-argument answer updates a row.
     */
    @Override
    public void getReason(String reason, int reasonId) {
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox chkAccessory;
        public TextView txtQty, txtConsumedPart, txtOutOfStock;
        public View layoutConsumed;
        public EditText edtSerialNo;

        public MyViewHolder(View view) {
            super(view);
            chkAccessory = (CheckBox) view.findViewById(R.id.chk_install_accessory);
            txtQty = (TextView) view.findViewById(R.id.txt_install_qty);
            layoutConsumed = view.findViewById(R.id.layout_install_consumed_part);
            txtConsumedPart = (TextView) view.findViewById(R.id.txt_install_consumed_part);
            edtSerialNo = (EditText) view.findViewById(R.id.edt_install_serial_no);
            txtOutOfStock = (TextView) view.findViewById(R.id.txt_install_out_of_stock);
            // One watcher per holder, writing to whichever row the holder shows at the time.
            edtSerialNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // NO_POSITION occurs while the holder is not attached to a current row; such
                    // edits are dropped instead of indexing with -1.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        // The same text goes to the caller's serialNoList and to the accessory
                        // object, so the two stay identical.
                        serialNoList.set(pos, s.toString());
                        installAccessories.get(pos).setEnteredConsumedPartSerialNo(s.toString());
                    }
                }
            });
        }
    }
}
