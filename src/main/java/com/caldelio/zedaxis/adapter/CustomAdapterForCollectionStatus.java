/*
 * Shows collection statuses as a one-line list, with each row's text set to a status's name.
 * Inflated rows are reused through a ViewHolder kept in the view's tag.
 */
package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.model.CollectionStatus;

import java.util.ArrayList;

public class CustomAdapterForCollectionStatus extends BaseAdapter {

    private Context mContext;
    private ArrayList<CollectionStatus> collectionStatusList;
    private ViewHolder viewHolder;

    public CustomAdapterForCollectionStatus(Context context, ArrayList<CollectionStatus> collectionStatusArrayList) {
        mContext = context;
        this.collectionStatusList = collectionStatusArrayList;
    }

    @Override
    public int getCount() {
        return collectionStatusList.size();
    }

    @Override
    public Object getItem(int position) {
        return collectionStatusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with false applies the parent's layout params without attaching
            // the view, which the list does itself.
            convertView = inflater.inflate(R.layout.custom_adapter_dialog_fragment, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.listItem = (TextView) convertView.findViewById(R.id.listItem);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every bind, so a recycled row always shows the status at its current
        // position.
        viewHolder.listItem.setText(collectionStatusList.get(position).getCollectionStatusName());
        return convertView;
    }

    private class ViewHolder {
        private TextView listItem;
    }
}
