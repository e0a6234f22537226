/*
 * Feeds a list of pending parts to a list view, one row per part showing its name and quantity. A
 * row is inflated only when no recycled view is passed in; the holder kept as the row's tag holds
 * its two text views, so reuse skips the lookups. The list is kept by reference, so changes the
 * caller makes to it appear once the adapter is notified and the list redraws.
 */
package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.model.ListOfPendingParts;

import java.util.ArrayList;

/**
 * Lists the pending parts of one defect/repair row: part name and quantity.
 */
public class CustomAdapterForPendingParts extends BaseAdapter {

    private ArrayList<ListOfPendingParts> pendingParts;
    private Context context;

    public CustomAdapterForPendingParts(ArrayList<ListOfPendingParts> pendingParts, Context context) {
        this.pendingParts = pendingParts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pendingParts.size();
    }

    @Override
    public Object getItem(int position) {
        return pendingParts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_layout_for_pending_parts, parent, false);
            holder = new ViewHolder();
            holder.txtPartName = (TextView) convertView.findViewById(R.id.txt_pending_part_name);
            holder.txtQuantity = (TextView) convertView.findViewById(R.id.txt_pending_part_qty);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, so a recycled row shows nothing from the part it held
        // before.
        holder.txtPartName.setText(pendingParts.get(position).getPartName());
        holder.txtQuantity.setText(pendingParts.get(position).getQuantity());
        return convertView;
    }

    private class ViewHolder {
        TextView txtPartName;
        TextView txtQuantity;
    }
}
