/*
 * Binds each ReportsDetailModelForDb to a row showing its job-sheet type and four count pairs.
 * getView inflates adapter_reports_detail_list only when no recycled view is supplied and caches
 * the row's TextViews in a ViewHolder stored as the view tag. It rewrites every text on each call,
 * so recycled rows never show a previous item.
 */
package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.model.ReportsDetailModelForDb;

import java.util.ArrayList;

public class AdapterDailogueReports extends BaseAdapter {
    private Context context;
    /**
     * Kept as a field but reassigned at the start of every getView, so it only ever refers to the
     * row being bound.
     */
    private ViewHolder holder;
    private ArrayList<ReportsDetailModelForDb> reportsDetailModelForDbs;

    public AdapterDailogueReports(Context context, ArrayList<ReportsDetailModelForDb> reportsDetailModelForDbs) {
        this.context = context;
        this.reportsDetailModelForDbs = reportsDetailModelForDbs;

    }

    @Override
    public int getCount() {
        return reportsDetailModelForDbs.size();
    }

    @Override
    public Object getItem(int position) {
        return reportsDetailModelForDbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A null view means there is no row to recycle; otherwise the holder tag set at inflation
        // is reused, avoiding repeated findViewById lookups.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_reports_detail_list, null);
            holder = new ViewHolder();

            holder.txtJobTitle = (TextView) view.findViewById(R.id.txt_job_type_heading);
            holder.txtAttended = (TextView) view.findViewById(R.id.txt_call_attended_details_value);
            holder.txtUnresolved = (TextView) view.findViewById(R.id.txt_call_unresolved_details_value);
            holder.txtClosed = (TextView) view.findViewById(R.id.txt_call_closed_details_value);
            holder.txtWtBt = (TextView) view.findViewById(R.id.txt_call_wtbt_details_value);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.txtJobTitle.setText(reportsDetailModelForDbs.get(position).getJobsheettype());
        // Attended, unresolved and closed are each shown over assigned: attended 3 with assigned 5
        // reads "3 / 5". The last row pairs wt with bt instead.
        holder.txtAttended.setText((reportsDetailModelForDbs.get(position).getAttended()) + " / " + (reportsDetailModelForDbs.get(position).getAssigned()));
        holder.txtUnresolved.setText((reportsDetailModelForDbs.get(position).getUnresolved()) + " / " + (reportsDetailModelForDbs.get(position).getAssigned()));
        holder.txtClosed.setText((reportsDetailModelForDbs.get(position).getClosed()) + " / " + (reportsDetailModelForDbs.get(position).getAssigned()));
        holder.txtWtBt.setText((reportsDetailModelForDbs.get(position).getWt()) + " / " + (reportsDetailModelForDbs.get(position).getBt()));


        return view;

    }

    private class ViewHolder {

        TextView txtJobTitle;
        RelativeLayout mainLayout;
        TextView txtAttended, txtUnresolved, txtClosed, txtWtBt;

    }

}
