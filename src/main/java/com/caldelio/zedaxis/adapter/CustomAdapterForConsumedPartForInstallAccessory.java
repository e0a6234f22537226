/*
 * Shows a list of plain strings, one per row, using the same one-TextView row layout as the
 * collection status adapter. Inflated rows are reused through a ViewHolder kept in the view's tag.
 */
package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelio.zedaxis.R;

import java.util.ArrayList;

public class CustomAdapterForConsumedPartForInstallAccessory extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> consumedPartList;
    private ViewHolder viewHolder;

    public CustomAdapterForConsumedPartForInstallAccessory(Context context, ArrayList<String> consumedPartArrayList) {
        mContext = context;
        this.consumedPartList = consumedPartArrayList;
    }

    @Override
    public int getCount() {
        return consumedPartList.size();
    }

    @Override
    public Object getItem(int position) {
        return consumedPartList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_adapter_dialog_fragment, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.listItem = (TextView) convertView.findViewById(R.id.listItem);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each string is shown as it is, with no formatting.
        viewHolder.listItem.setText(consumedPartList.get(position));
        return convertView;
    }

    private class ViewHolder {
        private TextView listItem;
    }
}
