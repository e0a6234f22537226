/*
 * Lists ReasonsForNotAttendingCall entries in the shared dialog row layout, each row showing the
 * reason text and an icon; getView inflates only when no view is recycled and keeps the views in a
 * ViewHolder tag.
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
import com.caldelio.zedaxis.model.ReasonsForNotAttendingCall;

import java.util.ArrayList;

public class AdapterForReasons extends BaseAdapter {
    ArrayList<ReasonsForNotAttendingCall> reasonList;
    Context context;

    public AdapterForReasons(ArrayList<ReasonsForNotAttendingCall> reasonList, Context context) {
        this.reasonList = reasonList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return reasonList.size();
    }

    @Override
    public Object getItem(int position) {
        return reasonList.size();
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
            view = inflater.inflate(R.layout.custom_adapter_dialog_fragment, null);
            holder = new ViewHolder();
            holder.listItem = (TextView) view.findViewById(R.id.listItem);
            holder.radioButton = (ImageView) view.findViewById(R.id.imageListRadioButton);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Text and icon are both rebound on each call, so a recycled row drops the previous
        // reason; getIcon must return a drawable resource id.
        holder.listItem.setText(reasonList.get(position).getReasons());
        holder.radioButton.setImageResource(reasonList.get(position).getIcon());

        return view;
    }

    private class ViewHolder {
        TextView listItem;
        ImageView radioButton;
    }


}
