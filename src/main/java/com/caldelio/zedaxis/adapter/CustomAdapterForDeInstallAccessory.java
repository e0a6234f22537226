/*
 * Shows each DeInstallAccessory as a checkbox row and edits those objects in place. Binding reads
 * the checked state, serial, quantity, collection status and actual serial from
 * deInstallAccessories. The checkbox, the status dialog answer and the actual serial field write
 * back into that same list and then refresh the row. deInstallAccessoriesNew is only read, as the
 * source of the values restored on untick. It therefore needs at least as many items as the main
 * list, in the same order. positionToGet carries the row from the tap that opens the dialog to the
 * getReason call that answers it.
 */
package com.caldelio.zedaxis.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.fragment.DialogFragmentForCollectionStatus;
import com.caldelio.zedaxis.listener.GetReasonInterface;
import com.caldelio.zedaxis.model.DeInstallAccessory;

import java.util.ArrayList;

/**
 * Rows of the de-install accessory panel. A ticked row is taken off the customer's product and
 * needs a collection status (Working 1, Defective 2, Missing 0, chosen in
 * DialogFragmentForCollectionStatus); a row with a recorded serial also takes the serial actually
 * found. Untick restores status and actual serial from the matching row of listNew.
 */
public class CustomAdapterForDeInstallAccessory extends RecyclerView.Adapter<CustomAdapterForDeInstallAccessory.MyViewHolder> implements GetReasonInterface {

    /**
     * Cast to Activity when the status dialog is shown.
     */
    private Context mContext;
    private ArrayList<DeInstallAccessory> deInstallAccessories;
    /**
     * Read-only here and indexed like deInstallAccessories; row i restores from item i.
     */
    private ArrayList<DeInstallAccessory> deInstallAccessoriesNew;
    /**
     * Row of the most recent status tap; getReason writes its answer to this row.
     */
    private int positionToGet;

    /**
     * The context must be an Activity, since the status dialog is shown on its fragment manager.
     */
    public CustomAdapterForDeInstallAccessory(Context mContext, ArrayList<DeInstallAccessory> deInstallAccessories, ArrayList<DeInstallAccessory> deInstallAccessoriesNew) {
        this.mContext = mContext;
        this.deInstallAccessories = deInstallAccessories;
        this.deInstallAccessoriesNew = deInstallAccessoriesNew;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_layout_for_deinstall_accessory, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        DeInstallAccessory accessory = deInstallAccessories.get(position);
        // The old listener is detached before setChecked, so restoring the state from the model
        // does not fire a listener bound to the row this holder showed before.
        holder.chkAccessory.setOnCheckedChangeListener(null);
        holder.chkAccessory.setText(accessory.getPartName() + " ( " + accessory.getPartCode() + " )");
        holder.chkAccessory.setChecked(accessory.isChecked());
        holder.txtSerialNo.setText(accessory.getSerialNumber());
        holder.txtQty.setText(accessory.getQty());
        holder.txtCollectionStatus.setText(accessory.getCollectionStatus());
        // The collection status section appears only for ticked rows; a ticked row with no chosen
        // status shows whatever getCollectionStatus holds.
        holder.layoutCollection.setVisibility(accessory.isChecked() ? View.VISIBLE : View.GONE);
        // TextUtils.isEmpty treats null and "" alike, so a row with no recorded serial hides the
        // actual serial field.
        holder.edtActualSerialNo.setVisibility(TextUtils.isEmpty(accessory.getSerialNumber()) ? View.GONE : View.VISIBLE);
        holder.edtActualSerialNo.setText(accessory.getActualSerialNumber());

        holder.chkAccessory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the event fires, not captured at bind time, so it
                // follows the row if items have moved since binding.
                int pos = holder.getAdapterPosition();
                deInstallAccessories.get(pos).setChecked(isChecked);
                // Only an untick restores values: status text, status id and actual serial are
                // copied from the same index of the restore list. A tick keeps whatever the row
                // already holds.
                if (!isChecked) {
                    deInstallAccessories.get(pos).setCollectionStatus(deInstallAccessoriesNew.get(pos).getCollectionStatus());
                    deInstallAccessories.get(pos).setCollectionStatusId(deInstallAccessoriesNew.get(pos).getCollectionStatusId());
                    deInstallAccessories.get(pos).setActualSerialNumber(deInstallAccessoriesNew.get(pos).getActualSerialNumber());
                }
                // Rebinding the row shows or hides the collection section and displays the
                // restored values.
                notifyItemChanged(pos);
            }
        });
        holder.txtCollectionStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the dialog opens, because getReason reports only the status and
                // not the row it belongs to.
                positionToGet = holder.getAdapterPosition();
                DialogFragmentForCollectionStatus dialog = new DialogFragmentForCollectionStatus();
                // The adapter itself receives the dialog's answer through GetReasonInterface.
                dialog.setGetReasonInterface(CustomAdapterForDeInstallAccessory.this);
                dialog.show(((Activity) mContext).getFragmentManager(), DialogFragmentForCollectionStatus.class.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return deInstallAccessories.size();
    }

    /**
     * Answer of DialogFragmentForCollectionStatus: the status name and its id.
     */
    @Override
    public void getReason(String collectionStatus, int collectionStatusId) {
        // Writes to the row remembered at the last tap. If another status tap happened in between,
        // the answer goes to that later row.
        deInstallAccessories.get(positionToGet).setCollectionStatus(collectionStatus);
        deInstallAccessories.get(positionToGet).setCollectionStatusId(collectionStatusId);
        notifyItemChanged(positionToGet);
    }

    /**
     * The interface's other forms are left empty here; only the two-argument form updates a row.
     */
    @Override
    public void getReason(String reason, int reasonId, String code) {
    }

    @Override
    public void getReason(String reason) {
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox chkAccessory;
        public TextView txtSerialNo, txtQty, txtCollectionStatus;
        public View layoutCollection;
        public EditText edtActualSerialNo;

        public MyViewHolder(View view) {
            super(view);
            chkAccessory = (CheckBox) view.findViewById(R.id.chk_deinstall_accessory);
            txtSerialNo = (TextView) view.findViewById(R.id.txt_deinstall_serial_no);
            txtQty = (TextView) view.findViewById(R.id.txt_deinstall_qty);
            layoutCollection = view.findViewById(R.id.layout_deinstall_collection);
            txtCollectionStatus = (TextView) view.findViewById(R.id.txt_collection_status);
            edtActualSerialNo = (EditText) view.findViewById(R.id.edt_actual_serial_no);
            // One watcher per holder, writing to whichever row the holder shows at the time.
            edtActualSerialNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // NO_POSITION occurs while the holder is not attached to a current row; such
                    // edits are dropped instead of indexing the list with -1.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        deInstallAccessories.get(pos).setActualSerialNumber(s.toString());
                    }
                }
            });
        }
    }
}
