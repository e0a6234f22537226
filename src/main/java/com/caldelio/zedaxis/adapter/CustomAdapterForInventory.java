/*
 * Builds one list row per inventory part, reusing recycled row views through a tag-held ViewHolder
 * so the three text views are looked up only when a row is first inflated. getView reads the part
 * and the flag at the same position, so the two lists passed to the constructor must stay the same
 * length whenever the list is redrawn.
 */
package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.model.GetInventoryListModel;

import java.util.ArrayList;

/**
 * Rows of the inventory tab: SAP part code, part description and, per row flag, the quantity
 * (count tab) or the serial/batch number (serial tab). Both lists are the fragment's own
 * instances, refilled in place before notifyDataSetChanged.
 */
public class CustomAdapterForInventory extends BaseAdapter {

    private Context context;
    private ArrayList<GetInventoryListModel> inventoryList;
    /**
     * One flag per row, read by index: true shows the part's quantity, false its serial/batch
     * number. A null entry would fail on unboxing in getView.
     */
    private ArrayList<Boolean> isCountSelected;

    public CustomAdapterForInventory(Context context, ArrayList<GetInventoryListModel> inventoryList, ArrayList<Boolean> isCountSelected) {
        this.context = context;
        this.inventoryList = inventoryList;
        this.isCountSelected = isCountSelected;
    }

    @Override
    public int getCount() {
        return inventoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return inventoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot, not a particular part, once
        // the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse; the new row gets its holder as a
        // tag so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_layout_for_inventory, parent, false);
            holder = new ViewHolder();
            holder.partNo = (TextView) convertView.findViewById(R.id.txt_inventory_part_no);
            holder.partDescription = (TextView) convertView.findViewById(R.id.txt_inventory_part_desc);
            holder.quantitySerial = (TextView) convertView.findViewById(R.id.txt_inventory_quan_serial);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetInventoryListModel part = inventoryList.get(position);
        holder.partNo.setText(part.getPartSapCode());
        holder.partDescription.setText(part.getPartDescription());
        // Both branches set this view, so a recycled row never keeps the previous part's text.
        if (isCountSelected.get(position)) {
            holder.quantitySerial.setText(part.getQuantity());
        } else {
            holder.quantitySerial.setText(part.getSerialNo());
        }
        return convertView;
    }

    private class ViewHolder {
        TextView partNo, partDescription, quantitySerial;
    }
}
