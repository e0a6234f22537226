/*
 * Renders notifications as rows with a title, a date, an expandable body, an unread dot and a
 * selection checkbox. The caller owns listCheckbox, a list of selection flags parallel to the
 * notifications. While any flag is true, every row shows a checkbox checked to match its own flag;
 * otherwise all checkboxes are hidden. getView reuses recycled rows through a ViewHolder tag and
 * rebinds every field on each call.
 */
package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.model.GetNotificationDatabase;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;

public class AdapterForNotificationList extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<GetNotificationDatabase> notificationArrayList;
    /**
     * In selection mode get(position) needs a flag for every row, so this list must be at least as
     * long as notificationArrayList, or it throws IndexOutOfBoundsException.
     */
    private ArrayList<Boolean> listCheckbox;
    private boolean isShow;
    private ViewHolder holder;


    public AdapterForNotificationList(Context context, ArrayList<GetNotificationDatabase> notificationArrayList, ArrayList<Boolean> listCheckbox) {
        this.context = context;
        this.notificationArrayList = notificationArrayList;
        this.listCheckbox = listCheckbox;
    }

    @Override
    public int getCount() {
        return notificationArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return notificationArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against parent with attachToRoot false keeps the row layout's params
            // without adding it to the list.
            view = layoutInflater.inflate(R.layout.custom_layout_for_notification, parent, false);
            holder = new ViewHolder();
            holder.notificationTitle = (TextView) view.findViewById(R.id.txt_notification_title);
            holder.notificationDate = (TextView) view.findViewById(R.id.txt_notify_date);
            holder.notificationBody = (ExpandableTextView) view.findViewById(R.id.txt_notify_text);
            holder.imgdot = (ImageView) view.findViewById(R.id.img_dot);
            holder.checkBox = (CheckBox) view.findViewById(R.id.notication_checkbox);
            holder.mainLayout = (RelativeLayout) view.findViewById(R.id.layout_notification);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.notificationTitle.setText(notificationArrayList.get(position).getTitle());
        holder.notificationDate.setText(notificationArrayList.get(position).getNotificationDate());
        holder.notificationBody.setText(notificationArrayList.get(position).getNotificationText());
        // contains(true) scans all flags for every row: with flags [false, true, false] all three
        // rows show a checkbox and only the second is checked.
        if (listCheckbox.contains(true)) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (listCheckbox.get(position) == true) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);

            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Not clickable, so tapping the box cannot toggle it; its state comes only from
        // listCheckbox on each bind.
        holder.checkBox.setClickable(false);
        // readStatus 0 gets the unread styling and any other value gets the read style. Both
        // branches set the background and the dot because recycled rows keep earlier state, and
        // INVISIBLE keeps the dot's space so the layout does not shift.
        if (notificationArrayList.get(position).getReadStatus() == 0) {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.notification_unread));
            holder.imgdot.setVisibility(View.VISIBLE);
        } else {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.text_white));
            holder.imgdot.setVisibility(View.INVISIBLE);

        }
        return view;
    }


    private class ViewHolder {
        TextView notificationTitle, notificationDate;
        ExpandableTextView notificationBody;
        ImageView imgdot;
        CheckBox checkBox;
        RelativeLayout mainLayout;
    }

}
