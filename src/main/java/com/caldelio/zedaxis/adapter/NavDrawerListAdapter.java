/*
 * Binds a list of drawer items to ListView rows, one row for each entry in the list passed in.
 * Each row shows the entry's icon and title, and its badge counter view is hidden. getItem and
 * getItemId look up entries by position in the same list.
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
import com.caldelio.zedaxis.listener.SetBadgeListener;
import com.caldelio.zedaxis.model.NavDrawerItem;

import java.util.ArrayList;

public class NavDrawerListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private SetBadgeListener setBadgeListener;

	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems, SetBadgeListener setBadgeListener) {
		this.context = context;
		// The list is stored as given, so later changes to it appear once notifyDataSetChanged is
		// called.
		this.navDrawerItems = navDrawerItems;
		this.setBadgeListener=setBadgeListener;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they change whenever items are inserted or removed ahead of a
		// row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled convertView is reused as it is. A new row is inflated only when none is
		// given, with a null parent, so the root's layout attributes are not applied.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.drawer_list_item, null);
		}

		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView counter = (TextView) view.findViewById(R.id.txt_nav_badge_count);

		// Icon and title are set on every call because a recycled row still shows the item it was
		// last bound to.
		icon.setImageResource(navDrawerItems.get(position).getIcon());
		title.setText(navDrawerItems.get(position).getTitle());
		// Both branches hide the counter, so it is gone on every row, position 1 included.
		if (position==1)
		{
			counter.setVisibility(View.GONE);
		}
		else
			counter.setVisibility(View.GONE);

		return view;
	}

}
