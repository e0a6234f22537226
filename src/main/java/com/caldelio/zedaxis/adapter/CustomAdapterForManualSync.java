package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.model.SyncOption;

import java.util.ArrayList;

/**
 * One check box per sync option of SyncDialogFragment. Ticking a box writes its state straight
 * into the option, which the dialog reads when its sync button is pressed.
 */
public class CustomAdapterForManualSync extends RecyclerView.Adapter<CustomAdapterForManualSync.ViewHolder> {

    private Context context;
    private ArrayList<SyncOption> optionList;

    public CustomAdapterForManualSync(Context context, ArrayList<SyncOption> optionList) {
        this.context = context;
        this.optionList = optionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_layout_for_manual_sync, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The old listener is removed first, so setChecked on a recycled row does not write into
        // the option that row showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(optionList.get(position).getSyncOption());
        holder.checkBox.setChecked(optionList.get(position).isSyncStatus());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                optionList.get(holder.getAdapterPosition()).setSyncStatus(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.chk_sync_option);
        }
    }
}
