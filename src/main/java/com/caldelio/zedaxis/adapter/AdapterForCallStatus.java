/*
 * Lists call statuses for a dialog, each row showing a CallStatus's text with its icon; getView
 * inflates custom_adapter_dialog_fragment only when no view is recycled and keeps the row's views
 * in a ViewHolder tag.
 */
package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.model.CallStatus;

import java.util.ArrayList;

public class AdapterForCallStatus extends BaseAdapter {
    ArrayList<CallStatus> callstatusList;
    Context context;

    public AdapterForCallStatus(ArrayList<CallStatus> callstatusList, Context context) {
        this.callstatusList = callstatusList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return callstatusList.size();
    }

    @Override
    public Object getItem(int position) {
        return callstatusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // Text and icon are both set on every call, since a recycled row still shows the last item
        // bound to it.
        if (view == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_adapter_dialog_fragment, null);
            holder = new ViewHolder();
            holder.listItem = (TextView) view.findViewById(R.id.listItem);
            holder.radioButton = (ImageView) view.findViewById(R.id.imageListRadioButton);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.listItem.setText(callstatusList.get(position).getStatus());
        // getIcons must return a drawable resource id, which setImageResource loads.
        holder.radioButton.setImageResource(callstatusList.get(position).getIcons());

        return view;
    }

    private class ViewHolder {
        TextView listItem;
        ImageView radioButton;
    }


}
