/*
 * Lists pending parts in the shared dialog row layout, each row reading as the part name followed
 * by its code in brackets; rows are inflated once and reused through a ViewHolder tag.
 */
package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.model.PendingPartData;

import java.util.ArrayList;

public class AdapterForParts extends BaseAdapter {
    ArrayList<PendingPartData> partsList;
    Context context;

    public AdapterForParts(Context context, ArrayList<PendingPartData> partsList) {
        this.partsList = partsList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return partsList.size();
    }

    @Override
    public Object getItem(int position) {
        return partsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        if (view == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This is the same layout the call-status and reasons lists use, but only listItem is
            // bound here, so its other views keep their layout defaults.
            view = inflater.inflate(R.layout.custom_adapter_dialog_fragment, null);
            holder = new ViewHolder();
            holder.listItem = (TextView) view.findViewById(R.id.listItem);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Example: name "Fan" and code "F12" give "Fan ( F12 ) ", trailing space included.
        holder.listItem.setText(partsList.get(position).getPartName() + " ( " + partsList.get(position).getPartCode() + " ) ");

        return view;
    }

    private class ViewHolder {
        TextView listItem;


    }


}
