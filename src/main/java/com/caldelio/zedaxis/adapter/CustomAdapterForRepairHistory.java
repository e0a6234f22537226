/*
 * Renders repair history records as collapsible list rows. getView fills every summary and detail
 * field on each call and sets the detail block's visibility from the flag at the same index in
 * expandedList. A click on the row flips that flag and redraws the whole list, so the new state
 * reaches the screen through getView rather than by changing the view directly. Both lists are
 * used by reference and must have the same length, since each position is looked up in both.
 */
package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.listener.GetFragmentInterface;
import com.caldelio.zedaxis.model.ViewMyHistory;

import java.util.ArrayList;

/**
 * Lists repair records: job number, type and dates on every row. Tapping a row shows or hides its
 * problem, defect, repair, parts, charges and remarks; expandedList holds that state per row, in
 * step with historyList.
 */
public class CustomAdapterForRepairHistory extends BaseAdapter {

    private Context context;
    private ArrayList<ViewMyHistory> historyList;
    /**
     * One flag per record, true while its details are shown; the click handler changes it in
     * place, so the caller's list sees the change too.
     */
    private ArrayList<Boolean> expandedList;

    /**
     * The fragment interface is accepted for the caller's sake; no row action reports to it.
     */
    public CustomAdapterForRepairHistory(Context context, ArrayList<ViewMyHistory> historyList, GetFragmentInterface fragmentInterface, ArrayList<Boolean> expandedList) {
        this.context = context;
        this.historyList = historyList;
        this.expandedList = expandedList;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the eleven findViewById lookups happen only for a new row; recycled rows
        // reuse the holder kept as their tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_layout_for_repair_history, parent, false);
            holder = new ViewHolder();
            holder.txtJobNo = (TextView) convertView.findViewById(R.id.txt_history_job_no);
            holder.txtJobType = (TextView) convertView.findViewById(R.id.txt_history_job_type);
            holder.txtJobDate = (TextView) convertView.findViewById(R.id.txt_history_job_date);
            holder.txtCloseDate = (TextView) convertView.findViewById(R.id.txt_history_close_date);
            holder.layoutDetails = convertView.findViewById(R.id.layout_history_details);
            holder.txtProblem = (TextView) convertView.findViewById(R.id.txt_history_problem);
            holder.txtDefect = (TextView) convertView.findViewById(R.id.txt_history_defect);
            holder.txtRepair = (TextView) convertView.findViewById(R.id.txt_history_repair);
            holder.txtPartUsed = (TextView) convertView.findViewById(R.id.txt_history_part_used);
            holder.txtCharges = (TextView) convertView.findViewById(R.id.txt_history_charges);
            holder.txtRemarks = (TextView) convertView.findViewById(R.id.txt_history_remarks);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ViewMyHistory history = historyList.get(position);
        holder.txtJobNo.setText(history.getJobNo());
        holder.txtJobType.setText(history.getJobType());
        holder.txtJobDate.setText(history.getJobDate());
        holder.txtCloseDate.setText(history.getCloseDate());
        holder.txtProblem.setText(history.getProblemDescription());
        holder.txtDefect.setText(history.getDefectInfo());
        holder.txtRepair.setText(history.getRepairInfo());
        holder.txtPartUsed.setText(history.getPartUsed());
        holder.txtCharges.setText(history.getTotalCharges());
        holder.txtRemarks.setText(history.getRemarks());
        // Visibility is set both ways on every bind, so a recycled row that was expanded for
        // another record collapses when this record's flag is false.
        holder.layoutDetails.setVisibility(expandedList.get(position) ? View.VISIBLE : View.GONE);
        // A new listener replaces the old one on each bind, so a recycled row toggles the record
        // now at its position. Example: tapping row 3 while its flag is false sets it to true, and
        // the redraw then shows row 3's details.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedList.set(position, !expandedList.get(position));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView txtJobNo, txtJobType, txtJobDate, txtCloseDate;
        View layoutDetails;
        TextView txtProblem, txtDefect, txtRepair, txtPartUsed, txtCharges, txtRemarks;
    }
}
